package com.skplanet.fido.core;

/**
 * Base class for the checked exceptions of this library.
 */
public class FidoException extends Exception {

    @SuppressWarnings("UnusedDeclaration")
    public FidoException(final String msg) {
        super(msg);
    }

    @SuppressWarnings("UnusedDeclaration")
    public FidoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
