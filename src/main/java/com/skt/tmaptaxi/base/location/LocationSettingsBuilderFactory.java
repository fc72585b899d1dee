/*
 * Creates the LocationRequestConfig that LocationClient reads for both the settings request and
 * the location request; wrapped in kotlin lazy, so one instance serves both.
 */
package com.skt.tmaptaxi.base.location;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationSettingsBuilderFactory extends Lambda implements Function0 {
    public static final LocationSettingsBuilderFactory INSTANCE = new LocationSettingsBuilderFactory();

     @Override
     public Object invoke() {
        return this.create();
    }

     public final LocationRequestConfig create() {
        return new LocationRequestConfig();
    }

    LocationSettingsBuilderFactory() {
        super(0);
    }
}
