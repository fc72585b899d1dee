/*
 * Holds four channel-binding strings that Gson maps to and from the JSON keys serverEndPoint,
 * tlsServerCertificate, tlsUnique and cid_pubkey. Each field is an independent string with a plain
 * getter and setter, and any field left unset stays null.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.protocol;

import com.google.gson.annotations.SerializedName;

public class ChannelBinding {

    @SerializedName(value = "serverEndPoint")
    private String serverEndPoint;

    @SerializedName(value = "tlsServerCertificate")
    private String tlsServerCertificate;

    @SerializedName(value = "tlsUnique")
    private String tlsUnique;

    /**
     * The annotation pins the JSON key, so the Java field can be renamed without changing the wire
     * format. The getter and setter names follow the underscored spelling.
     */
    @SerializedName(value = "cid_pubkey")
    private String cid_pubkey;
    
    public String getServerEndPoint() {
        return serverEndPoint;
    }

    public void setServerEndPoint(String serverEndPoint) {
        this.serverEndPoint = serverEndPoint;
    }

    public String getTlsServerCertificate() {
        return tlsServerCertificate;
    }

    public void setTlsServerCertificate(String tlsServerCertificate) {
        this.tlsServerCertificate = tlsServerCertificate;
    }

    public String getTlsUnique() {
        return tlsUnique;
    }

    public void setTlsUnique(String tlsUnique) {
        this.tlsUnique = tlsUnique;
    }

    public String getCid_pubkey() {
        return cid_pubkey;
    }

    public void setCid_pubkey(String cid_pubkey) {
        this.cid_pubkey = cid_pubkey;
    }

    
}
