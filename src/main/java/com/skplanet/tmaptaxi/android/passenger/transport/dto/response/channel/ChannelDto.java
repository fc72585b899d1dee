/*
 * Maps one channel message with cmd, code, result and connectionid fields. The annotations sit on
 * the accessors, so the same JSON names are used both when reading and when writing, and unknown
 * incoming fields are skipped.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelDto {

    private String mCommand;
    private String mCode;
    private String mResult;
    private String mConnectionId;

    public ChannelDto() {
    }

    @JsonProperty("cmd")
    public String getCommand() {
        return mCommand;
    }

    @JsonProperty("cmd")
    public void setCommand(String command) {
        mCommand = command;
    }

    /**
     * With NON_EMPTY, a null or zero-length code is left out of the written JSON rather than sent
     * as a field.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("code")
    public String getCode() {
        return mCode;
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("code")
    public void setCode(String code) {
        mCode = code;
    }

    @JsonProperty("result")
    public String getResult() {
        return mResult;
    }

    @JsonProperty("result")
    public void setResult(String s) {
        mResult = s;
    }

    /**
     * The wire name is all lowercase, connectionid, unlike the camel-cased Java property.
     */
    @JsonProperty("connectionid")
    public void setConnectionId(String connectionId) {
        mConnectionId = connectionId;
    }

    @JsonProperty("connectionid")
    public String getConnectionId() {
        return mConnectionId;
    }


}
