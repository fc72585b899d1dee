/*
 * Holds one planned trip point (a shown name, the same name without a prefix, an optional
 * saved-place type and an optional location) and decides what text a screen shows for it. The
 * companion builds instances from LocationData: fromLocationData picks the best name the address
 * offers and prefixes it for home or office places, while fromCurrentLocation can prefix a
 * current-location label. Both factories keep the location only when the coordinate's isValid
 * check passes, so a point without a location fails hasLocation and the display-name methods fall
 * back to a localized status string. Resource strings are loaded through the application instance
 * from TaxiPassengerApplication.Companion.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.GeoCoordinateMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.extension.ConditionalKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlanLocationInfo {
    public static final Companion Companion = new Companion(null);
    /**
     * Shown name, which may carry a home, office or current-location prefix; the constructor
     * rejects null.
     */
    private final String name;
    /**
     * The same name with no prefix; also rejected when null.
     */
    private final String rawName;
    /**
     * Null unless the point came from a saved place; it takes part in equality and hashing.
     */
    private final MyPlaceType myPlaceType;
    /**
     * Null when the source coordinate failed isValid; hasLocation then returns false.
     */
    private final LocationMapper location;

    public PlanLocationInfo(String name, String rawName, MyPlaceType myPlaceType, LocationMapper location) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(rawName, "rawName");

        this.name = name;
        this.rawName = rawName;
        this.myPlaceType = myPlaceType;
        this.location = location;
    }

    // Default-argument constructor: bit 4 of the mask selects the default (null) place type.
    public /* synthetic */ PlanLocationInfo(String name, String rawName, MyPlaceType myPlaceType, LocationMapper location, int mask, DefaultConstructorMarker constructor_marker) {
        this(name, rawName, ((mask & 4) != 0 ? (MyPlaceType) null : myPlaceType), location);
    }

    public final String getName() {
        return name;
    }

    public final String getRawName() {
        return rawName;
    }

    public final LocationMapper getLocation() {
        return location;
    }

    /**
     * Returns the prefixed name when hasLocation holds; otherwise the argument only picks the
     * status text: a non-null current position gives the unavailable-location string, a null one
     * gives the still-looking string.
     */
    public final String getDisplayName(Coordinate currentLocation) {
        return hasLocation()
                ? name
                : (currentLocation != null
                ? Companion.getStringResource(Companion, R.string.unavailable_location)
                : Companion.getStringResource(Companion, R.string.looking_for_location));
    }

    /**
     * Makes the same choice as getDisplayName but yields the unprefixed rawName when a location
     * exists.
     */
    public final String getRawDisplayName(Coordinate currentLocation) {
        return hasLocation()
                ? rawName
                : (currentLocation != null
                ? Companion.getStringResource(Companion, R.string.unavailable_location)
                : Companion.getStringResource(Companion, R.string.looking_for_location));
    }

    /**
     * Each axis falls back to 0.0 when location or its geo coordinate is missing, so this never
     * returns null and a missing location becomes Coordinate(0.0, 0.0).
     */
    public final Coordinate getCoordinate() {
        GeoCoordinateMapper latitudeMapper = location != null ? location.getGeoCoordinate() : null;
        double latitude = latitudeMapper != null ? latitudeMapper.getLatitude() : 0.0;
        GeoCoordinateMapper longitudeMapper = location != null ? location.getGeoCoordinate() : null;
        double longitude = longitudeMapper != null ? longitudeMapper.getLongitude() : 0.0;
        return new Coordinate(latitude, longitude);
    }

    /**
     * A whitespace-only name counts as blank, so such a point reports no location even with good
     * coordinates.
     */
    public final boolean hasLocation() {
        return !StringsKt.isBlank(name)
                && location != null
                && hasValidCoordinate();
    }

    /**
     * Reads the coordinate through toLocationData and accepts it only when both latitude and
     * longitude are strictly greater than zero, so a zero or negative value on either axis means
     * no location.
     */
    private final boolean hasValidCoordinate() {
        LocationData locationData = location != null ? location.toLocationData() : null;
        CoordinateData coordinateData = locationData != null
                ? locationData.getGeoCoordinate()
                : null;

        return coordinateData != null && coordinateData.getLatitude() > 0 && coordinateData.getLongitude() > 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanLocationInfo)) {
            return false;
        }
        PlanLocationInfo that = (PlanLocationInfo) other;
        // Value equality over all four fields, in the same order that hashCode combines them.
        return Intrinsics.areEqual(name, that.name)
                && Intrinsics.areEqual(rawName, that.rawName)
                && Intrinsics.areEqual(myPlaceType, that.myPlaceType)
                && Intrinsics.areEqual(location, that.location);
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31, so objects that are equal under
        // equals hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = result * 31 + (rawName != null ? rawName.hashCode() : 0);
        result = result * 31 + (myPlaceType != null ? myPlaceType.hashCode() : 0);
        result = result * 31 + (location != null ? location.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanLocationInfo(name=" + name + ", rawName=" + rawName + ", myPlaceType=" + myPlaceType
                + ", location=" + location + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructor_marker) {
            this();
        }

        /**
         * Static bridge to the private loadString, used by the display-name methods of the outer
         * class.
         */
        public static final String getStringResource(Companion companion, int stringRes) {
            return companion.loadString(stringRes);
        }

        /**
         * Name precedence: non-blank representation name, else non-blank POI name, else
         * AddressHelper's display name, else the empty string. Example: representation name "  "
         * and POI name "Station" give rawName "Station"; with place type HOME the name becomes the
         * home label directly followed by "Station".
         */
        public final PlanLocationInfo fromLocationData(LocationData locationData, MyPlaceType myPlaceType) {
            Intrinsics.checkParameterIsNotNull(locationData, "locationData");
            AddressData addressData = locationData.getAddress();
            CharSequence representationNameSequence = addressData != null ? addressData.getRepresentationName() : null;
            // Blank values become null here so the later choose can fall through to the POI name.
            String representationName = ConditionalKt.choose(representationNameSequence == null || StringsKt.isBlank(representationNameSequence), null,
                    addressData != null ? addressData.getRepresentationName() : null);

            CharSequence poiNameSequence = addressData != null ? addressData.getPoiName() : null;
            String poiName = ConditionalKt.choose(poiNameSequence == null || StringsKt.isBlank(poiNameSequence), null,
                    addressData != null ? addressData.getPoiName() : null);

            String rawName = ConditionalKt.choose(representationName == null || StringsKt.isBlank(representationName), poiName, representationName);

            if (rawName == null) {
                rawName = AddressHelper.getDisplayName(addressData);
            }
            // Guarantees a non-null rawName, which the constructor requires.
            if (rawName == null) {
                rawName = "";
            }

            String name = prefixWithPlaceType(rawName, myPlaceType);

            CoordinateData geoCoordinate = locationData.getGeoCoordinate();
            Intrinsics.checkExpressionValueIsNotNull(geoCoordinate, "locationData.geoCoordinate");

            // An invalid coordinate leaves location null, which switches the display names to the
            // status strings.
            LocationMapper locationMapper = geoCoordinate.isValid()
                    ? new LocationMapper(locationData)
                    : null;

            return new PlanLocationInfo(
                    name,
                    rawName,
                    myPlaceType,
                    locationMapper
            );
        }

        /**
         * Name is the current-location label plus the address display name when isMyLocation is
         * true, else the display name alone; rawName never carries the label. The label is loaded
         * even when isMyLocation is false, because Java evaluates it as an argument to choose
         * before choosing.
         */
        public final PlanLocationInfo fromCurrentLocation(LocationData locationData, boolean isMyLocation) {
            Intrinsics.checkParameterIsNotNull(locationData, "locationData");

            String prefix = ConditionalKt.choose(isMyLocation, loadString(R.string.current_location), "");
            String name = prefix + AddressHelper.getDisplayName(locationData.getAddress());
            String rawName = AddressHelper.getDisplayName(locationData.getAddress());
            // Throws if AddressHelper returned null, since rawName must be non-null.
            Intrinsics.checkExpressionValueIsNotNull(rawName, "AddressHelper.getDisplayName(locationData.address)");

            CoordinateData geoCoordinate = locationData.getGeoCoordinate();
            Intrinsics.checkExpressionValueIsNotNull(geoCoordinate, "locationData.geoCoordinate");

            LocationMapper locationMapper = geoCoordinate.isValid()
                    ? new LocationMapper(locationData)
                    : null;

            // Mask 4 gives the place type its default, null.
            return new PlanLocationInfo(name, rawName, null, locationMapper, 4, null);
        }

        /**
         * Resolves the resource through the application instance; the check throws on a null
         * result.
         */
        private final String loadString(int stringRes) {
            String loadedString = TaxiPassengerApplication.Companion.getAppInstance().getString(stringRes);

            Intrinsics.checkExpressionValueIsNotNull(loadedString, "TaxiPassengerApplication…tance.getString(stringId)");

            return loadedString;
        }

        /**
         * Only HOME and OFFICE get a label, joined to the name with no separator; any other type
         * or null returns the name unchanged.
         */
        private final String prefixWithPlaceType(String name, MyPlaceType myPlaceType) {
            if (myPlaceType != null) {
                switch (myPlaceType) {
                    case HOME:
                        return loadString(R.string.my_home) + name;
                    case OFFICE:
                        return loadString(R.string.my_office) + name;
                    default:
                        break;
                }
            }
            return name;
        }
    }
}
