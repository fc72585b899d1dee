package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * selectReason takes an index into the reasons the view was last given.
 */
public interface ICallCancelPresenter {
    void loadReasons();
    void dismissDialog();
    void submitCancel();
    void onConfirmClicked();
    void selectReason(int index);
    void refreshView();
}
