/*
 * Business-taxi error codes from 5000 to 5013, plus 5099. Call handlers use Companion.containsCode
 * to treat any of them as a handled failure.
 */
package com.skplanet.tmaptaxi.android.passenger.business.callstatus;

public enum  CallTaxiBizErrorCode {
    BIZ_TAXI_CONNECTION_FAILED(5000),
    BIZ_TAXI_INVALID_GROUP_ID(5001),
    BIZ_TAXI_SERVER_ERROR(5002),
    BIZ_TAXI_DUPLICATE(5003),
    BIZ_TAXI_NOT_FOUND_EMPLOYEE(5004),
    BIZ_TAXI_FAIL_WRONG_NUMBER(5005),
    BIZ_TAXI_FAIL_TIME_OVER(5006),
    BIZ_TAXI_FAIL_LIMIT_OVER(5007),
    BIZ_TAXI_FAIL_ALREADY_PROCESSED(5008),
    BIZ_TAXI_INVALID_STATUS(5009),
    BIZ_TAXI_DUPLICATED_PASSENGER_ID(5010),
    BIZ_TAXI_FAIL_INPUT_EMOJI(5011),
    BIZ_TAXI_ARGUMENT_INVALID_ERROR(5012),
    BIZ_TAXI_INVALID_EMPLOYEE_STATUS(5013),
    BIZ_TAXI_UNKNOWN(5099);

    private final int code;

    private CallTaxiBizErrorCode(int code) {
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
         * Scans values() in order and returns true at the first constant whose code equals the
         * argument. A null argument never matches. For example, 5007 returns true, while 5050 and
         * null return false.
         */
        public final boolean containsCode(Integer code) {
            CallTaxiBizErrorCode[] codes = CallTaxiBizErrorCode.values();
            int length = codes.length;

            CallTaxiBizErrorCode e;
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

            // Reached only when no constant matched, so setting e to null makes this return false.
            e = null;
            return e != null;
        }
    }
}
