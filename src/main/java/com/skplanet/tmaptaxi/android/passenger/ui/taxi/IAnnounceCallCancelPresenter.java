/*
 * Presenter contract for cancelling a call, closing, and asking whether cancelling is allowed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface IAnnounceCallCancelPresenter {
    void cancelCall();
    void confirmCancel();
    void onCloseClicked();
    boolean isCancelable();
}
