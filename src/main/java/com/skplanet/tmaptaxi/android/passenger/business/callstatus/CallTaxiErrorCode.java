/*
 * Call error codes that request handlers compare with a failure's wrapping code. Its Companion has
 * no containsCode lookup, unlike the sibling enums.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public enum CallTaxiErrorCode {
    RECALL_LIMIT_OVER(1503),    //재호출 제한 초과
    ALREADY_PROCESS_CALL(1507), //기존 호출처리
    RECALL_UNAVAILABLE(2304);
    private final int code;

    private CallTaxiErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
