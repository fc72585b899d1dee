/*
 * Declares an empty class with no fields, constants or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public class TaxiGpsExtraKey {
}
