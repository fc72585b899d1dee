/*
 * Plain enum naming three app-pay move kinds, with no fields or behaviour attached to any
 * constant.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel;

public enum AppPayMoveType {
	CONNECT_TID,
	ENABLE_APP_PAY,
	SELECT_CARD
}
