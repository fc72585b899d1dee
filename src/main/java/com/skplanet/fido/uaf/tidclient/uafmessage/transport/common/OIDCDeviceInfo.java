package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

import com.google.gson.annotations.SerializedName;

/**
 * Device context given to the sign-in page.
 */
public class OIDCDeviceInfo {
    @SerializedName("device_id")
    private final String deviceId;

    public OIDCDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
