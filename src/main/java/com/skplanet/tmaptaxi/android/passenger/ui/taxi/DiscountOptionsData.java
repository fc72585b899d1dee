/*
 * Declares an empty class with no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public class DiscountOptionsData {
}
