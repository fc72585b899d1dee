package com.skplanet.fido.uaf.tidclient.combolib.authenticator.support;

import android.content.Intent;
import android.os.Bundle;

import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.util.Iterator;
import java.util.Set;

/**
 * Provides features to dump {@link Intent} structure.
 */
public final class IntentDumper {

	/**
	 * Dumps {@link Intent} to {@link Logger}
	 * @param tag Dump tag
	 * @param intent Target intent
	 */
	public static void dumpIntentExtras(String tag, Intent intent) {
		// An intent without extras logs nothing, not even the start and end markers. Null values
		// print as "null".
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Set<String> keys = bundle.keySet();
			Iterator<String> it = keys.iterator();
			Logger.e(tag, "Dumping Intent start");
			while (it.hasNext()) {
				String key = it.next();
				Logger.e(tag, "[" + key + "=" + bundle.get(key) + "]");
			}
			Logger.e(tag, "Dumping Intent end");
		}
	}
	
}
