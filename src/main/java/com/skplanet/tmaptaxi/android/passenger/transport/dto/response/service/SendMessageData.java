/*
 * Result of sending a message: a call id and a send time, both held as long values exactly as the
 * JSON gives them.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SendMessageData {

    @JsonProperty("callId")
    private long mCallId;
    @JsonProperty("sentAt")
    private long mSentAt;

    public long getCallId() {
        return mCallId;
    }

    public long getSentAt() {
        return mSentAt;
    }

}
