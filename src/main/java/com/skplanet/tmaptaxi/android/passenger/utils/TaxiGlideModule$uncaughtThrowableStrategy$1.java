/*
 * Holds the single shared handler that Glide's source executor calls with any throwable that
 * escapes a load task. It reports the throwable as a non-fatal event through the app's Firebase
 * logger, with a tag parameter so these entries can be told apart.
 */
package com.skplanet.tmaptaxi.android.passenger.utils;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;

final class TaxiGlideModule$uncaughtThrowableStrategy$1 implements GlideExecutor.UncaughtThrowableStrategy {
    public static final TaxiGlideModule$uncaughtThrowableStrategy$1 INSTANCE = new TaxiGlideModule$uncaughtThrowableStrategy$1();

    TaxiGlideModule$uncaughtThrowableStrategy$1() {
    }

    @Override
    public final void handle(Throwable t) {
        FirebasePassengerLogger logger = FirebasePassengerLogger.instance;
        logger.logNonFatal(new FirebasePassengerLogger.NonFatalParam.Builder(t).putParam("tag", "TtsGlideModule").build());
    }
}
