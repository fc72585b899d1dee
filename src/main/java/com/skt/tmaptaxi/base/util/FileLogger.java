/*
 * Works out once, when the class loads, a log directory path under the application's external
 * files directory; writeLog takes a message and a file name that must not be null.
 */
package com.skt.tmaptaxi.base.util;

import com.skt.tmaptaxi.base.TaxiBaseApplication;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileLogger {
    private static final String logDirectory;

    public static final void writeLog(String message, String fileName) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
    }

    static {
        File file = TaxiBaseApplication.Companion.requireInstance().getExternalFilesDir(null);
        logDirectory = (file != null ? file.getAbsolutePath() : null) + "/log/";
    }
}
