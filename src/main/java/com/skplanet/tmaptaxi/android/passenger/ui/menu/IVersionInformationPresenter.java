/*
 * Presenter contract with close, version and update click handlers.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IVersionInformationPresenter {
    void onCloseClicked();

    void onVersionClicked();
    void onUpdateClicked();
}
