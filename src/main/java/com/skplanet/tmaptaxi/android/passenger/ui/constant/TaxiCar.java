/*
 * Maps integer car codes to Type constants and their labels through one shared instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.constant;

public final class TaxiCar {
    public static final TaxiCar instance = new TaxiCar();

    private TaxiCar() {
    }

    public final Type findTypeByCode(Integer code) {
        // Both lookups scan values() in declaration order and return null for a null or unmatched
        // code.
        Type[] types = Type.values();
        for (Type it : types) {
            // The null check comes first because == unboxes code; code 3 yields DELUXE, code 5
            // yields null.
            if (code != null && it.getCode() == code) return it;
        }
        return null;
    }

    public final String getLabelByCode(Integer code) {
        Type[] types = Type.values();
        for (Type it : types) {
            if (code != null && it.getCode() == code) return it.getLabel();
        }
        return null;
    }

    /**
     * Codes 1 to 4 are distinct, so each lookup matches at most one constant.
     */
    public enum Type {
        REGULAR(1, "GENERAL"),
        LARGE(2, "LARGE"),
        DELUXE(3, "BEST"),
        UT(4, "UBER");

        private final int code;
        private final String label;

        Type(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getLabel() {
            return this.label;
        }
    }
}
