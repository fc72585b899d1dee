/*
 * Presenter contract with a single call that starts loading the penalty state.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home;

/**
 * ClassName	: IPenaltyPresenter
 */
public interface IPenaltyPresenter {

    void loadPenalty();
}
