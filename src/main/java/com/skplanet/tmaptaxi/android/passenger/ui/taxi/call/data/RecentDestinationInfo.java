/*
 * Holds one recent destination read from the local database: a derived display name and address,
 * the raw address parts, POI data, the row key, timestamps and coordinates. The companion's
 * fromDbModel is the entry point; it derives the display name and address with private builders
 * that share the same middle-part and road-name logic, and copies the remaining columns unchanged.
 * toLocationData goes the other way, rebuilding a LocationData with its AddressData and
 * CoordinateData from the stored parts so the destination can be used as a location. Equality,
 * hashing and toString cover all eighteen fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecentDestinationInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * Display name derived by buildRecentDestinationName when built from a database row; null
     * through the no-argument constructor.
     */
    private final String recentDestinationName;
    /**
     * Upper part followed by the middle-based address, built by buildRecentDestinationAddress.
     */
    private final String recentDestinationAddress;
    private final String poiName;
    private final String poiId;
    /**
     * Database key of the row, taken from dbModel.getKey(); toString prints it under the label
     * "id".
     */
    private final String destinationId;
    /**
     * Address parts: the lot-style form is upper, middle, lower and detail, while the road-style
     * form uses roadName and buildingIndex after middle.
     */
    private final String upper;
    private final String middle;
    private final String lower;
    private final String detail;
    private final String roadName;
    private final String buildingIndex;
    private final String buildingName;
    private final String zipCode;
    /**
     * Copied unchanged from the database row and compared in equals.
     */
    private final long createDate;
    private final long updateDate;
    private final String representationName;
    /**
     * Both coordinates default to 0.0; toLocationData flags the address as address-only when the
     * rebuilt coordinate fails isValid.
     */
    private final double latitude;
    private final double longitude;

    public RecentDestinationInfo(String recentDestinationName, String recentDestinationAddress, String poiName, String poiId, String destinationId, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName, String zipCode, long createDate, long updateDate, String representationName, double latitude, double longitude) {
        this.recentDestinationName = recentDestinationName;
        this.recentDestinationAddress = recentDestinationAddress;
        this.poiName = poiName;
        this.poiId = poiId;
        this.destinationId = destinationId;
        this.upper = upper;
        this.middle = middle;
        this.lower = lower;
        this.detail = detail;
        this.roadName = roadName;
        this.buildingIndex = buildingIndex;
        this.buildingName = buildingName;
        this.zipCode = zipCode;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.representationName = representationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Default-argument constructor: each set bit in the mask selects the default value of one parameter.
    public /* synthetic */ RecentDestinationInfo(String recentDestinationName, String recentDestinationAddress, String poiName, String poiId, String destinationId, String upper, String middle, String lower, String detail, String roadName, String buildingIndex, String buildingName, String zipCode, long createDate, long updateDate, String representationName, double latitude, double longitude, int mask, DefaultConstructorMarker constructor_marker) {
        this((mask & 1) != 0 ? (String) null : recentDestinationName,
                (mask & 2) != 0 ? (String) null : recentDestinationAddress,
                (mask & 4) != 0 ? (String) null : poiName,
                (mask & 8) != 0 ? (String) null : poiId,
                (mask & 16) != 0 ? (String) null : destinationId,
                (mask & 32) != 0 ? (String) null : upper,
                (mask & 64) != 0 ? (String) null : middle,
                (mask & 128) != 0 ? (String) null : lower,
                (mask & 256) != 0 ? (String) null : detail,
                (mask & 512) != 0 ? (String) null : roadName,
                (mask & 1024) != 0 ? (String) null : buildingIndex,
                (mask & 2048) != 0 ? (String) null : buildingName,
                (mask & 4096) != 0 ? (String) null : zipCode,
                (mask & 8192) != 0 ? 0 : createDate,
                (mask & 16384) != 0 ? 0 : updateDate,
                (mask & 32768) != 0 ? (String) null : representationName,
                (mask & 65536) != 0 ? (double)0 : latitude,
                (mask & 131072) != 0 ? (double)0 : longitude);
    }

    public final String getRecentDestinationName() {
        return recentDestinationName;
    }

    public final String getRecentDestinationAddress() {
        return recentDestinationAddress;
    }

    public final String getDestinationId() {
        return destinationId;
    }

    /**
     * Creates new AddressData and CoordinateData from the stored parts; the derived name and
     * address, destinationId and the timestamps are not carried over.
     */
    public final LocationData toLocationData() {
        CoordinateData coordinate = new CoordinateData(latitude, longitude);
        AddressData address = new AddressData();
        address.setPoiId(poiId);
        address.setPoiName(poiName);
        address.setRepresentationName(representationName);
        address.setZipCode(zipCode);
        address.setUpper(upper);
        address.setMiddle(middle);
        address.setLower(lower);
        address.setDetail(detail);
        address.setRoadName(roadName);
        address.setBuildingIndex(buildingIndex);
        address.setBuildingName(buildingName);
        address.setOnlyAddress(!coordinate.isValid());

        LocationData locationData = new LocationData();
        locationData.setAddress(address);
        locationData.setGeoCoordinate(coordinate);

        return locationData;
    }

    /**
     * Mask 262143 sets all 18 low bits, so every parameter takes its default: null strings, zero
     * timestamps and 0.0 coordinates.
     */
    public RecentDestinationInfo() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, 0L, null, 0.0, 0.0,
                262143, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentDestinationInfo)) {
            return false;
        }
        RecentDestinationInfo that = (RecentDestinationInfo) other;
        // Coordinates use Double.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent
        // with Double.hashCode in hashCode.
        return Intrinsics.areEqual(recentDestinationName, that.recentDestinationName)
                && Intrinsics.areEqual(recentDestinationAddress, that.recentDestinationAddress)
                && Intrinsics.areEqual(poiName, that.poiName)
                && Intrinsics.areEqual(poiId, that.poiId)
                && Intrinsics.areEqual(destinationId, that.destinationId)
                && Intrinsics.areEqual(upper, that.upper)
                && Intrinsics.areEqual(middle, that.middle)
                && Intrinsics.areEqual(lower, that.lower)
                && Intrinsics.areEqual(detail, that.detail)
                && Intrinsics.areEqual(roadName, that.roadName)
                && Intrinsics.areEqual(buildingIndex, that.buildingIndex)
                && Intrinsics.areEqual(buildingName, that.buildingName)
                && Intrinsics.areEqual(zipCode, that.zipCode)
                && createDate == that.createDate
                && updateDate == that.updateDate
                && Intrinsics.areEqual(representationName, that.representationName)
                && Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the same fields in the same order as equals with multiplier 31, keeping equal
        // objects at equal hashes.
        int result = recentDestinationName != null ? recentDestinationName.hashCode() : 0;
        result = result * 31 + (recentDestinationAddress != null ? recentDestinationAddress.hashCode() : 0);
        result = result * 31 + (poiName != null ? poiName.hashCode() : 0);
        result = result * 31 + (poiId != null ? poiId.hashCode() : 0);
        result = result * 31 + (destinationId != null ? destinationId.hashCode() : 0);
        result = result * 31 + (upper != null ? upper.hashCode() : 0);
        result = result * 31 + (middle != null ? middle.hashCode() : 0);
        result = result * 31 + (lower != null ? lower.hashCode() : 0);
        result = result * 31 + (detail != null ? detail.hashCode() : 0);
        result = result * 31 + (roadName != null ? roadName.hashCode() : 0);
        result = result * 31 + (buildingIndex != null ? buildingIndex.hashCode() : 0);
        result = result * 31 + (buildingName != null ? buildingName.hashCode() : 0);
        result = result * 31 + (zipCode != null ? zipCode.hashCode() : 0);
        result = result * 31 + Long.hashCode(createDate);
        result = result * 31 + Long.hashCode(updateDate);
        result = result * 31 + (representationName != null ? representationName.hashCode() : 0);
        result = result * 31 + Double.hashCode(latitude);
        result = result * 31 + Double.hashCode(longitude);
        return result;
    }

    @Override
    public String toString() {
        return "RecentDestinationInfo(recentDestinationName=" + recentDestinationName
                + ", recentDestinationAddress=" + recentDestinationAddress + ", poiName=" + poiName
                + ", poiId=" + poiId + ", id=" + destinationId + ", upper=" + upper + ", middle=" + middle
                + ", lower=" + lower + ", detail=" + detail + ", roadName=" + roadName
                + ", buildingIndex=" + buildingIndex + ", buildingName=" + buildingName + ", zipCode=" + zipCode
                + ", createDate=" + createDate + ", updateDate=" + updateDate
                + ", representationName=" + representationName + ", latitude=" + latitude
                + ", longitude=" + longitude + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }

        /**
         * Only the first two constructor arguments are derived; getKey becomes destinationId and
         * every other column is copied in constructor order.
         */
        public final RecentDestinationInfo fromDbModel(RecentDestinationsDbModel dbModel) {
            Intrinsics.checkParameterIsNotNull(dbModel, "dbModel");
            return new RecentDestinationInfo(
                    buildRecentDestinationName(dbModel),
                    buildRecentDestinationAddress(dbModel),
                    dbModel.getPoiName(),
                    dbModel.getPoiId(),
                    dbModel.getKey(),
                    dbModel.getUpper(),
                    dbModel.getMiddle(),
                    dbModel.getLower(),
                    dbModel.getDetail(),
                    dbModel.getRoadName(),
                    dbModel.getBuildingIndex(),
                    dbModel.getBuildingName(),
                    dbModel.getZipCode(),
                    dbModel.getCreateDate(),
                    dbModel.getUpdateDate(),
                    dbModel.getRepresentationName(),
                    dbModel.getLatitude(),
                    dbModel.getLongitude()
            );
        }

        /**
         * Prefers a non-blank POI name; when that name equals either full address form, every
         * occurrence of the upper part followed by a space is removed. Example: upper "Seoul",
         * middle "Jung-gu", lower "A-dong", detail "12" and POI name "Seoul Jung-gu A-dong 12"
         * give "Jung-gu A-dong 12". Without a POI name it uses buildFavoriteAddress, and failing
         * that the representation name.
         */
        private final String buildRecentDestinationName(RecentDestinationsDbModel dbModel) {
            boolean isPoiNameEmpty;
            StringBuilder stringBuilder = new StringBuilder();

            String poiName = dbModel.getPoiName();
            CharSequence charSequence = poiName;

            isPoiNameEmpty = (charSequence == null || StringsKt.isBlank(charSequence));
            if (!isPoiNameEmpty) {
                return Intrinsics.areEqual(poiName, buildFullAddressUpper(dbModel))
                        || Intrinsics.areEqual(poiName, buildFullAddressLower(dbModel))
                        ? StringsKt.replace(poiName, dbModel.getUpper() + " ", "", false)
                        : poiName;
            }
            CharSequence favoriteAddressCharSequence = buildFavoriteAddress(dbModel);

            isPoiNameEmpty = (favoriteAddressCharSequence == null || StringsKt.isBlank(favoriteAddressCharSequence));
            if (isPoiNameEmpty) {
                // Reached when the middle part is blank, because buildFavoriteAddress returns null
                // then.
                stringBuilder.append(dbModel.getRepresentationName());
            } else {
                stringBuilder.append(favoriteAddressCharSequence);
            }

            String favoriteString = stringBuilder.toString();

            Intrinsics.checkExpressionValueIsNotNull(favoriteString, "favoriteAddress.toString()");

            return favoriteString;
        }

        /**
         * Appends a space and the favorite address to the upper part when that address is
         * non-blank. Example: upper "Seoul", middle "Jung-gu", road "Sejong-daero", building index
         * "110" give "Seoul Jung-gu Sejong-daero 110"; with a blank middle the result is the upper
         * part alone.
         */
        private final String buildRecentDestinationAddress(RecentDestinationsDbModel dbModel) {
            StringBuilder favoriteAddress = new StringBuilder(dbModel.getUpper());
            boolean isEmpty;

            CharSequence favoriteString = buildFavoriteAddress(dbModel);

            isEmpty = (favoriteString == null || StringsKt.isBlank(favoriteString));
            if (!isEmpty) {
                favoriteAddress.append(" ");
                favoriteAddress.append(favoriteString);
            }

            String result = favoriteAddress.toString();

            Intrinsics.checkExpressionValueIsNotNull(result, "favoriteAddress.toString()");

            return result;
        }

        /**
         * Returns null when middle is blank; otherwise middle followed by road name and building
         * index when the road name is non-blank, or by lower and detail when it is blank. Callers
         * test the result with isBlank, so null and blank outcomes are both treated as absent.
         */
        private final StringBuilder buildFavoriteAddress(RecentDestinationsDbModel dbModel) {
            boolean isEmpty;

            CharSequence middle = dbModel.getMiddle();
            isEmpty = (middle == null || StringsKt.isBlank(middle));
            if (isEmpty) {
                return null;
            } else {
                StringBuilder stringBuilder = new StringBuilder(dbModel.getMiddle());
                String roadName = dbModel.getRoadName();
                isEmpty = (roadName == null || StringsKt.isBlank(roadName));
                if (isEmpty) {
                    stringBuilder.append(" ");
                    stringBuilder.append(dbModel.getLower());
                    stringBuilder.append(" ");
                    stringBuilder.append(dbModel.getDetail());
                } else {
                    stringBuilder.append(" ");
                    stringBuilder.append(roadName);
                    stringBuilder.append(" ");
                    stringBuilder.append(dbModel.getBuildingIndex());
                }

                return stringBuilder;
            }
        }

        /**
         * Lot-style full address: upper, middle, lower and detail joined by single spaces,
         * compared against the POI name.
         */
        private final String buildFullAddressUpper(RecentDestinationsDbModel dbModel) {
            Object result;

            StringBuilder builder = new StringBuilder();

            builder.append(dbModel.getUpper());
            builder.append(" ");
            builder.append(dbModel.getMiddle());
            builder.append(" ");
            builder.append(dbModel.getLower());
            builder.append(" ");
            builder.append(dbModel.getDetail());

            result = builder.toString();

            Intrinsics.checkExpressionValueIsNotNull(result, "StringBuilder().apply(builderAction).toString()");

            return (String) result;
        }

        /**
         * Road-style counterpart: upper, middle, road name and building index joined by single
         * spaces, also compared against the POI name.
         */
        private final String buildFullAddressLower(RecentDestinationsDbModel dbModel) {
            Object result;

            StringBuilder builder = new StringBuilder();

            builder.append(dbModel.getUpper());
            builder.append(" ");
            builder.append(dbModel.getMiddle());
            builder.append(" ");
            builder.append(dbModel.getRoadName());
            builder.append(" ");
            builder.append(dbModel.getBuildingIndex());

            result = builder.toString();

            Intrinsics.checkExpressionValueIsNotNull(result, "StringBuilder().apply(builderAction).toString()");

            return (String) result;
        }
    }
}
