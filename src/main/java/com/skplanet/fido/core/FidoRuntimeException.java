/*
 * Unchecked library exception, used to wrap failures such as a missing MAC algorithm or a
 * compression I/O error.
 */
package com.skplanet.fido.core;

/**
 * Unchecked exception of this library.
 */
public class FidoRuntimeException extends RuntimeException {

    @SuppressWarnings("UnusedDeclaration")
    public FidoRuntimeException(final String msg) {
        super(msg);
    }

    @SuppressWarnings("UnusedDeclaration")
    public FidoRuntimeException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
