/*
 * Groups payment definitions that cannot be instantiated. PaymentType pairs a string code with a
 * display title, which is read from app resources when the enum initializes. fromCode turns a code
 * back into a constant and falls back to ON_SITE.
 */
package com.skplanet.tmaptaxi.android.passenger.business.payment;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentParameter {

    /**
     * The private constructor leaves the class usable only as a holder for its nested types.
     */
    private PaymentParameter() {
    }

    public enum PaymentType {
        APP_PAYMENT("APP", R.string.app_payment_title),
        ON_SITE("ONSITE", R.string.directly_payment_title),
        ;

        private final String code;
        private final String title;

        PaymentType(String code, int title) {
            this.code = code;
            this.title = TaxiPassengerApplication.getAppInstance().getString(title);
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public static PaymentType fromCode(String code) {
            for (PaymentType paymentType : PaymentType.values()) {
                // equals is called on the constant's code, so a null argument just fails every
                // match and returns ON_SITE instead of throwing.
                if (paymentType.getCode().equals(code)) {
                    return paymentType;
                }
            }
            // The match is case-sensitive. "APP" gives APP_PAYMENT, but "app" or any unknown code
            // gives ON_SITE.
            return ON_SITE;
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it is visible only to the compiler
     * and source tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppPayPasswordPolicy {
    }
}
