/*
 * Maps numeric app-payment failure codes to enum constants. Most constants carry an error message
 * read from app resources once, when the enum class is first initialized. fromCode searches the
 * constants in declaration order and falls back to DEFAULT for any code that matches none of them.
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;

public enum AppPayFail {
    DEFAULT(0, R.string.error_default_app_pay_fail),
    ALIGHT_TIMEOUT(-3001, R.string.error_over_timeout),
    PAY_ONSITE_DRIVER(8889, R.string.error_pay_onsite_driver),
    CALL_STATUS_NOT_COMPATIBLE(8890, R.string.error_not_compatible_call_status),

    /**
     * These two use the one-argument constructor, so getMessage returns null for them, while the
     * other constants return text.
     */
    PRE_PAY(8871),
    ETC_PRE_PAY(8870),
    ;

    private final int code;
    private final String message;

    AppPayFail(int code, int message) {
        this.code = code;
        // The message is resolved inside the enum constructor, so the application instance must
        // already exist when AppPayFail is first touched.
        this.message = TaxiPassengerApplication.getAppInstance().getResources().getString(message);
    }

    AppPayFail(int code) {
        this.code = code;
        this.message = null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static AppPayFail fromCode(int code) {
        for (AppPayFail appPayFail : AppPayFail.values()) {
            if (appPayFail.getCode() == code) {
                return appPayFail;
            }
        }
        // Example: code 8890 returns CALL_STATUS_NOT_COMPATIBLE; code 1234 matches nothing and
        // returns DEFAULT.
        return DEFAULT;
    }

}
