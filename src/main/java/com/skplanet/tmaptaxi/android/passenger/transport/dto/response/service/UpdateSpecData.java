/*
 * Update information from the server: the content text, the latest app version and an update type,
 * all kept as plain strings. This class does no version comparison or parsing of the type.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 업데이트 스팩정보
 */
public class UpdateSpecData {

    @JsonProperty("content")
    private String mContent;
    @JsonProperty("latestAppVersion")
    private String mLatestAppVersion;
    @JsonProperty("updateType")
    private String mUpdateType;

    public String getContent() {
        return mContent;
    }

    public String getLatestAppVersion() {
        return mLatestAppVersion;
    }

    public String getUpdateType() {
        return mUpdateType;
    }
}
