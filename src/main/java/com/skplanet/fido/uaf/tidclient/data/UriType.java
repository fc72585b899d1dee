package com.skplanet.fido.uaf.tidclient.data;

import android.text.TextUtils;

/**
 * uri_type of an authenticator in the metadata response: "provider", "consumer" or both
 * ("provider consumer").
 */
public class UriType {
    public static boolean isProvider(String uriType) {
        return !TextUtils.isEmpty(uriType) && uriType.toLowerCase().contains("provider");
    }

    public static boolean isConsumer(String uriType) {
        return !TextUtils.isEmpty(uriType) && uriType.toLowerCase().contains("consumer");
    }
}
