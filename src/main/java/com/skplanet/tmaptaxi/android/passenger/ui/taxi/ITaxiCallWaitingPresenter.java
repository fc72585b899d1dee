package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * refreshStatus pulls the current state and onCancelClicked handles the cancel request.
 */
public interface ITaxiCallWaitingPresenter {
    void onOnsiteClicked();

    void onCancelClicked();
}
