/*
 * Maps between the UAFIntentType strings of the FIDO operation intent and their position in this
 * list.
 */
package com.skplanet.fido.uaf.tidclient;

/**
 * UAFIntentType extra values of the org.fidoalliance.intent.FIDO_OPERATION intent.
 */
public enum UafIntentType {
    DISCOVER, DISCOVER_RESULT, CHECK_POLICY, CHECK_POLICY_RESULT, UAF_OPERATION, UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS;

    public static String valueOf(int code) {
        // Treats the code as the ordinal, so 2 gives "CHECK_POLICY". A code below 0 or above 6
        // throws ArrayIndexOutOfBoundsException.
        return values()[code].name();
    }
}
