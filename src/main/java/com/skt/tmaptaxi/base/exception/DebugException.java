/*
 * Exception with a required message; mask 3 nulls code and status while keeping the message.
 */
package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.Intrinsics;

/**
 * 디버깅용 예외.
 */
public final class DebugException extends ApiException {

    public DebugException(String debugMessage) {
        super(null, null, debugMessage, 3, null);
        Intrinsics.checkParameterIsNotNull(debugMessage, "debugMessage");
    }

}
