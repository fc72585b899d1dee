/*
 * Checks that switching ReleaseManager's config type changes the API and channel URLs while the
 * log API URL stays the same. ReleaseManager is a shared singleton, so the test restores REAL in a
 * finally block, even when an assert fails, to keep later tests on the default hosts.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ReleaseManagerTest extends BackendTestBase {
    @Test
    public void theConfigTypeSelectsTheApiAndChannelHostsButNotTheLogHost() {
        ReleaseManager release = ReleaseManager.getInstance();
        // Before any switch, the API URL is REAL's host.
        assertEquals("https://mapp.rideapp.example/taxi/user-app/", release.getApiUrl());
        try {
            release.setConfigType(ConfigType.DEV);

            assertEquals("https://dev-mapp.rideapp.example/taxi/user-app/", release.getApiUrl());
            assertEquals("wss://dev-channel.rideapp.example:8081/wss", release.getWebSocketUrl());
            assertEquals("https://usr.ride-log.example/", release.getLogApiUrl());
        } finally {
            release.setConfigType(ConfigType.REAL);
        }
    }
}
