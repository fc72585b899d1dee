/*
 * Read-only holder for a user's status code and suspended flag, filled by Jackson from the
 * statusCode and suspended keys.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.common;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserStatusData {
    @JsonProperty("statusCode")
    private String mStatusCode;

    @JsonProperty("suspended")
    private boolean mSuspended;

    public String getStatusCode() {
        return mStatusCode;
    }

    public boolean isSuspended() {
        return mSuspended;
    }
}
