/*
 * Checked FidoException subtype that carries only a message.
 */
package com.skplanet.fido.core;

public class ClientException extends FidoException {
    public ClientException(final String msg) {
        super(msg);
    }
}
