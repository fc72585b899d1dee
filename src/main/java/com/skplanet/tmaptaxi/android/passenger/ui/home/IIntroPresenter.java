package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName    : IIntroPresenter
 */
public interface IIntroPresenter {

    /**
     * Takes the agreement flag separately from start().
     */
    void setAgreed(boolean agreed);
    void start();
}
