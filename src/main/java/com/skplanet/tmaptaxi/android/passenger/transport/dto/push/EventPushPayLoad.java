package com.skplanet.tmaptaxi.android.passenger.transport.dto.push;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data of an event push message: the deep link it opens and the push id reported back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventPushPayLoad {
    @JsonProperty("link")
    private String mLink;
    @JsonProperty("pushId")
    private long mPushId;

    public String getLink() {
        return mLink;
    }

    public long getPushId() {
        return mPushId;
    }
}
