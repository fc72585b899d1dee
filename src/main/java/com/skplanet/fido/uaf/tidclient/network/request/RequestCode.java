package com.skplanet.fido.uaf.tidclient.network.request;

/**
 * Request codes of the FIDO operations, with the UAF operation each one asks the server for.
 */
public enum RequestCode {
    CHECK_POLICY(""), DISCOVER(""), REGISTRATION("Reg"), AUTHENTICATION("Auth"), TRANSACTION("Auth"),
    DEREGISTRATION("Dereg"), NOTIFY("");

    private final String operation;

    RequestCode(String operation) {
        this.operation = operation;
    }

    public static RequestCode valueOf(int requestType) {
        return values()[requestType];
    }

    public static String getOperation(int requestType) {
        return valueOf(requestType).operation;
    }
}
