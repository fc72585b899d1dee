package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ServerException2 extends IOException {

    public ServerException2(String message) {
        super(message);
        // A null message still throws, but only after the superclass constructor has run.
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

}
