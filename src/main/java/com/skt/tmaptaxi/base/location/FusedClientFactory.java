/*
 * Builds the fused location provider client from the application instance; LocationClient passes
 * INSTANCE to kotlin lazy, so the client is created once, on first use.
 */
package com.skt.tmaptaxi.base.location;


import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.skt.tmaptaxi.base.TaxiBaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FusedClientFactory extends Lambda implements Function0 {
    public static final FusedClientFactory INSTANCE = new FusedClientFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final FusedLocationProviderClient  create() {
        // Uses the application object as context, so the client is not tied to any single screen.
        return LocationServices.getFusedLocationProviderClient(TaxiBaseApplication.Companion.requireInstance());
    }

    FusedClientFactory() {
        super(0);
    }
}
