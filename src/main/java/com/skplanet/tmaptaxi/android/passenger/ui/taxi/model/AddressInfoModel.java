/*
 * Holds the address details of a location response and tells its observer when they change.
 * onResult accepts only valid responses and hands the data to updateAddress. That method fills a
 * mapper, the POI name and id, and three display strings via AddressHelper. Of these, only the
 * display address is exposed here.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.helper.AddressHelper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.AddressMapper;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultObserver;

public class AddressInfoModel extends ResultConsumer<ResponseDto<LocationData>> {
    private String approximateAddress;
    private AddressMapper addressMapper;
    private String displayAddress;
    private String displayName;
    private String poiId;
    private String poiName;

    public AddressInfoModel(ResultObserver observer) {
        super(observer);
    }

    /**
     * A null location returns before any field changes and without notifying observers.
     */
    private void updateAddress(LocationData locationData) {
        if (locationData == null) {
            return;
        }
        AddressData address = locationData.getAddress();
        String addressData = "";
        // When the location has no address, every text field is reset to an empty string and the
        // mapper to null.
        if (address != null) {
            this.addressMapper = new AddressMapper(address);
            if (address != null) {
                addressData = address.getPoiName();
            } else {
                addressData = "";
            }
            this.poiName = addressData;
            if (address != null) {
                addressData = address.getPoiId();
            } else {
                addressData = "";
            }
            this.poiId = addressData;
            this.approximateAddress = AddressHelper.getApproximateAddress(address);
            this.displayAddress = AddressHelper.getDisplayAddress(address);
            this.displayName = AddressHelper.getDisplayName(address);
        } else {
            this.addressMapper = null;
            this.poiName = "";
            this.poiId = addressData;
            this.approximateAddress = addressData;
            this.displayAddress = addressData;
            this.displayName = addressData;
        }
        // Reached in both the address and no-address cases, so observers are told even when the
        // fields were cleared.
        notifyChanged();
    }

    public String getDisplayAddress() {
        return this.displayAddress;
    }

    @Override // com.skt.tts.commonlib.pattern.ResultConsumer
    public void onResult(ResponseDto<LocationData> user) {
        // An invalid response leaves the previous address fields untouched and sends no
        // notification.
        if(user.isValid()){
            this.updateAddress(user.getData());
        }

    }
}
