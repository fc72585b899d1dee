package com.skplanet.tmaptaxi.android.passenger.ui.login;

/**
 * Callbacks the new terms screen sends to its presenter.
 */
public interface INewTermsPresenter {
    void refreshView();

    void onNextClicked();

    void onAllAgreeChanged(boolean z);

    void onItemClicked(int i);

    void onGroupItemChecked(int i, int i2);

    void onItemDetail(int i);

    void onGroupItemDetail(int i, int i2);
}
