/*
 * Events from the new-terms screen: refresh, next, the all-agree toggle, and check or detail taps
 * on single items by index or on group items by section and item index.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login;

public interface INewTermsPresenter {
    void refreshView();

    void onNextClicked();

    void onAllAgreeChanged(boolean agree);

    void onItemClicked(int itemIndex);

    void onGroupItemChecked(int sectionIndex, int itemIndex);

    void onItemDetail(int itemIndex);

    void onGroupItemDetail(int sectionIndex, int itemIndex);
}
