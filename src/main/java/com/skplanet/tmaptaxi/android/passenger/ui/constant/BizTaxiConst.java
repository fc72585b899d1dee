/*
 * Wraps a static Companion singleton that has no fields or methods; the marker-taking constructor
 * lets the outer class create it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.constant;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BizTaxiConst {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }


        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
