/*
 * Read-only view of a chat message; since there are no setters, Jackson fills the private fields
 * through their @JsonProperty annotations and skips unknown fields.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatMessageDto {
    @JsonProperty("cmd")
    private String mCommand;
    /**
     * Missing callId or sentAt parse as 0, so a 0 here cannot be told apart from an absent field.
     */
    @JsonProperty("callId")
    private long mCallId;
    @JsonProperty("message")
    private String mMessage;
    @JsonProperty("sentAt")
    private long mSentAt;

    public String getCommand() {
        return mCommand;
    }

    public long getCallId() {
        return mCallId;
    }

    public String getMessage() {
        return mMessage;
    }

    public long getSentAt() {
        return mSentAt;
    }
}
