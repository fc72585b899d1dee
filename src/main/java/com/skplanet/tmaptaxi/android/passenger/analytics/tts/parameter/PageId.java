/*
 * Declares a PageId class whose only member is a shared, memberless Companion instance.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics.tts.parameter;

public final class PageId {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
