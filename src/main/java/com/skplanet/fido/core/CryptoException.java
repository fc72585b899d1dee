/*
 * Checked FidoException subtype, thrown when a MAC key is rejected, optionally with a cause.
 */
package com.skplanet.fido.core;

public class CryptoException extends FidoException {
    public CryptoException(final String msg) {
        super(msg);
    }

    public CryptoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
