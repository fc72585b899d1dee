/*
 * Holds OIDC authorize parameter values as enums, each constant carrying the lower-case string
 * sent in a request. The lookup methods compare incoming strings ignoring case and fall back to a
 * fixed default, so they never return null.
 */
package com.skplanet.fido.uaf.tidclient.util;

/**
 * OIDC authorize request values.
 */
public class Request {

    public enum ACR {
        BIO_FPT("bio-fpt"), PIN("pin"), POS("pos");

        /**
         * Wire string for this ACR value, e.g. "bio-fpt" for BIO_FPT.
         */
        private final String value;

        ACR(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DISPLAY {
        APP("app"), NONE("none"), SESSION("session"), PAGE("page");

        private final String value;

        DISPLAY(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Unknown or missing values give PAGE.
         */
        public static DISPLAY getDisplay(String value) {
            for (DISPLAY display : values()) {
                // equalsIgnoreCase with a null argument is false, so null falls through to PAGE;
                // e.g. "Session" gives SESSION.
                if (display.value.equalsIgnoreCase(value)) return display;
            }
            return PAGE;
        }
    }

    public enum FIDO_TYPE {
        /**
         * Has no wire string, unlike the other enums here.
         */
        REG, AUTH, DEREG
    }

    public enum PROMPT {
        /**
         * FIDO_DEREGISTRATION is sent as "fido_dereg", not as its constant name.
         */
        FIDO_REG("fido_reg"), FIDO_AUTH("fido_auth"), FIDO_DEREGISTRATION("fido_dereg"), LOGIN("login");

        private final String value;

        PROMPT(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Unknown or missing values give LOGIN.
         */
        public static PROMPT getValue(String value) {
            // This static getValue(String) overloads the instance getValue(); e.g. "FIDO_DEREG"
            // gives FIDO_DEREGISTRATION, and "consent" gives LOGIN.
            for (PROMPT prompt : values()) {
                if (prompt.value.equalsIgnoreCase(value)) return prompt;
            }
            return LOGIN;
        }
    }

    public enum RESPONSE_MODE {
        /**
         * The only mode, sent as "scheme".
         */
        SCHEME("scheme");

        private final String value;

        RESPONSE_MODE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RESPONSE_TYPE {
        CODE("code");

        private final String value;

        RESPONSE_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Unknown or missing values give CODE.
         */
        public static RESPONSE_TYPE getType(String value) {
            // With a single constant, every input, matching or not, yields CODE.
            for (RESPONSE_TYPE type : values()) {
                if (type.value.equalsIgnoreCase(value)) return type;
            }
            return CODE;
        }
    }
}
