/*
 * Result of adding a coupon: a server message plus a Coupon that groups the product id with the
 * list of coupon ids issued for it.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AddCouponData {
    @JsonProperty("coupon")
    private Coupon mCoupon;

    @JsonProperty("message")
    private String mMessage;


    public String getMessage() {
        return mMessage;
    }

    public Coupon getCoupon() {
        return mCoupon;
    }

    /**
     * Unknown keys inside the coupon object are skipped. The outer class has no such setting and
     * follows the mapper's own configuration.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Coupon {
        @JsonProperty("couponProductId")
        private long mCouponProductId;

        /**
         * Null when the key is missing, so callers must check before iterating.
         */
        @JsonProperty("couponIds")
        private List<Long> mCouponIds;

        public long getCouponProductId() {
            return mCouponProductId;
        }

        public List<Long> getCouponIds() {
            return mCouponIds;
        }
    }
}
