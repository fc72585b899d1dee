package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of a trusted facets list (UAF TrustedFacets).
 */
public class TrustedFacets {
    @SerializedName("version")
    private Object version;

    @SerializedName("ids")
    private List<String> ids;
}
