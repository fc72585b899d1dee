/*
 * IOException with a required message; isServerError returns true only for this type.
 */
package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ServerIOException extends IOException {

    public ServerIOException(String message) {
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

}
