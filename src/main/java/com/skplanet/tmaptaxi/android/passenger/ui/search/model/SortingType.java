/*
 * Two singleton sort orders, Accuracy and Distance, carried by SearchQueryModel; they override no
 * equals, so comparisons are by identity against INSTANCE.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Not Serializable, unlike SearchType, and has no readResolve.
 */
public abstract class SortingType {
    private SortingType() {
    }

    public SortingType(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Accuracy extends SortingType {
        public static final Accuracy INSTANCE = new Accuracy();

        private Accuracy() {
            super(null);
        }
    }

    public static final class Distance extends SortingType {
        public static final Distance INSTANCE = new Distance();

        private Distance() {
            super(null);
        }
    }
}
