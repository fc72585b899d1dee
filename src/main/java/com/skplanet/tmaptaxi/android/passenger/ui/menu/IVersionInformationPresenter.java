package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IVersionInformationPresenter {
    void refreshView();

    /**
     * Checking for updates and clicking update are separate entry points from refreshView.
     */
    void checkUpdate();
    void onUpdateClicked();
}
