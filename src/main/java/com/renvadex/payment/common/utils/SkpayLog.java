/*
 * Logging facade where only debug and error messages reach Logcat, under one fixed tag; every
 * other level does nothing. Each emitted line starts with the calling method's name and ends with
 * its file and line.
 */
package com.renvadex.payment.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class SkpayLog {
    public static void logVerbose(String message) {
    }

    public static void logVerboseException(String message, Throwable throwable) {
    }

    public static void logDebug(String message) {
        Log.d("SKPaySDK", buildLogMessage(message));
    }

    public static void logDebugException(String message, Throwable throwable) {
    }

    public static void logWarn(String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logError(String message) {
        Log.e("SKPaySDK", buildLogMessage(message));
    }

    public static void logTrace(String message) {
    }

    public static void logEvent(String message) {
    }

    private static String buildLogMessage(String message) {
        // The fixed depth 4 assumes exactly one logging method sits between the caller and
        // buildLogMessage, so the caller is named correctly only when logDebug or logError is
        // called directly.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();
        sb.append(caller.getMethodName());
        // Marker messages replace the text and skip the separating space, so logDebug("_in_")
        // inside pay() gives "pay In  - [File line:N]".
        if (TextUtils.equals(message, "_func_") || TextUtils.equals(message, "_in_")) {
            message = " In ";
        } else if (TextUtils.equals(message, "_out_")) {
            message = " Out ";
        } else {
            sb.append(" ");
        }

        sb.append(message)
                .append(" - [")
                .append(caller.getFileName())
                .append(" line:")
                .append(caller.getLineNumber())
                .append("]");

        return sb.toString();
    }
}
