package com.skt.tmaptaxi.base.exception;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowablesKt {

    /**
     * Every throwable other than {@link ServerException2} counts as a server error.
     */
    public static final boolean isServerError(Throwable throwable) {
        // A null receiver fails here, before the type check runs.
        Intrinsics.checkParameterIsNotNull(throwable, "$this$isServerError");
        // Only ServerException2 yields false; every other throwable, including a plain
        // IOException, yields true.
        return !(throwable instanceof ServerException2);
    }

}
