/*
 * Base request body for channel messages, serialized by Jackson under the short keys given in each
 * @JsonProperty. The constructor stamps the current app mode and session id. Every subclass's
 * no-argument constructor runs it implicitly, so each form carries both without extra calls.
 * Command and code stay null until set.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.channel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

/**
 * 채널 통신을 위한 파라미터 정보
 */
public class ChannelForm {

    private String mCommand;

    private String mCode;

    private String mAppMode;

    private String mSessionId;

    public ChannelForm() {
        // Captured once at construction: "B" when the application reports being in the background,
        // otherwise "F". A form built in one state and sent later keeps the earlier value.
        setAppMode(TaxiPassengerApplication.getAppInstance().isInBackground() ? "B" : "F");
        setSessionId(StatusRepository.getSessionId());
    }

    @JsonProperty("cmd")
    public String getCommand() {
        return mCommand;
    }

    @JsonProperty("cmd")
    public void setCommand(String command) {
        mCommand = command;
    }

    @JsonProperty("code")
    public String getCode() {
        return mCode;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        mCode = code;
    }

    @JsonProperty("appMode")
    public String getAppMode() {
        return mAppMode;
    }

    @JsonProperty("appMode")
    public void setAppMode(String appMode) {
        mAppMode = appMode;
    }

    @JsonProperty("sessionId")
    public String getSessionId() {
        return mSessionId;
    }

    @JsonProperty("sessionId")
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    public String toString() {
        // Lists command, code and app mode only, not the session id.
        return "ChannelForm{" +
                "mCommand='" + mCommand + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mAppMode='" + mAppMode + '\'' +
                '}';
    }
}
