/*
 * Immutable set of fare figures for a call: toll, original fare, current fare, and whether any
 * discount option exists. The constructor stores the ints and the flag as given, with no range
 * checks, so negative or zero amounts pass through unchanged. Value equality and hashing cover all
 * four fields, so instances can serve as map keys or be compared for changes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

/**
 * 요금 정보
 */
public final class FareOptionInfo {

    /**
     * 통행료
     */
    private final int tollgateFare;

    /**
     * 할인 옵션이 있는지
     */
    private final boolean hasDiscountOption;

    /**
     * 원본 요금정보 금액
     */
    private final int originFare;

    /**
     * 요금 정보 금액
     */
    private final int fare;

    public FareOptionInfo(int tollgateFare, boolean hasDiscountOption, int originFare, int fare) {
        this.tollgateFare = tollgateFare;
        this.hasDiscountOption = hasDiscountOption;
        this.originFare = originFare;
        this.fare = fare;
    }

    public int getTollgateFare() {
        return tollgateFare;
    }

    public boolean getHasDiscountOption() {
        return hasDiscountOption;
    }

    public int getOriginFare() {
        return originFare;
    }

    public int getFare() {
        return fare;
    }

    @Override
    public String toString() {
        return "FareOptionInfo(" +
                "tollgateFare=" + tollgateFare +
                ", hasDiscountOption=" + hasDiscountOption +
                ", originFare=" + originFare +
                ", fare=" + fare +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FareOptionInfo) {
            FareOptionInfo fareOptionInfo = (FareOptionInfo) other;
            // Every field is a primitive, so == compares values here. Two instances with the same
            // four numbers and flag are equal even if they were built separately.
            return tollgateFare == fareOptionInfo.tollgateFare &&
                    hasDiscountOption == fareOptionInfo.hasDiscountOption &&
                    originFare == fareOptionInfo.originFare &&
                    fare == fareOptionInfo.fare;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from tollgateFare and folds in the flag as 1 or 0, then originFare and fare, each
        // after multiplying by 31. For example, (100, true, 0, 0) gives ((100*31+1)*31+0)*31+0 =
        // 2979131.
        int result = tollgateFare;
        result = 31 * result + (hasDiscountOption ? 1 : 0);
        result = 31 * result + originFare;
        result = 31 * result + fare;
        return result;
    }
}
