/*
 * Plain enum with two map update kinds: the current location itself, or its marker.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

public enum MapUpdateType {
	CURRENT_LOCATION,
	CURRENT_LOCATION_MARKER
	;

}
