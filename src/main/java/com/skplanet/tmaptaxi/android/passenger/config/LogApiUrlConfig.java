/*
 * Builds the log API base URL from a fixed template and the prefix of the current environment. Its
 * starting type is StatusRepository's API config type.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class LogApiUrlConfig extends AbsUrlConfig {

    private final String url = "https://%susr.ride-log.example/";

    LogApiUrlConfig() {
    }

    @Override
    protected ConfigType getDefaultType() {
        return StatusRepository.getApiConfigType();
    }

    @Override
    public String getUrl() {
        return String.format(url, getPrefix(getType()));
    }
}
