package com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase;

/**
 * Lets a screen show and hide its loading progress.
 */
public interface ILoadingView {

    void showLoading();

    void hideLoading();
}
