package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * onOnsiteClicked recalls the call for on-site payment and onCancelClicked handles the cancel request.
 */
public interface ITaxiCallWaitingPresenter {
    void onOnsiteClicked();

    void onCancelClicked();
}
