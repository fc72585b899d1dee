/*
 * Coupon error codes from 3500 to 3508. Call handlers use Companion.containsCode to treat any of
 * them as a handled failure.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public enum CallTaxiCouponErrorCode {
    COUPON_NOT_FOUND(3500),
    COUPON_NOT_BEGIN(3505),
    COUPON_EXPIRED(3506),
    COUPON_OVER_DURATION_DAYS(3507),
    COUPON_DUPLICATED_ACTION(3508);

    private final int code;

    private CallTaxiCouponErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear scan over values(). A null argument never matches. For example, 3506 returns
         * true, while 3501 returns false.
         */
        public final boolean containsCode(Integer code) {
            CallTaxiCouponErrorCode[] codes = CallTaxiCouponErrorCode.values();
            int length = codes.length;

            CallTaxiCouponErrorCode e;
            int c;
            for(int i = 0; i < length; ++i) {
                e = codes[i];
                c = e.getCode();
                boolean matches;
                if (code != null && c == code) {
                    matches = true;
                } else {
                    matches = false;
                }

                if (matches) {
                    return true;
                }
            }

            // Reached only after the loop found no match, so this returns false.
            e = null;
            return e != null;
        }
    }
}
