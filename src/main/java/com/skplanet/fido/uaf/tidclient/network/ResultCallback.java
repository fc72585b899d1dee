/*
 * Outcome of an RP network call: a response on success, an RpNetworkError on failure.
 */
package com.skplanet.fido.uaf.tidclient.network;

import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkError;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkResponse;

public interface ResultCallback {
    void onResponse(RpNetworkResponse response);

    void onFailure(RpNetworkError error);
}
