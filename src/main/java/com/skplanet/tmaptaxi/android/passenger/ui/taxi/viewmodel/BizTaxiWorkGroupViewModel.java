/*
 * Declares a class with no fields or methods of its own.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

public class BizTaxiWorkGroupViewModel {
}
