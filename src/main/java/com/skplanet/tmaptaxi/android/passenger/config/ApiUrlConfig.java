/*
 * Builds the user-app API base URL by putting the current environment's prefix into a fixed
 * template. The starting environment comes from StatusRepository's API config type.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class ApiUrlConfig extends AbsUrlConfig {

    private final String url = "https://%smapp.rideapp.example/taxi/user-app/";

    ApiUrlConfig() {
    }

    @Override
    protected ConfigType getDefaultType() {
        return StatusRepository.getApiConfigType();
    }

    @Override
    public String getUrl() {
        // With DEV the prefix "dev-" is placed before the host name; with REAL the host name is
        // used bare.
        return String.format(url, getPrefix(getType()));
    }
}
