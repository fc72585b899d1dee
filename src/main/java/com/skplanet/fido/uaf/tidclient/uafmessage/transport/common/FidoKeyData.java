package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

/**
 * A key registered on this device, sent as match criteria of a UAF request.
 */
public class FidoKeyData {
    private String aaid;
    private String keyID;

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }
}
