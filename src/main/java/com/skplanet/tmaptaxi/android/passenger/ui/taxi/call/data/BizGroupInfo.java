/*
 * Immutable value holder that keeps a business-group policy together with its guide text and the
 * pin number used for group calls. Any field may be null. toString, equals and hashCode each cover
 * all three fields in the same order, so two instances built from equal parts compare equal and
 * hash alike.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see BizTaxiPolicy
 */
public final class BizGroupInfo {
    private final BizTaxiPolicy bizGroup;
    private final String bizGroupReason;
    private final String bizPinNumber;

    public BizGroupInfo(BizTaxiPolicy bizGroup, String bizGroupReason, String bizPinNumber) {
        this.bizGroup = bizGroup;
        this.bizGroupReason = bizGroupReason;
        this.bizPinNumber = bizPinNumber;
    }

    /**
     * 비즈니스 그룹
     */
    public BizTaxiPolicy getBizGroup() {
        return bizGroup;
    }

    /**
     * 비즈니스 그룹 안내 문구
     */
    public String getBizGroupReason() {
        return bizGroupReason;
    }

    /**
     * 비즈그룹 콜에서 사용하는 pinNumber
     */
    public String getBizPinNumber() {
        return bizPinNumber;
    }


    @Override
    public String toString() {
        return "BizGroupInfo(" +
                "bizGroup=" + bizGroup +
                ", bizGroupReason=" + bizGroupReason +
                ", bizPinNumber=" + bizPinNumber +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BizGroupInfo) {
            final BizGroupInfo otherBizGroup = (BizGroupInfo) other;
            // Intrinsics.areEqual is null-safe: two null fields count as equal, and a null field
            // never equals a non-null one. The check needs an exact match on all three fields.
            return Intrinsics.areEqual(bizGroup, otherBizGroup.bizGroup) &&
                    Intrinsics.areEqual(bizGroupReason, otherBizGroup.bizGroupReason) &&
                    Intrinsics.areEqual(bizPinNumber, otherBizGroup.bizPinNumber);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same fields equals compares, with null counted as
        // 0. This keeps equal objects hashing equal. For example, an object with all three fields
        // null hashes to 0.
        int result = bizGroup != null ? bizGroup.hashCode() : 0;
        result = 31 * result + (bizGroupReason != null ? bizGroupReason.hashCode() : 0);
        result = 31 * result + (bizPinNumber != null ? bizPinNumber.hashCode() : 0);
        return result;
    }
}
