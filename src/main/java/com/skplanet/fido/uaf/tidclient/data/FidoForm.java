/*
 * Holds an authenticator's AAID and display name as set by callers; toString prints both, and
 * unset values appear as null.
 */
package com.skplanet.fido.uaf.tidclient.data;

public class FidoForm {

    private String fidoAaid;
    private String displayFido;

    public String getFidoAaid() {
        return fidoAaid;
    }

    public void setFidoAaid(String fidoAaid) {
        this.fidoAaid = fidoAaid;
    }

    public String getDisplayFido() {
        return displayFido;
    }

    public void setDisplayFido(String displayFido) {
        this.displayFido = displayFido;
    }

    @Override
    public String toString() {
        return "adid : " + fidoAaid + " (Display Name :" + displayFido + ")";
    }
}
