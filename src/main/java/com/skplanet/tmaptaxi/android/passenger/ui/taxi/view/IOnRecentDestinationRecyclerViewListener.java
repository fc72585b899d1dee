/*
 * Listener type declared with no methods, so it carries no callbacks.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

public interface IOnRecentDestinationRecyclerViewListener {
}
