/*
 * Presenter contract with one operation, asking it to refresh its view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public interface IHelpDeskPresenter {
    void refreshView();
}
