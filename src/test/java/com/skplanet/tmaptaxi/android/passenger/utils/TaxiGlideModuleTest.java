/*
 * Checks that GlideApp, given the Robolectric application, returns GlideRequests whose load of an
 * image URL yields the typed GlideRequest.
 */
package com.skplanet.tmaptaxi.android.passenger.utils;

import org.robolectric.RuntimeEnvironment;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TaxiGlideModuleTest extends BackendTestBase {
    @Test
    public void glideUsesTheAppModuleAndItsTypedRequests() {
        GlideRequests requests = GlideApp.with(RuntimeEnvironment.getApplication());

        assertTrue(requests.load("https://mapp.rideapp.example/user/driver.png") instanceof GlideRequest);
    }
}
