package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * onReasonSelected takes an index into the reasons the view was last given.
 */
public interface ICallCancelPresenter {
    void onReasonSelected(int position);
    void onBackPressed();
    void onCancelClicked();
    void onConfirmClicked();
    void onResetClicked();
    void closeView();
}
