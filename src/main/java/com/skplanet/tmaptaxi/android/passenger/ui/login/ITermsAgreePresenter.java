/*
 * Terms-agreement events: agree-all, a change in agree state, next, and toggles or detail taps on
 * single terms by index or on grouped terms by group and batch index.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

public interface ITermsAgreePresenter {
    void onAgreeAll();

    void onAgreeStateChanged(boolean newValue);

    void onNext();

    void onTermChanged(int groupIndex, int batchIndex);

    void onTermDetail(int index);

    void onGroupTermDetail(int groupIndex, int batchIndex);

    void onTermToggled(int index);
}
