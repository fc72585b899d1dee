/*
 * Saves the destination of a CallLocationInfo as a recent-destination row when the Completable is
 * subscribed. It copies the address fields into a RecentDestinationsDbModel: full address to
 * detail, road address to road name, and city, district and neighborhood to the upper, middle and
 * lower levels. It also sets the name shown for the row and the favorite flag, and adds the
 * coordinates when they are known. The row is written with a blocking DAO call and the Completable
 * completes afterwards. A destination with no location or no address fails with
 * IllegalArgumentException, and nothing is written.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.RecentDestinationsDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.RecentDestinationsDbModel;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.AddressMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.GeoCoordinateMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class SaveRecentDestinationSubscriber implements CompletableOnSubscribe {
    /**
     * Read when subscribed, not when constructed, so changes made to this object before
     * subscription are saved.
     */
    final CallLocationInfo locationInfo;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        LocationMapper locationMapper = locationInfo.getDestinationLocation();
        AddressData addressData = null;
        GeoCoordinateMapper coordinateMapper;
        if (locationMapper != null) {
            coordinateMapper = locationMapper.getGeoCoordinate();
        } else {
            coordinateMapper = null;
        }
        AddressMapper addressMapper;
        if (locationMapper != null) {
            addressMapper = locationMapper.getAddress();
        } else {
            addressMapper = null;
        }
        // Both the location and its address must exist. A missing geo coordinate alone is allowed
        // and only leaves the coordinates unset.
        if (locationMapper == null || addressMapper == null) {
            emitter.onError(new IllegalArgumentException("Location info is empty"));
            return;
        }
        RecentDestinationsDbModel model = new RecentDestinationsDbModel();
        String poiName;
        // addressMapper is known to be non-null from here on, so each conditional below reads from
        // it.
        if (addressMapper != null) {
            poiName = addressMapper.getPoiName();
        } else {
            poiName = null;
        }
        model.setPoiName(poiName);
        model.setPoiId(addressMapper != null ? addressMapper.getPoiId() : null);
        model.setDetail(addressMapper != null ? addressMapper.getFullAddress() : null);
        model.setRoadName(addressMapper != null ? addressMapper.getRoadAddress() : null);
        model.setBuildingName(addressMapper != null ? addressMapper.getBuildingName() : null);
        model.setBuildingIndex(addressMapper != null ? addressMapper.getBuildingNumber() : null);
        model.setUpper(addressMapper != null ? addressMapper.getCity() : null);
        model.setMiddle(addressMapper != null ? addressMapper.getDistrict() : null);
        model.setLower(addressMapper != null ? addressMapper.getNeighborhood() : null);
        model.setZipCode(addressMapper != null ? addressMapper.getZipCode() : null);
        String name;
        if (addressMapper != null) {
            name = addressMapper.getName();
        } else {
            name = null;
        }
        // without any name, the display address is stored as the name
        if (TextUtils.isEmpty(poiName) && TextUtils.isEmpty(name)) {
            model.setRepresentationName(AddressHelper.getDisplayAddress(addressMapper != null ? addressMapper.getAddressData() : addressData));
        } else {
            model.setRepresentationName(name);
        }
        // The row keeps the favorite flag from the address, so a favorite destination stays marked
        // in the recent list.
        model.setFavorite(addressMapper != null ? addressMapper.isFavorite() : false);
        // Without a geo coordinate, the model's latitude and longitude keep whatever defaults it
        // was created with.
        if (coordinateMapper != null) {
            model.setLatitude(coordinateMapper.getLatitude());
            model.setLongitude(coordinateMapper.getLongitude());
        }
        // A blocking write with a new DAO. If it throws, RxJava's create passes the exception to
        // onError and onComplete is never reached.
        new RecentDestinationsDao().saveRecentDestination(model);
        emitter.onComplete();
    }

    /**
     * Package-private: only CallDatabaseRepository creates it, once for each save request.
     */
    SaveRecentDestinationSubscriber(CallLocationInfo info) {
        locationInfo = info;
    }
}
