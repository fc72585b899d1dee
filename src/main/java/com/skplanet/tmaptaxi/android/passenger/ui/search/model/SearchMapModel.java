/*
 * Holds the place currently picked on a map with two display strings derived from it, and reports
 * updates to the observer given at construction. A location arrives either directly through
 * setLocation or as a response through onResult; both derive a display name and display address
 * from its AddressData through AddressHelper, then call notifyChanged. isSelectable reads the
 * derived address, so it reflects whichever call ran last.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.model;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tts.commonlib.pattern.ModelObserver;
import com.skt.tts.commonlib.pattern.ResultConsumer;

public class SearchMapModel extends ResultConsumer<ResponseDto<LocationData>> {
    private Coordinate coordinate;
    private String displayAddress;
    private String displayName;
    private LocationData locationData;

    public SearchMapModel(ModelObserver observer) {
        super(observer);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDisplayAddress() {
        return this.displayAddress;
    }

    public void setLocation(LocationData locationData) {
        this.locationData = locationData;
        if (locationData != null) {
            AddressData address = locationData.getAddress();
            this.displayName = AddressHelper.getDisplayName(address);
            this.displayAddress = AddressHelper.getDisplayAddress(address);
            // If AddressHelper yields no name but does yield an address, both getters return the
            // address.
            if (TextUtils.isEmpty(this.displayName)) {
                this.displayName = this.displayAddress;
            }
        } else {
            // A null location clears both strings to empty rather than null and still notifies, so
            // isSelectable then returns false.
            this.displayName = "";
            this.displayAddress = "";
        }
        notifyChanged();
    }

    public LocationData getLocationData() {
        return this.locationData;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public boolean isSelectable() {
        Coordinate coordinate = this.coordinate;
        if (coordinate != null && this.locationData != null) {
            coordinate.equalsIgnoreTruncation(new Coordinate(this.locationData.getGeoCoordinate().getLatitude(), this.locationData.getGeoCoordinate().getLongitude()));
        }
        // Returns false before any location is set (both strings still null), when the address is
        // empty, or when it equals the unselectable_point string resource; any other address is
        // selectable.
        return (TextUtils.isEmpty(this.displayAddress) || TaxiPassengerApplication.getAppInstance().getString(R.string.unselectable_point).equals(this.displayAddress)) ? false : true;
    }

    @Override
    public void onResult(ResponseDto<LocationData> responseDto) {
        // A null response or null payload leaves the previous location and strings untouched and
        // sends no notification.
        if (responseDto == null || responseDto.getData() == null) {
            return;
        }
        LocationData data = responseDto.getData();
        this.locationData = data;
        if (data != null) {
            AddressData address = data.getAddress();
            this.displayName = AddressHelper.getDisplayName(address);
            this.displayAddress = AddressHelper.getDisplayAddress(address);
            if (TextUtils.isEmpty(this.displayName)) {
                this.displayName = this.displayAddress;
            }
        } else {
            this.displayName = "";
            this.displayAddress = "";
        }
        notifyChanged();
    }
}
