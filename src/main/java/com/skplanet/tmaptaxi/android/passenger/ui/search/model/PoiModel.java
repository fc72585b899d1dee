/*
 * Immutable point-of-interest record carrying an id, a name, a latitude/longitude pair and seven
 * address text parts, with value equality over all eleven fields. The plain constructor checks
 * that name and every address string are non-null, and the mask-taking constructor substitutes
 * empty strings before delegating to it. copy builds a new instance from explicit values, while
 * copy$default picks each field from either the old instance or the argument and then goes through
 * copy's same null checks. FavoriteModel, PlaceModel and ResultModel hold instances of it.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoiModel {
    private final String buildingIndex;
    private final String buildingName;
    private final String detail;
    private final String lower;
    /**
     * Latitude and longitude are stored as given with no range check, so any double, NaN included,
     * is accepted.
     */
    private final double latitude;
    private final double longitude;
    private final String middle;
    private final String name;
    private final long poiId;
    private final String roadName;
    private final String upper;

    /**
     * Every String parameter must be non-null; the first failing checkParameterIsNotNull throws
     * before any field is assigned.
     */
    public PoiModel(long poiId, String name, double latitude, double longitude, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(upper, "upper");
        Intrinsics.checkParameterIsNotNull(middle, "middle");
        Intrinsics.checkParameterIsNotNull(lower, "lower");
        Intrinsics.checkParameterIsNotNull(detail, "detail");
        Intrinsics.checkParameterIsNotNull(roadName, "roadName");
        Intrinsics.checkParameterIsNotNull(buildingIndex, "buildingIndex");
        Intrinsics.checkParameterIsNotNull(buildingName, "buildingName");
        this.poiId = poiId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.upper = upper;
        this.middle = middle;
        this.lower = lower;
        this.detail = detail;
        this.roadName = roadName;
        this.buildingIndex = buildingIndex;
        this.buildingName = buildingName;
    }

    // Each set bit of mask replaces the matching address argument with an empty string.
    public PoiModel(long poiId, String name, double latitude, double longitude, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 8, which would map to poiId, name, latitude and longitude, have no effect
        // here, so those four always come from the arguments; e.g. mask 48 (16+32) empties upper
        // and middle and keeps the other five address parts, and a null passed for a masked part
        // is replaced before the null checks run.
        this(poiId, name, latitude, longitude, (mask & 16) != 0 ? "" : upper, (mask & 32) != 0 ? "" : middle, (mask & 64) != 0 ? "" : lower, (mask & 128) != 0 ? "" : detail, (mask & 256) != 0 ? "" : roadName, (mask & 512) != 0 ? "" : buildingIndex, (mask & 1024) != 0 ? "" : buildingName);
    }

    // Each set bit of mask keeps the value of poiModel instead of the matching argument.
    public static PoiModel copy$default(PoiModel poiModel, long poiId, String name, double latitude, double longitude, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName, int mask, Object unused) {
        // Bits follow the parameter order from 1 (poiId) to 1024 (buildingName); e.g. mask 3 keeps
        // the old poiId and name and takes the other nine from the arguments, which must still be
        // non-null where copy checks them. The trailing Object is ignored.
        return poiModel.copy((mask & 1) != 0 ? poiModel.poiId : poiId, (mask & 2) != 0 ? poiModel.name : name, (mask & 4) != 0 ? poiModel.latitude : latitude, (mask & 8) != 0 ? poiModel.longitude : longitude, (mask & 16) != 0 ? poiModel.upper : upper, (mask & 32) != 0 ? poiModel.middle : middle, (mask & 64) != 0 ? poiModel.lower : lower, (mask & 128) != 0 ? poiModel.detail : detail, (mask & 256) != 0 ? poiModel.roadName : roadName, (mask & 512) != 0 ? poiModel.buildingIndex : buildingIndex, (mask & 1024) != 0 ? poiModel.buildingName : buildingName);
    }

    /**
     * Returns a new instance and leaves this one unchanged; its checks mirror the constructor's,
     * so a null fails with the same parameter name.
     */
    public final PoiModel copy(long poiId, String name, double latitude, double longitude, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(upper, "upper");
        Intrinsics.checkParameterIsNotNull(middle, "middle");
        Intrinsics.checkParameterIsNotNull(lower, "lower");
        Intrinsics.checkParameterIsNotNull(detail, "detail");
        Intrinsics.checkParameterIsNotNull(roadName, "roadName");
        Intrinsics.checkParameterIsNotNull(buildingIndex, "buildingIndex");
        Intrinsics.checkParameterIsNotNull(buildingName, "buildingName");
        return new PoiModel(poiId, name, latitude, longitude, upper, middle, lower, detail, roadName, buildingIndex, buildingName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Coordinates are compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0, which keeps equals in step with the Double.hashCode used in hashCode.
            return (obj instanceof PoiModel) && this.poiId == ((PoiModel) obj).poiId && Intrinsics.areEqual(this.name, ((PoiModel) obj).name) && Double.compare(this.latitude, ((PoiModel) obj).latitude) == 0 && Double.compare(this.longitude, ((PoiModel) obj).longitude) == 0 && Intrinsics.areEqual(this.upper, ((PoiModel) obj).upper) && Intrinsics.areEqual(this.middle, ((PoiModel) obj).middle) && Intrinsics.areEqual(this.lower, ((PoiModel) obj).lower) && Intrinsics.areEqual(this.detail, ((PoiModel) obj).detail) && Intrinsics.areEqual(this.roadName, ((PoiModel) obj).roadName) && Intrinsics.areEqual(this.buildingIndex, ((PoiModel) obj).buildingIndex) && Intrinsics.areEqual(this.buildingName, ((PoiModel) obj).buildingName);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.valueOf(this.poiId).hashCode() * 31;
        String name = this.name;
        // Continues the 31-multiplier fold with name, then latitude and longitude through
        // Double.hashCode, multiplying the running total by 31 before each next field is added.
        result = (((((result + (name != null ? name.hashCode() : 0)) * 31) + Double.valueOf(this.latitude).hashCode()) * 31) + Double.valueOf(this.longitude).hashCode()) * 31;
        String upper = this.upper;
        result = (result + (upper != null ? upper.hashCode() : 0)) * 31;
        String middle = this.middle;
        result = (result + (middle != null ? middle.hashCode() : 0)) * 31;
        String lower = this.lower;
        result = (result + (lower != null ? lower.hashCode() : 0)) * 31;
        String detail = this.detail;
        result = (result + (detail != null ? detail.hashCode() : 0)) * 31;
        String roadName = this.roadName;
        result = (result + (roadName != null ? roadName.hashCode() : 0)) * 31;
        String buildingIndex = this.buildingIndex;
        result = (result + (buildingIndex != null ? buildingIndex.hashCode() : 0)) * 31;
        String buildingName = this.buildingName;
        // The last field is added without a further multiply, the same ending as the other models'
        // hashCode methods.
        return result + (buildingName != null ? buildingName.hashCode() : 0);
    }

    public final String getBuildingIndex() {
        return this.buildingIndex;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLower() {
        return this.lower;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getMiddle() {
        return this.middle;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPoiId() {
        return this.poiId;
    }

    public final String getRoadName() {
        return this.roadName;
    }

    public final String getUpper() {
        return this.upper;
    }

    @Override
    public String toString() {
        return "PoiModel(poiId=" + this.poiId + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", upper=" + this.upper + ", middle=" + this.middle + ", lower=" + this.lower + ", detail=" + this.detail + ", roadName=" + this.roadName + ", buildingIndex=" + this.buildingIndex + ", buildingName=" + this.buildingName + ")";
    }
}
