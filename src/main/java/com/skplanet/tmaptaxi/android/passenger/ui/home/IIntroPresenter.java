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

    /**
     * Called when the splash animation ends; completed is false when it was cut short.
     */
    void onIntroAnimationEnd(boolean completed);
}
