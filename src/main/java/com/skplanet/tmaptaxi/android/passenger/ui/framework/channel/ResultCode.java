/*
 * A package-private final class with no members that cannot be created from outside.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

final class ResultCode {
	private ResultCode() {
	}
}
