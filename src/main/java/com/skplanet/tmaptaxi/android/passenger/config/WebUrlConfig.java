/*
 * Builds the user web page base URL from a fixed template and the current environment's prefix.
 * Its starting type comes from StatusRepository's web config type rather than the API type, so it
 * can differ from the API URLs.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class WebUrlConfig extends AbsUrlConfig {

    private final String url = "https://%smapp.rideapp.example/user/";

    WebUrlConfig() {
    }

    @Override
    protected ConfigType getDefaultType() {
        return StatusRepository.getWebConfigType();
    }

    @Override
    public String getUrl() {
        return String.format(url, getPrefix(getType()));
    }
}
