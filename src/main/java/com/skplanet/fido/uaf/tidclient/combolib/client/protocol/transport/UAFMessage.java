package com.skplanet.fido.uaf.tidclient.combolib.client.protocol.transport;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a UAF protocol message{@link #uafProtocolMessage} and additional data{@link #additionalData}
 */
public class UAFMessage {

    /**
     * UAF protocol message
     */
    @SerializedName("uafProtocolMessage")
    private String uafProtocolMessage;

    /**
     * Additional data sent with the UAF protocol message
     */
    @SerializedName("additionalData")
    private Object additionalData;

    public UAFMessage() {
    }

    public UAFMessage(String uafProtocolMessage, Object additionalData) {
        this.uafProtocolMessage = uafProtocolMessage;
        this.additionalData = additionalData;
    }

    public String getUafProtocolMessage() {
        return uafProtocolMessage;
    }

    public void setUafProtocolMessage(String uafProtocolMessage) {
        this.uafProtocolMessage = uafProtocolMessage;
    }

    /**
     * Declared as Object, so after Gson parsing this holds whatever JSON shape arrived, such as a
     * map, list, string or number.
     */
    public Object getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Object additionalData) {
        this.additionalData = additionalData;
    }
}
