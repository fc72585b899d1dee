/*
 * Request body for leaving a call's user channel. It has the same fields and JSON keys as
 * EnterUserChannelForm, so only the values, such as the inherited command, tell the two bodies
 * apart.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LeaveUserChannelForm extends ChannelForm {

    private long mDriverId;

    private long mCallId;

    private long requestTimestamp;

    /**
     * The empty constructor still runs ChannelForm's constructor, which fills in app mode and
     * session id.
     */
    public LeaveUserChannelForm() {
    }

    @JsonProperty("driverid")
    public long getDriverId() {
        return mDriverId;
    }

    @JsonProperty("driverid")
    public void setDriverId(long driverId) {
        mDriverId = driverId;
    }

    @JsonProperty("callid")
    public void setCallId(long callId) {
        mCallId = callId;
    }

    @JsonProperty("callid")
    public long getCallId() {
        return mCallId;
    }

    @JsonProperty("requestTimestamp")
    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    @JsonProperty("requestTimestamp")
    public long getRequestTimestamp() {
        return requestTimestamp;
    }
}
