/*
 * Presenter contract for a ride: loading info, setting pickup and destination, taking messages,
 * calling, cancelling, and callbacks for each ride stage.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface ITaxiRidingPresenter {
    void loadRideInfo();
    void setPickup(String pickup);
    void setDestination(String destination);

    void onMessageReceived(String message);

    void callDriver();
    void cancelRide();
    void onDriverArrived();
    void onRideStarted();
    void onRideEnded();
}
