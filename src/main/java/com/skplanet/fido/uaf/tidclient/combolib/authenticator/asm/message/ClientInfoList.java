/*
 * Wraps a list of ClientInfo entries that is stored by reference; it stays null until set.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm.message;

import java.util.List;

public class ClientInfoList extends BaseMessage {

    private List<ClientInfo> clientInfos;

    public ClientInfoList() {
    }

    public void setClientInfos(List<ClientInfo> clientInfos) {
        this.clientInfos = clientInfos;
    }
}
