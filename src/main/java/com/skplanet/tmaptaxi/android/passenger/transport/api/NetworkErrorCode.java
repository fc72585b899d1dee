/*
 * Holds only a companion instance, whose constructor is private, and no members, so it defines no
 * error codes itself.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkErrorCode {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
