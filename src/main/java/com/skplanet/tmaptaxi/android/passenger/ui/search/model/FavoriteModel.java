/*
 * Holds an optional home place and an optional office place as two PoiModel values and gives the
 * pair value semantics: equals compares both fields with null-safe equality, hashCode combines
 * them, and toString prints both.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteModel {
    private final PoiModel home;
    private final PoiModel office;

    public FavoriteModel(PoiModel home, PoiModel office) {
        this.home = home;
        this.office = office;
    }

    public final PoiModel getHome() {
        return this.home;
    }

    public final PoiModel getOffice() {
        return this.office;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FavoriteModel) && Intrinsics.areEqual(this.home, ((FavoriteModel) obj).home) && Intrinsics.areEqual(this.office, ((FavoriteModel) obj).office);
        }
        return true;
    }

    @Override
    public int hashCode() {
        PoiModel home = this.home;
        // The result is home's hash times 31 plus office's hash, with null counting as 0; e.g. a
        // null home and an office hashing to 7 give 0*31+7 = 7.
        int result = (home != null ? home.hashCode() : 0) * 31;
        PoiModel office = this.office;
        return result + (office != null ? office.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FavoriteModel(home=" + this.home + ", office=" + this.office + ")";
    }
}
