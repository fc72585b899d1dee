/*
 * Holds major and minor version numbers bound to the JSON keys major and minor; as boxed Shorts,
 * either may be null.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.model;

import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName("major")
    private Short major;
    @SerializedName("minor")
    private Short minor;

    public Version(Short major, Short minor) {
        this.major = major;
        this.minor = minor;
    }
}
