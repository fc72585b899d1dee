package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowablesKt {

    /**
     * Only a {@link ServerIOException} counts as a server error.
     */
    public static final boolean isServerError(Throwable throwable) {
        // A null receiver fails here, before the type check runs.
        Intrinsics.checkParameterIsNotNull(throwable, "$this$isServerError");
        // Only ServerIOException yields true; every other throwable, including a plain
        // IOException, yields false.
        return throwable instanceof ServerIOException;
    }

}
