/*
 * Declares an empty final class with no fields or methods.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

public final class SearchActivityKt {
}
