/*
 * Immutable value holding one place entry: an id, a display name kept as a CharSequence, an
 * address, date text and an optional PoiModel. The constructor rejects a null name, address or
 * date through Intrinsics checks, which throw, while poi may be null. equals compares all five
 * fields, so two places with the same id but different text are unequal.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceModel {
    private final String address;
    private final String date;
    private final CharSequence name;
    private final PoiModel poi;
    private final long placeId;

    public PlaceModel(long placeId, CharSequence name, String address, String date, PoiModel poi) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        this.date = date;
        this.poi = poi;
    }

    public final long getPlaceId() {
        return this.placeId;
    }

    public final CharSequence getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDate() {
        return this.date;
    }

    public final PoiModel getPoi() {
        return this.poi;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Because name is a CharSequence, equality depends on the runtime type's equals; a
            // String and a StringBuilder holding the same characters compare unequal.
            return (obj instanceof PlaceModel) && this.placeId == ((PlaceModel) obj).placeId && Intrinsics.areEqual(this.name, ((PlaceModel) obj).name) && Intrinsics.areEqual(this.address, ((PlaceModel) obj).address) && Intrinsics.areEqual(this.date, ((PlaceModel) obj).date) && Intrinsics.areEqual(this.poi, ((PlaceModel) obj).poi);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields left to right as result = result*31 + next, hashing placeId
        // through Long.hashCode, so the value stays in step with equals and wraps silently on int
        // overflow.
        int result = Long.valueOf(this.placeId).hashCode() * 31;
        CharSequence name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String address = this.address;
        result = (result + (address != null ? address.hashCode() : 0)) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        PoiModel poi = this.poi;
        return result + (poi != null ? poi.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlaceModel(id=" + this.placeId + ", name=" + this.name + ", address=" + this.address + ", date=" + this.date + ", poi=" + this.poi + ")";
    }
}
