/*
 * Acknowledgement body for a taxi call status. It carries driver, call and passenger ids, a result
 * string, a message and a request timestamp, alongside the inherited app mode and session id.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TaxiCallStatusAckForm extends ChannelForm {

    private long mDriverId;

    private long mCallId;

    private long mPassengerId;

    private String mResult;

    private String mMsg;
    private long requestTimestamp;

    /**
     * The empty constructor still runs ChannelForm's, so app mode and session id are set at
     * creation.
     */
    public TaxiCallStatusAckForm() {
    }

    /**
     * "driverId" and "passengerId" are camel-case here, while EnterUserChannelForm uses "driverid"
     * and SignInForm uses "passengerid". Jackson matches keys exactly, so each form's spelling
     * must be kept.
     */
    @JsonProperty("driverId")
    public long getDriverId() {
        return mDriverId;
    }

    @JsonProperty("driverId")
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

    @JsonProperty("passengerId")
    public long getPassengerId() {
        return mPassengerId;
    }

    @JsonProperty("passengerId")
    public void setPassengerId(long passengerId) {
        mPassengerId = passengerId;
    }

    @JsonProperty("result")
    public String getResult() {
        return mResult;
    }

    @JsonProperty("result")
    public void setResult(String result) {
        mResult = result;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return mMsg;
    }

    @JsonProperty("msg")
    public void setMsg(String msg) {
        mMsg = msg;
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
