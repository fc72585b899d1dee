/*
 * Converts between LocationData and PoiModel in both directions. convert and reverse delegate to
 * toPoiModel and toLocationData, and both return null for null input. Going forward, the textual
 * POI id becomes a long and the address and coordinate fields are copied across. Going back, a new
 * LocationData and AddressData are assembled from the model's fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PoiModel;
import com.skt.tmaptaxi.base.architecture.optional.BiConverter;

/**
 * Poi -> Location 매핑
 * */
public final class PoiMapper implements BiConverter<LocationData, PoiModel> {

    @Override
    public PoiModel convert(LocationData input) {
        return this.toPoiModel(input);
    }

    @Override
    public LocationData reverse(PoiModel input) {
        return this.toLocationData(input);
    }

    public PoiModel toPoiModel(LocationData input) {
        PoiModel poiModel;
        // A non-null input must carry a non-null address and coordinate, since both are
        // dereferenced without checks.
        if (input != null) {
            AddressData address = input.getAddress();

            String poiId = address.getPoiId();

            long poiIdValue;

            // Long.MIN_VALUE marks a missing POI id
            if (poiId == null || poiId.length() == 0) {
                poiIdValue = Long.MIN_VALUE;
            } else {
                // Long.parseLong throws NumberFormatException for any non-numeric id such as
                // "12a", so such input fails the whole conversion.
                poiIdValue = Long.parseLong(poiId);
            }

            address = input.getAddress();

            String poiName = address.getPoiName();

            CoordinateData geoCoordinate = input.getGeoCoordinate();

            double latitude = geoCoordinate.getLatitude();

            geoCoordinate = input.getGeoCoordinate();
            double longitude = geoCoordinate.getLongitude();

            address = input.getAddress();
            String upper = address.getUpper();

            address = input.getAddress();
            String middle = address.getMiddle();

            address = input.getAddress();
            String lower = address.getLower();

            address = input.getAddress();
            String detail = address.getDetail();

            address = input.getAddress();
            String roadName = address.getRoadName();

            AddressData address2 = input.getAddress();
            String buildingName = address2.getBuildingName();

            AddressData address3 = input.getAddress();
            String buildingIndex = address3.getBuildingIndex();

            // The constructor takes building index before building name.
            poiModel = new PoiModel(poiIdValue, poiName, latitude, longitude, upper, middle, lower, detail, roadName, buildingIndex, buildingName);
        } else {
            poiModel = null;
        }

        return poiModel;

    }

    public LocationData toLocationData(PoiModel input) {
        LocationData result;
        if (input != null) {
            LocationData locationData = new LocationData();
            // Latitude and longitude go into a new CoordinateData in the same order toPoiModel
            // reads them.
            locationData.setGeoCoordinate(new CoordinateData(input.getLatitude(), input.getLongitude()));

            AddressData addressData = new AddressData();
            // The id is written back as decimal text, so a model holding Long.MIN_VALUE produces
            // "-9223372036854775808" rather than an empty id.
            addressData.setPoiId(String.valueOf(input.getPoiId()));
            addressData.setPoiName(input.getName());
            addressData.setUpper(input.getUpper());
            addressData.setMiddle(input.getMiddle());
            addressData.setLower(input.getLower());
            addressData.setDetail(input.getDetail());
            addressData.setRoadName(input.getRoadName());
            addressData.setBuildingIndex(input.getBuildingIndex());
            // Building name is not taken from the model; the result always carries an empty
            // building name.
            addressData.setBuildingName("");

            locationData.setAddress(addressData);

            result = locationData;

        } else {
            result = null;
        }

        return result;
    }
}
