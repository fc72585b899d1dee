/*
 * Holds the rows offered as search suggestions: a typed keyword or a previously chosen place. The
 * private constructor means only the two nested classes can extend it, so each row is either a
 * Suggestion or a History. Both fill the shared text, subtitle and poi fields at construction.
 * Equality and hashing look only at the keyword or the place.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuggestionModel {

    private final Long id;
    private final CharSequence text;
    private final PoiModel poi;
    private final String address;
    private final String subtitle;

    /**
     * Argument order is id, text, address, subtitle, poi, and callers rely on it: History passes
     * the address in both the address and subtitle slots.
     */
    private SuggestionModel(Long id, CharSequence text, String address, String subtitle, PoiModel poi) {
        this.id = id;
        this.text = text;
        this.address = address;
        this.subtitle = subtitle;
        this.poi = poi;
    }

    @NotNull
    public final CharSequence getText() {
        return this.text;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final PoiModel getPoi() {
        return this.poi;
    }

    public static final class Suggestion extends SuggestionModel {

        private final CharSequence keyword;

        public Suggestion(@NotNull CharSequence keyword) {
            // The keyword doubles as the display text; every other shared field is null, so
            // getSubtitle and getPoi return null for a keyword row.
            super(null, keyword, null, null, null);
            this.keyword = keyword;
        }

        @NotNull
        public final CharSequence getKeyword() {
            return this.keyword;
        }

        @NotNull
        public final Suggestion copy(@NotNull CharSequence keyword) {
            return new Suggestion(keyword);
        }

        public String toString() {
            return "Suggestion(keyword=" + this.keyword + ")";
        }

        public int hashCode() {
            CharSequence keyword = this.keyword;
            return keyword != null ? keyword.hashCode() : 0;
        }

        /**
         * Two rows are equal when their keywords are equal by equals; a String and another
         * CharSequence type with the same characters therefore do not match.
         */
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof Suggestion) {
                    Suggestion other = (Suggestion) o;
                    if (Intrinsics.areEqual(this.keyword, other.keyword)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class History extends SuggestionModel {
        private final PlaceModel place;

        public History(@NotNull PlaceModel place) {
            // The place name becomes the display text, its id the row id, and its address fills
            // both the address and the subtitle, so the subtitle line shows the address.
            super(place.getPlaceId(),
                    place.getName(),
                    place.getAddress(),
                    place.getAddress(),
                    place.getPoi());
            this.place = place;
        }

        @NotNull
        public String toString() {
            return "History(place=" + this.place + ")";
        }

        public int hashCode() {
            PlaceModel place = this.place;
            return place != null ? place.hashCode() : 0;
        }

        /**
         * Equality and hashCode defer entirely to PlaceModel, so two History rows match exactly
         * when their places do.
         */
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof History) {
                    History other = (History) o;
                    if (Intrinsics.areEqual(this.place, other.place)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
