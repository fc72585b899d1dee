/*
 * Presenter contract for the developer screen that toggles the call-tester status.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature;

public interface ITaxiFeaturePresenter {

    void toggleStatus();
}
