package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName    : IHomePresenter
 */
public interface IHomePresenter {

    /**
     * Lifecycle callbacks forwarded from the hosting screen.
     */
    /**
     * Back on home with the drawer closed: the first press arms the exit, a second one closes.
     */
    void requestExit();

    /**
     * The taxi call screen is shown: updates the menu badge.
     */
    void refreshMenu();

    /**
     * Home is ready: shows the next marketing pop-up.
     */
    void showMarketingNotice();
}
