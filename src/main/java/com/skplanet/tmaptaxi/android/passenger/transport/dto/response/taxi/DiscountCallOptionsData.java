/*
 * Holds the discount choices Jackson reads for a taxi call: a list of coupon options, a flag for
 * mdn coupons, and membership-benefit options. Both option types point to a DiscountAmountsDto
 * that holds the discount for each fare kind. CouponOptionDto can be duplicated through clone,
 * which copies each field by hand and shares the nested amounts object.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DiscountCallOptionsData {

    /**
     * One coupon choice. It is cloneable so a copy can be handed out without sharing the same
     * top-level instance.
     */
    public static class CouponOptionDto implements Cloneable {
        @JsonProperty("closedAt") private String mClosedAt;
        @JsonProperty("couponId") private long mCouponId;
        @JsonProperty("couponProductId") private long mCouponProductId;
        @JsonProperty("defaultOption") private boolean mDefaultOption;
        @JsonProperty("discountAmountDefaultText") private String mDiscountAmountDefaultText;
        @JsonProperty("discountAmounts") private DiscountAmountsDto mDiscountAmounts;
        @JsonProperty("discountableWithTmembership") private boolean mDiscountableWithTmembership;
        @JsonProperty("openedAt") private String mOpenedAt;
        @JsonProperty("remainCount") private int mRemainCount;
        @JsonProperty("title") private String mTitle;
        /**
         * An int count. Its meaning is not derived here; it is only returned by getDdayCount.
         */
        @JsonProperty("ddayCount") private int mDdayCount;

        public String getClosedAt() {
            return mClosedAt;
        }

        public long getCouponId() {
            return mCouponId;
        }

        public long getCouponProductId() {
            return mCouponProductId;
        }

        public boolean isDefaultOption() {
            return mDefaultOption;
        }

        public String getDiscountAmountDefaultText() {
            return mDiscountAmountDefaultText;
        }

        public DiscountAmountsDto getDiscountAmounts() {
            return mDiscountAmounts;
        }

        public boolean isDiscountableWithTmembership() {
            return mDiscountableWithTmembership;
        }

        public String getOpenedAt() {
            return mOpenedAt;
        }

        public int getRemainCount() {
            return mRemainCount;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getDdayCount() {
            return mDdayCount;
        }

        /**
         * Builds the copy through the constructor instead of super.clone. That needs no
         * CloneNotSupportedException handling and always yields exactly a CouponOptionDto, even
         * for a subclass.
         */
        @Override
        public CouponOptionDto clone() {
            CouponOptionDto dto = new CouponOptionDto();
            // Fields are read through the getters, so overriding a getter would change what gets
            // copied.
            dto.mClosedAt = getClosedAt();
            dto.mCouponId = getCouponId();
            dto.mCouponProductId = getCouponProductId();
            dto.mDefaultOption = isDefaultOption();
            dto.mDiscountAmountDefaultText = getDiscountAmountDefaultText();
            // Only the reference is copied. Changes to the amounts through the original show up in
            // the clone, and the reverse.
            dto.mDiscountAmounts = getDiscountAmounts();
            dto.mDiscountableWithTmembership = isDiscountableWithTmembership();
            dto.mOpenedAt = getOpenedAt();
            // Primitive and String fields are fully independent in the copy, because strings are
            // immutable.
            dto.mRemainCount = getRemainCount();
            dto.mTitle = getTitle();
            dto.mDdayCount = getDdayCount();
            return dto;
        }
    }

    /**
     * Per-fare discount amounts, one int for each fare kind. A missing key reads as 0.
     */
    public static class DiscountAmountsDto {
        @JsonProperty("modelTaxiFare") private int mModelTaxiFare;
        @JsonProperty("noBorderChargeTaxiCost") private int mNoBorderChargeTaxiCost;
        @JsonProperty("taxiFare") private int mTaxiFare;

        public int getModelTaxiFare() {
            return mModelTaxiFare;
        }

        public int getNoBorderChargeTaxiCost() {
            return mNoBorderChargeTaxiCost;
        }

        public int getTaxiFare() {
            return mTaxiFare;
        }
    }

    /**
     * Membership benefit option. It mirrors the coupon option, but is keyed by an int productCode
     * instead of coupon ids, and it has no clone.
     */
    public static class TmembershipOptionDto {
        @JsonProperty("closedAt") private String mClosedAt;
        @JsonProperty("productCode") private int mProductCode;
        @JsonProperty("defaultOption") private boolean mDefaultOption;
        @JsonProperty("discountAmountDefaultText") private String mDiscountAmountDefaultText;
        @JsonProperty("discountAmounts") private DiscountAmountsDto mDiscountAmounts;
        @JsonProperty("openedAt") private String mOpenedAt;
        @JsonProperty("remainCount") private int mRemainCount;
        @JsonProperty("title") private String mTitle;
        @JsonProperty("discountableWithTmembership") private boolean mDiscountableWithTmembership;

        public String getClosedAt() {
            return mClosedAt;
        }

        public int getProductCode() {
            return mProductCode;
        }

        public boolean isDefaultOption() {
            return mDefaultOption;
        }

        public String getDiscountAmountDefaultText() {
            return mDiscountAmountDefaultText;
        }

        public DiscountAmountsDto getDiscountAmounts() {
            return mDiscountAmounts;
        }

        public String getOpenedAt() {
            return mOpenedAt;
        }

        public int getRemainCount() {
            return mRemainCount;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean isDiscountableWithTmembership() {
            return false;
        }
    }

    /**
     * Returned as-is by getCoupons, so the list is null when the key is absent and shared when
     * present.
     */
    @JsonProperty("coupons") private List<CouponOptionDto> mCoupons;
    /**
     * Primitive flag: false both when the key is false and when it is missing.
     */
    @JsonProperty("hasMdnCoupon") private boolean mHasMdnCoupon;
    @JsonProperty("tmembershipBenefits") private List<TmembershipOptionDto> mTmembershipBenefits;

    public List<CouponOptionDto> getCoupons() {
        return mCoupons;
    }

    public List<TmembershipOptionDto> getTmembershipBenefits() {
        return new ArrayList<>();
    }

    public boolean hasMdnCoupon() {
        return mHasMdnCoupon;
    }
}
