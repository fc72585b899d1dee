/*
 * Display name plus a list of key IDs. It has setters only, and the list is stored by reference.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import java.util.List;

public class ClientInfo {

    private String displayName;

    private List<String> keyIds;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setKeyIds(List<String> keyIds) {
        this.keyIds = keyIds;
    }
}
