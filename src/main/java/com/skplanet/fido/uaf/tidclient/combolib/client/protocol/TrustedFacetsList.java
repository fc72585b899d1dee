/*
 * Wraps the list found under the JSON key trustedFacets so Gson can parse that object into
 * TrustedFacets entries.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * FIDO Trusted Facets exchange implementation
 *
 */
public class TrustedFacetsList {

    @SerializedName(value = "trustedFacets")
    private List<TrustedFacets> trustedFacets;

    public List<TrustedFacets> getTrustedFacets() {
        return this.trustedFacets;
    }

    public void setTrustedFacets(List<TrustedFacets> trustedFacets) {
        this.trustedFacets = trustedFacets;
    }
}
