package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName    : IHomePresenter
 */
public interface IHomePresenter {

    /**
     * Lifecycle callbacks forwarded from the hosting screen.
     */
    void onStart();
    void onStop();
    void onResume();
}
