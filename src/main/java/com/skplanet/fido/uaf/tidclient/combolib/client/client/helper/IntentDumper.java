/*
 * Logs every extra in an Intent as "[key=value]" lines, framed by start and end markers, under one
 * fixed log tag.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.client.helper;

import android.content.Intent;
import android.os.Bundle;

import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.util.Iterator;

public class IntentDumper {
	/**
	 * Does nothing for a null intent or an intent with no extras. Values are printed through
	 * string concatenation, so a null value appears as "null".
	 */
	public static void dumpIntentExtras(Class<?> clazz, Intent intent) {
        String logTag = getLogTag(clazz);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Iterator<String> iterator = extras.keySet().iterator();
                Logger.log(logTag, "Dumping Intent start");
                
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = extras.get(key);
                    Logger.log(logTag, "[" + key + "=" + value + "]");
                }
                Logger.log(logTag, "Dumping Intent end");
            }
        }
    }

    public static String getLogTag(Class<?> clazz) {
        // The class argument is ignored, and every caller gets this same tag.
        String logTag = "SKPFIDOClient";

        return logTag;
    }
}
