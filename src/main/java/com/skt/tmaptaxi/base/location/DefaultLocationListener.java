/*
 * Fallback location listener: a failure is logged as an error, a cleared event does nothing, and a
 * change only rejects a null location.
 */
package com.skt.tmaptaxi.base.location;

import android.location.Location;

import com.skt.tmaptaxi.base.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultLocationListener implements LocationListener{
    /**
     * Package-private constructor, so only code in this package, such as LocationClient, can
     * create one.
     */
    DefaultLocationListener() {
    }

    @Override
    public void onLocationFailed() {
        Logger.logError("LocationClient", "getLastLocation failed !!", (Throwable)null);
    }

    @Override
    public void onLocationCleared() {
    }

    @Override
    public void onLocationChanged( Location location) {
        Intrinsics.checkParameterIsNotNull(location, "location");
    }

}
