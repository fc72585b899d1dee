package com.skplanet.tmaptaxi.android.passenger.ui.login;

/**
 * Callbacks the new terms screen sends to its presenter.
 */
public interface INewTermsPresenter {
    void refreshView();

    void onNextClicked();

    void onAllAgreeChanged(boolean z);

    void onItemClicked(int i);

    void onItemChecked(int i, int i2);

    void onItemExpanded(int i);

    void onItemToggled(int i, int i2);
}
