/*
 * Declares an empty presenter interface with no methods.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface ITaxiRideWaitingPresenter {

}
