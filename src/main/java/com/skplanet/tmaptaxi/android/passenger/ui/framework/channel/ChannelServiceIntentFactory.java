/*
 * Builds the two explicit intents that drive ChannelService; they differ only in the action string
 * its onStartCommand switches on.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel;

import android.content.Context;
import android.content.Intent;

public final class ChannelServiceIntentFactory {
	private ChannelServiceIntentFactory() {
		// Throwing makes even reflective construction fail; the class only holds static methods.
		throw new UnsupportedOperationException();
	}

	public static Intent createStartIntent(Context context) {
		Intent intent = new Intent(context, ChannelService.class);
		intent.setAction("ACTION_START_CHANNEL");
		return intent;
	}

	public static Intent createStopIntent(Context context) {
		Intent intent = new Intent(context, ChannelService.class);
		intent.setAction("ACTION_STOP_CHANNEL");
		return intent;
	}
}
