/*
 * Builds the secure WebSocket channel URL from a fixed template, port and path, inserting the
 * current environment's prefix. Its starting type is StatusRepository's API config type.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class WebSocketUrlConfig extends AbsUrlConfig {

    private final String url = "wss://%schannel.rideapp.example:8081/wss";

    public WebSocketUrlConfig() {
    }

    @Override
    protected ConfigType getDefaultType() {
        return StatusRepository.getApiConfigType();
    }

    @Override
    public String getUrl() {
        // With TEST the host gets the prefix "test-"; with REAL the host name is left as is.
        return String.format(url, getPrefix(getType()));
    }
}
