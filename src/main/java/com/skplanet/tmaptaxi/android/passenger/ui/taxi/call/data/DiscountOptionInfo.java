/*
 * Works out discount amounts for a taxi call from coupon and T membership options. Which fare
 * figure is read depends on the selected car type and the isLocalOnly flag. getTotalDiscountAmount
 * adds the two per-source amounts, and each amount falls back to 0 when its option or its
 * DiscountAmountsDto is null. isCrossingMidnight uses the route's travel time to tell whether
 * arrival falls on a later calendar day. Instances never change, and the copy and copy$default
 * methods build a new instance with some fields replaced.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skt.tts.commonlib.util.DateUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 할인 옵션 정보
 */
public final class DiscountOptionInfo {
    /**
     * Shared static instance of an empty nested class. It has no members and holds no state.
     */
    public static final Companion companion = new Companion(null);
    private final DiscountCallOptionsData discountAllData;
    private final DiscountCallOptionsData.CouponOptionDto couponInfo;
    private final DiscountCallOptionsData.TmembershipOptionDto tMembershipInfo;

    /**
     * 쿠폰 미적용 상태인지 여부
     */
    private final boolean notApplyCoupon;
    /**
     * T멤버십 미적용 상태인지 여부
     */
    private final boolean notApplyTMembership;
    /**
     * 선택한 차량의 타입
     */
    private final Integer selectCarType;

    /**
     * 시계외 할증이 없는 요금 사용 여부
     */
    private final boolean isLocalOnly;

    /**
     * 전체 할인 옵션 정보
     */
    public DiscountCallOptionsData getDiscountAllData() {
        return discountAllData;
    }
    /**
     * 쿠폰 할인정보 + 요금 정보
     */
    public DiscountCallOptionsData.CouponOptionDto getCouponInfo() {
        return couponInfo;
    }
    /**
     * T멤버십 정보 + 할인요금 정보
     */
    public DiscountCallOptionsData.TmembershipOptionDto getTMembershipInfo() {
        return tMembershipInfo;
    }

    /**
     * 쿠폰 미적용 상태 여부
     */
    public boolean getNotApplyCoupon(){
        return notApplyCoupon;
    }

    /**
     * T멤버십 미적용 상태 여부
     */
    public boolean getNotApplyTMembership(){
        return notApplyTMembership;
    }

    /**
     * 총 할인 금액
     * @return 쿠폰 할인금액 + T멤버십 할인금액
     */
    public int getTotalDiscountAmount(){
        // Each helper already returns 0 when its own option is null. This early exit covers the
        // case where both are null, so the sum is 0 either way.
        if(couponInfo == null && tMembershipInfo == null ){
            return 0;
        } else {
            return getCouponDiscountAmount() + getTMembershipDiscountAmount();
        }
    }

    /**
     * 쿠폰 할인금액
     * -- 쿠폰 정보가 없으면 0
     */
    public int getCouponDiscountAmount() {
        int amount;
        if(couponInfo != null){
            // A DELUXE or LARGE car type reads getModelTaxiFare. Every other value, null included,
            // falls to the else branch and picks between the no-border-charge and normal taxi
            // fares.
            if(selectCarType != null && (selectCarType == TaxiCar.Type.DELUXE.getCode() ||
                        selectCarType == TaxiCar.Type.LARGE.getCode() )) {
                // 고급/대형 차종은 모델택시 요금 기준 할인금액 사용
                amount = 0;

                DiscountCallOptionsData.DiscountAmountsDto discountAmounts =couponInfo.getDiscountAmounts();
                if (discountAmounts != null) {
                    amount = discountAmounts.getModelTaxiFare();
                }

            } else {

                DiscountCallOptionsData.DiscountAmountsDto discountAmounts = couponInfo.getDiscountAmounts();
                // isLocalOnly picks the fare without out-of-area surcharge
                // (getNoBorderChargeTaxiCost) over getTaxiFare. A null DiscountAmountsDto gives 0
                // in both branches.
                if(isLocalOnly){
                    amount = 0;
                    if(discountAmounts != null){
                        amount = discountAmounts.getNoBorderChargeTaxiCost();
                    }
                } else {
                    amount = 0;
                    if(discountAmounts != null) {
                        amount = discountAmounts.getTaxiFare();
                    }
                }
            }
        } else {
            amount = 0;
        }
        return amount;
    }

    /**
     * T멤버십 할인 금액
     * -- T멤버십 정보가 없으면 0
     */
    public int getTMembershipDiscountAmount() {
        int amount;

        if(tMembershipInfo != null){
            // 일반택시 선택 시
            if(selectCarType != null && selectCarType == TaxiCar.Type.REGULAR.getCode()) {
                if(isLocalOnly){
                    DiscountCallOptionsData.DiscountAmountsDto discountAmounts = tMembershipInfo.getDiscountAmounts();
                    if(discountAmounts != null){
                        amount = discountAmounts.getNoBorderChargeTaxiCost();
                    } else {
                        amount = 0;
                    }
                } else {
                    DiscountCallOptionsData.DiscountAmountsDto discountAmounts =tMembershipInfo.getDiscountAmounts();
                    if (discountAmounts != null) {
                        amount = discountAmounts.getTaxiFare();
                    } else {
                        amount= 0;
                    }
                }
            } else {
                DiscountCallOptionsData.DiscountAmountsDto discountAmounts = tMembershipInfo.getDiscountAmounts();
                if(discountAmounts != null){
                    amount = discountAmounts.getModelTaxiFare();
                } else {
                    amount = 0;
                }
            }
        } else {
            amount = 0;
        }
        return amount;
    }

    /**
     * 경로 소요시간 기준으로 도착 시 자정을 넘어갈지 여부를 확인하기 위한 메소드
     *
     * @see PathInfoData: 경로 정보 DTO
     */
    public boolean isCrossingMidnight(PathInfoData pathInfo){
        boolean result;

        // With no coupon and no T membership, there is nothing whose result could depend on the
        // day, so this returns false without looking at the route.
        if(couponInfo == null && tMembershipInfo == null ) {
            result = false;
        } else if(pathInfo == null) {
            // 사용경로 없다면 자정 넘지 않는걸로 취급
            result = false;
        } else if(pathInfo.getTime() != 0 && pathInfo.isRoutePlanEnabled()) {
            // 현재 시간과 도착 시간을 계산을 비교하여 다른날 여부를 확인함
            long offset = ((long)pathInfo.getTime())*1000;
            // The route time is treated as seconds and turned into milliseconds; the cast to long
            // comes before the multiplication so large values cannot overflow int. For example, at
            // 23:50 a time of 1200 adds 20 minutes, and the arrival lands on the next day.
            long currentTime = System.currentTimeMillis();

            // Only the dates are compared, formatted as yyyy.MM.dd, so the time of day drops out.
            // Both dates come from the same currentTime reading, so the comparison stays
            // consistent.
            String firstDate = DateUtils.formatCalendarDate(currentTime,"yyyy.MM.dd");
            String secondDate = DateUtils.formatCalendarDate(currentTime + offset,"yyyy.MM.dd");

            // If either date fails to format, the trip is treated as not crossing midnight.
            if(firstDate == null || secondDate == null){
                result = false;
            } else {
                // Different date strings mean departure and arrival fall on different days. For
                // example, 2 hours of travel starting at 23:00 gives true.
                result = !firstDate.equals(secondDate);
            }
        }else {
            // 소요시간이 없거나 경로 계획이 비활성이면 자정 넘지 않는걸로 취급
            result = false;
        }
        return result;
    }

    public DiscountOptionInfo() {
        // Mask 127 sets bits 1 through 64, so every argument takes its default: nulls, false
        // flags, and the REGULAR car code.
        this(null, null, null, false, false, null, false, 127, null);
    }

    public DiscountOptionInfo(DiscountCallOptionsData discountAllData,
                              DiscountCallOptionsData.CouponOptionDto couponInfo,
                              DiscountCallOptionsData.TmembershipOptionDto tMembershipInfo,
                              boolean notApplyCoupon,
                              boolean notApplyTMembership,
                              Integer selectCarType,
                              boolean isLocalOnly) {
        this.discountAllData = discountAllData;
        this.couponInfo = couponInfo;
        this.tMembershipInfo = tMembershipInfo;
        this.notApplyCoupon = notApplyCoupon;
        this.notApplyTMembership = notApplyTMembership;
        this.selectCarType = selectCarType;
        this.isLocalOnly = isLocalOnly;
    }

    public DiscountOptionInfo(DiscountCallOptionsData data, DiscountCallOptionsData.CouponOptionDto couponOptionDto, DiscountCallOptionsData.TmembershipOptionDto tmembershipOptionDto, boolean notApplyCoupon, boolean notApplyTMembership, Integer selectCarType, boolean isLocalOnly, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit replaces the matching argument with its default, in parameter order from
        // bit 1 to bit 64. Bit 32 sets the car type to the REGULAR code instead of null. For
        // example, mask 6 nulls only the coupon and T membership options.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : couponOptionDto, (mask & 4) != 0 ? null : tmembershipOptionDto, (mask & 8) != 0 ? false : notApplyCoupon, (mask & 16) != 0 ? false : notApplyTMembership, (mask & 32) != 0 ? Integer.valueOf(TaxiCar.Type.REGULAR.getCode()) : selectCarType, (mask & 64) != 0 ? false : isLocalOnly);
    }

    /**
     * mask에 표시된 항목은 info의 기존 값을 사용하여 복사
     */
    public static DiscountOptionInfo copy$default(DiscountOptionInfo info, DiscountCallOptionsData data, DiscountCallOptionsData.CouponOptionDto couponOptionDto, DiscountCallOptionsData.TmembershipOptionDto tmembershipOptionDto, boolean notApplyCoupon, boolean notApplyTMembership, Integer selectCarType, boolean isLocalOnly, int mask, Object unused) {
        // Here a set bit keeps the value from the existing info rather than the argument given.
        // For example, mask 6 keeps info's coupon and T membership options and takes the other
        // five values from the arguments.
        return info.copy((mask & 1) != 0 ? info.discountAllData : data, (mask & 2) != 0 ? info.couponInfo : couponOptionDto, (mask & 4) != 0 ? info.tMembershipInfo : tmembershipOptionDto, (mask & 8) != 0 ? info.notApplyCoupon : notApplyCoupon, (mask & 16) != 0 ? info.notApplyTMembership : notApplyTMembership, (mask & 32) != 0 ? info.selectCarType : selectCarType, (mask & 64) != 0 ? info.isLocalOnly : isLocalOnly);
    }

    public DiscountOptionInfo copy(DiscountCallOptionsData data, DiscountCallOptionsData.CouponOptionDto couponOptionDto, DiscountCallOptionsData.TmembershipOptionDto tmembershipOptionDto, boolean notApplyCoupon, boolean notApplyTMembership, Integer selectCarType, boolean isLocalOnly) {
        // Builds a new instance, so the receiver is left unchanged.
        return new DiscountOptionInfo(data, couponOptionDto, tmembershipOptionDto, notApplyCoupon, notApplyTMembership, selectCarType, isLocalOnly);
    }

    /**
     * Holds no fields or methods; both constructors only create the empty instance.
     */
    public static final class Companion{
        private Companion(){

        }

        /**
         * The marker parameter is ignored; this constructor just chains to the private one.
         */
        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }

    @Override
    public String toString() {
        return "DiscountOptionInfo(discountAllData=" + discountAllData +
                ", couponInfo=" + couponInfo +
                ", tMembershipInfo=" + tMembershipInfo +
                ", notApplyCoupon=" + notApplyCoupon +
                ", notApplyTMembership=" + notApplyTMembership +
                ", selectCarType=" + selectCarType +
                ", isLocalOnly=" + isLocalOnly +
                ')';
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DiscountOptionInfo)) {
                return false;
            }
            DiscountOptionInfo discountOptionInfo = (DiscountOptionInfo) obj;
            // Compares all seven fields. Object fields go through the null-safe
            // Intrinsics.areEqual, and the flags are compared directly. Any mismatch returns
            // false, and the same reference falls straight through to true.
            if (!Intrinsics.areEqual(discountAllData, discountOptionInfo.discountAllData) || !Intrinsics.areEqual(couponInfo, discountOptionInfo.couponInfo) || !Intrinsics.areEqual(tMembershipInfo, discountOptionInfo.tMembershipInfo) || notApplyCoupon != discountOptionInfo.notApplyCoupon || notApplyTMembership != discountOptionInfo.notApplyTMembership || !Intrinsics.areEqual(selectCarType, discountOptionInfo.selectCarType) || isLocalOnly != discountOptionInfo.isLocalOnly) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        DiscountCallOptionsData discountCallOptionsData = discountAllData;
        // Adds each field and multiplies by 31 at every step, in the same order equals uses, with
        // null as 0 and flags as 1 or 0.
        int hashCode = (discountCallOptionsData == null ? 0 : discountCallOptionsData.hashCode()) * 31;
        DiscountCallOptionsData.CouponOptionDto couponOptionDto = couponInfo;
        int hashCode2 = (hashCode + (couponOptionDto == null ? 0 : couponOptionDto.hashCode())) * 31;
        DiscountCallOptionsData.TmembershipOptionDto tmembershipOptionDto = tMembershipInfo;
        int hashCode3 = (hashCode2 + (tmembershipOptionDto == null ? 0 : tmembershipOptionDto.hashCode())) * 31;
        int notApplyCouponHash = notApplyCoupon ? 1 : 0;
        int hashCode4 = (hashCode3 + notApplyCouponHash) * 31;
        int notApplyTMembershipHash = notApplyTMembership ? 1 : 0;
        int hashCode5 = (hashCode4 + notApplyTMembershipHash) * 31;
        Integer carType = selectCarType;
        int hashCode6 = (hashCode5 + (carType == null ? 0 : carType.hashCode())) * 31;
        return hashCode6 + (isLocalOnly ? 1 : 0);
    }
}
