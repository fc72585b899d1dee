/*
 * Enumerates two place kinds, each with a string code.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu;

public enum MyPlaceType {
    HOME("HOME"),
    OFFICE("OFFICE");



    private final String code;

    MyPlaceType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-insensitive scan over both constants. It returns null, not an exception, when nothing
     * matches, including for null input.
     */
    public static MyPlaceType fromCode(String code) {
        for (MyPlaceType type : values()) {
            if (type.getCode().equalsIgnoreCase(code)) {
                return type;
            }
        }

        return null;
    }
}
