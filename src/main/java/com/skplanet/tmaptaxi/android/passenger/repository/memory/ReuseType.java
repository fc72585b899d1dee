/*
 * Declares four reuse constants that have no fields or behaviour.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

 // 호출 재사용 타입
public enum ReuseType {
    ALL_REUSE,
    RESET_COUPON,
    RESET_PAY_OPTION,
    REUSE_CAR_TYPE_UT
}
