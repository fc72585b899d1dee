/*
 * Presenter contract for the riding map: a ready callback, driver refresh, and route update.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface ITaxiRidingMapPresenter {
    void onMapReady();

    void refreshDriverLocation();
    void updateRoute();
}
