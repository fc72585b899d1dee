/*
 * Mutable holder for a saved place with an id, a type code, an address and a location. The type
 * string is compared against MyPlaceType codes to tell whether the place is home or office.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;

public class MyPlaceData {
    private long id;
    private String type;
    private String address;
    private LocationData location;

    public MyPlaceData() {
    }

    /**
     * The int id widens to long, and title becomes the type code, so isHome and isOffice match
     * only when title equals a code exactly.
     */
    public MyPlaceData(int id, String title, String subTitle) {
        this.id = id;
        type = title;
        this.address = subTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(LocationData location) {
        this.location = location;
    }

    /**
     * Compares case-sensitively, calling equals on the constant's code, so a null type gives false
     * instead of throwing.
     */
    public boolean isHome(){return MyPlaceType.HOME.getCode().equals(type);}
    public boolean isOffice(){return MyPlaceType.OFFICE.getCode().equals(type);}
}
