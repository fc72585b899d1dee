package com.skplanet.tmaptaxi.android.passenger.ui.login;

/**
 * Callbacks the terms agree screen sends to its presenter.
 */
public interface ITermsAgreePresenter {
    void onAgreeAll();

    void onAgreeStateChanged(boolean z);

    void onNext();

    void onTermChanged(int i, int i2);

    void onTermDetail(int i);

    void onGroupTermDetail(int i, int i2);

    void onTermToggled(int i);
}
