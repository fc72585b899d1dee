/*
 * Builds the location settings client from the application instance; LocationClient wraps INSTANCE
 * in kotlin lazy, so the client is made once, when the first settings check runs.
 */
package com.skt.tmaptaxi.base.location;


import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.skt.tmaptaxi.base.TaxiBaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsClientFactory extends Lambda implements Function0 {
    public static final SettingsClientFactory INSTANCE = new SettingsClientFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final SettingsClient create() {
        // Uses the application object as context, so the client is not tied to any single screen.
        return LocationServices.getSettingsClient(TaxiBaseApplication.Companion.requireInstance());
    }

    SettingsClientFactory() {
        super(0);
    }
}
