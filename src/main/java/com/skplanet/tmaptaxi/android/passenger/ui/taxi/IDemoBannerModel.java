/*
 * Read-only banner model with a title and a description, shown in lists through
 * ITaxiRidingView.showBanners.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface IDemoBannerModel {
    String getTitle();

    String getDescription();
}
