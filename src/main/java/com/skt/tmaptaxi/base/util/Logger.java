/*
 * Static logging entry points keyed by a tag. Each of them rejects a null tag with an exception,
 * and logMessage also rejects a null msg. logError$default supplies defaults for omitted arguments
 * before calling logError.
 */
package com.skt.tmaptaxi.base.util;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void logObject(String tag, Object object) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    public static final void logMessage(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    public static final void logException(String tag, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    public static final void logError(String tag, Object object, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    public static final void logDebug(String tag, Object object) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
    }

    /**
     * Each mask bit marks one omitted argument: with 1 the tag becomes "Taxi", with 2 the object
     * becomes "", and with 4 the throwable becomes null. Example: mask 5 keeps only the passed
     * object.
     */
    public static void logError$default(String tag, Object object, Throwable throwable, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tag = "Taxi";
        }
        if ((mask & 2) != 0) {
            object = "";
        }
        if ((mask & 4) != 0) {
            throwable = null;
        }
        logError(tag, object, throwable);
    }
}
