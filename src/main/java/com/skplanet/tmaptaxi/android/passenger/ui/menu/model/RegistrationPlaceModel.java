/*
 * Manages a fixed list of saved-place slots, one per MyPlaceType, created at construction with id
 * -1 and an empty string. clearPlace restores those same values. Slots are matched to incoming
 * data by type: a place-list response fills matching slots, updatePlace overwrites one slot, and
 * clearPlace resets one slot. selectedIndex records which slot the UI is working on. updatePlace,
 * clearPlace and valid results notify listeners; setSelectedIndex does not.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPlaceListData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.ResultHandler;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPlaceModel extends ResultConsumer<ResponseDto<MyPlaceListData>> {
    /**
     * Defaults to 0. Nothing range-checks it, and getSelectedPlaceName passes it straight to
     * places.get.
     */
    private int selectedIndex;

    private List<MyPlaceData> places = new ArrayList<>();

    public RegistrationPlaceModel(ResultHandler resultHandler) {
        super(resultHandler);

        // 장소 종류마다 빈 항목을 미리 만들어 둠
        MyPlaceType[] values = MyPlaceType.values();
        for (int i = 0; i < values.length; i++) {
            places.add(new MyPlaceData(-1, values[i].getCode(), ""));
        }
    }

    public List<MyPlaceData> getPlaces() {
        return places;
    }

    public void updatePlace(MyPlaceData newPlace) {
        if (!StringUtil.isEmpty(places)) {
            // The first slot with the same type takes the new id, type and address in place. A
            // newPlace whose type matches no slot is dropped, but listeners are still notified.
            for (MyPlaceData place : places) {
                if (place.getType().equals(newPlace.getType())) {
                    place.setId(newPlace.getId());
                    place.setType(newPlace.getType());
                    place.setAddress(newPlace.getAddress());
                    break;
                }
            }
        } else {
            places.add(newPlace);
        }

        notifyChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public String getSelectedPlaceName() {
        return getPlaceName(selectedIndex);
    }

    /**
     * Reports whether the slot's address is non-empty according to StringUtil. The index is not
     * bounds-checked.
     */
    public boolean hasDisplayName(int index) {
        return places != null && StringUtil.isNotEmpty(places.get(index).getAddress());
    }

    /**
     * Only the id and address are reset. The slot and its type stay, so later updates can match
     * the slot again.
     */
    public void clearPlace(int index) {
        if (!StringUtil.isEmpty(places)) {
            MyPlaceData clearedMyPlaceData = places.get(index);
            clearedMyPlaceData.setId(-1L);
            clearedMyPlaceData.setAddress("");
            notifyChanged();
        }
    }

    public long getPlaceId(int index) {
        // Returns -1 only when places is null. -1 is also the id held by an unfilled or cleared
        // slot.
        return places != null ? places.get(index).getId() : -1L;
    }

    private String getPlaceName(int index) {
        if (!StringUtil.isEmpty(places)) {
            return places.get(index).getType();
        } else {
            return "";
        }
    }

    @Override
    public void onResult(ResponseDto<MyPlaceListData> responseData) {
        // Each response place overwrites the first slot of the same type. Places whose type has no
        // slot are skipped, and slots missing from the response keep their current values. If the
        // response lists a type twice, the later entry wins.
        if (responseData.isValid()) {
            ArrayList<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData> responsePlaces = responseData.getData().getMyPlaceList();

            if (!StringUtil.isEmpty(responsePlaces)) {
                for (com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData place : responsePlaces) {
                    for (MyPlaceData slot : places) {
                        // Slots with an empty type are never matched.
                        if (StringUtil.isNotEmpty(slot.getType())) {
                            if (slot.getType().equals(place.getPlaceType())) {
                                slot.setId(place.getPlaceId());
                                slot.setType(place.getPlaceType());
                                slot.setAddress(place.getDisplayName());
                                break;
                            }
                        }
                    }
                }
            }

            // Notifies on every valid response, even when the list is empty.
            notifyChanged();
        }
    }
}
