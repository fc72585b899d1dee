/*
 * Presenter contract to refresh the view and to select a place by its list position.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IRegistrationPlacePresenter {
    void refreshView();

    void selectPlace(int position);
}
