/*
 * Its key ID text names the alias and the counter to delete.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command;

public class DeregisterCommand extends AuthenticatorCommand {
    private String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
