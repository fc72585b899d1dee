/*
 * Callback pair called when a taxi call screen is shown or hidden.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call;

public interface OnTaxiCallScreenChangeListener {

    void onScreenShown();

    void onScreenHidden();
}
