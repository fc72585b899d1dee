/*
 * Holds the numeric UAF tag and algorithm codes as enums. Each enum wraps its int value and has a
 * toEnumType that scans its values in order. A value with no match gives that enum's sentinel
 * (TAG_UNDEFINED, UNDEFINED or NONE), each of which holds 0, so looking up 0 also gives the
 * sentinel.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator;

/**
 * UAF v1 TLV tags and algorithm codes (UAF Registry of Predefined Values, UAF Authenticator
 * Commands). Tags with bit 0x1000 set are containers whose value is further TLV.
 */
public class CommonConstants {

    /**
     * Authenticator command and command response tags.
     */
    public enum CommandTag {
        /**
         * Command tags share their low byte with their response tags, which have 0x36 as the high
         * byte. For example, REGISTER is 0x3402 and its response is 0x3602.
         */
        TAG_UAFV1_GETINFO_CMD(0x3401), TAG_UAFV1_REGISTER_CMD(0x3402), TAG_UAFV1_SIGN_CMD(0x3403),
        TAG_UAFV1_DEREGISTER_CMD(0x3404), TAG_UAFV1_OPEN_SETTINGS_CMD(0x3406),
        TAG_UAFV1_GETINFO_CMD_RESPONSE(0x3601), TAG_UAFV1_REGISTER_CMD_RESPONSE(0x3602),
        TAG_UAFV1_SIGN_CMD_RESPONSE(0x3603), TAG_UAFV1_DEREGISTER_CMD_RESPONSE(0x3604),
        TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE(0x3606), TAG_UNDEFINED(0);

        private final int value;

        CommandTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * For example, 0x3603 gives TAG_UAFV1_SIGN_CMD_RESPONSE, and 0x3405 gives TAG_UNDEFINED.
         */
        public static CommandTag toEnumType(int value) {
            for (CommandTag tag : values()) {
                if (tag.value == value) return tag;
            }
            return TAG_UNDEFINED;
        }

        public static boolean isCommandTag(int value) {
            // Only the high byte is tested, so 0x3405 counts as a command tag even though
            // toEnumType maps it to TAG_UNDEFINED.
            return (value & 0xFF00) == 0x3400;
        }

        public static boolean isCommandResponseTag(int value) {
            return (value & 0xFF00) == 0x3600;
        }
    }

    /**
     * Tags of the fields inside authenticator commands and their responses.
     */
    public enum AuthCmdTag {
        /**
         * 0x3802 and 0x3811 have bit 0x1000 set and so hold nested TLV. The 0x28xx tags carry
         * plain values.
         */
        TAG_KEYHANDLE(0x2801), TAG_USERNAME_AND_KEYHANDLE(0x3802), TAG_USERVERIFY_TOKEN(0x2803),
        TAG_APPID(0x2804), TAG_KEYHANDLE_ACCESS_TOKEN(0x2805), TAG_USERNAME(0x2806),
        TAG_ATTESTATION_TYPE(0x2807), TAG_STATUS_CODE(0x2808), TAG_AUTHENTICATOR_METADATA(0x2809),
        TAG_ASSERTION_SCHEME(0x280A), TAG_TC_DISPLAY_PNG_CHARACTERISTICS(0x280B),
        TAG_TC_DISPLAY_CONTENT_TYPE(0x280C), TAG_AUTHENTICATOR_INDEX(0x280D), TAG_API_VERSION(0x280E),
        TAG_AUTHENTICATOR_ASSERTION(0x280F), TAG_TRANSACTION_CONTENT(0x2810),
        TAG_AUTHENTICATOR_INFO(0x3811), TAG_SUPPORTED_EXTENSION_ID(0x2812), TAG_UNDEFINED(0);

        private final int value;

        AuthCmdTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AuthCmdTag toEnumType(int value) {
            for (AuthCmdTag tag : values()) {
                if (tag.value == value) return tag;
            }
            return TAG_UNDEFINED;
        }
    }

    /**
     * Tags of the UAF protocol's assertions.
     */
    public enum UAFProtocolTag {
        /**
         * The 0x3Exx tags have bit 0x1000 set and hold nested TLV, while the 0x2Exx tags, such as
         * TAG_SIGNATURE 0x2E06, hold raw values.
         */
        TAG_UAFV1_REG_ASSERTION(0x3E01), TAG_UAFV1_AUTH_ASSERTION(0x3E02), TAG_UAFV1_KRD(0x3E03),
        TAG_UAFV1_SIGNED_DATA(0x3E04), TAG_ATTESTATION_CERT(0x2E05), TAG_SIGNATURE(0x2E06),
        TAG_ATTESTATION_BASIC_FULL(0x3E07), TAG_ATTESTATION_BASIC_SURROGATE(0x3E08), TAG_KEYID(0x2E09),
        TAG_FINAL_CHALLENGE(0x2E0A), TAG_AAID(0x2E0B), TAG_PUB_KEY(0x2E0C), TAG_COUNTERS(0x2E0D),
        TAG_ASSERTION_INFO(0x2E0E), TAG_AUTHENTICATOR_NONCE(0x2E0F), TAG_TRANSACTION_CONTENT_HASH(0x2E10),
        TAG_UNDEFINED(0);

        private final int value;

        UAFProtocolTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static UAFProtocolTag toEnumType(int value) {
            for (UAFProtocolTag tag : values()) {
                if (tag.value == value) return tag;
            }
            return TAG_UNDEFINED;
        }
    }

    /**
     * Signature algorithms.
     */
    public enum AuthenticationAlgorithm {
        /**
         * ECDSA on secp256r1 with SHA-256 and a DER-encoded signature has code 0x02.
         */
        UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER(0x02), UNDEFINED(0);

        private final int value;

        AuthenticationAlgorithm(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AuthenticationAlgorithm toEnumType(int value) {
            for (AuthenticationAlgorithm algorithm : values()) {
                if (algorithm.value == value) return algorithm;
            }
            return UNDEFINED;
        }

        /**
         * The algorithm defined here hashes with SHA-256.
         */
        public static String getHashAlgorithm(AuthenticationAlgorithm algorithm) {
            // The argument is ignored, so every input, including UNDEFINED, gives SHA-256.
            return "SHA-256";
        }
    }

    /**
     * Public key encodings.
     */
    public enum PubKeyRepresentationFormat {
        /**
         * X9.62 DER public key encoding has code 0x101.
         */
        UAF_ALG_KEY_ECC_X962_DER(0x101), NONE(0);

        private final int value;

        PubKeyRepresentationFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PubKeyRepresentationFormat toEnumType(int value) {
            for (PubKeyRepresentationFormat format : values()) {
                if (format.value == value) return format;
            }
            return NONE;
        }
    }
}
