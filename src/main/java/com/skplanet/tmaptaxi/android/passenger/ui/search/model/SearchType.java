/*
 * Closed set of three singleton search targets, Origin, Destination and Favorite, that can be
 * serialized and that toIndex maps to 0, 1 and 2.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class SearchType implements Serializable {
    private SearchType() {
    }

    public final int toIndex() {
        if (Intrinsics.areEqual(this, Origin.INSTANCE)) {
            return 0;
        }
        if (Intrinsics.areEqual(this, Destination.INSTANCE)) {
            return 1;
        }
        if (Intrinsics.areEqual(this, Favorite.INSTANCE)) {
            return 2;
        }
        // Reached only by an instance that is none of the three singletons, such as another
        // subclass built through the public marker constructor.
        throw new NoWhenBranchMatchedException();
    }

    public SearchType(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Origin extends SearchType {
        public static final Origin INSTANCE = new Origin();

        private Origin() {
            super(null);
        }

        /**
         * Returns the singleton on deserialization, so toIndex's comparisons still match a
         * deserialized Origin; the other two classes do the same.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static final class Destination extends SearchType {
        public static final Destination INSTANCE = new Destination();

        private Destination() {
            super(null);
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }

    public static final class Favorite extends SearchType {
        public static final Favorite INSTANCE = new Favorite();

        private Favorite() {
            super(null);
        }

        private Object readResolve() {
            return INSTANCE;
        }
    }
}
