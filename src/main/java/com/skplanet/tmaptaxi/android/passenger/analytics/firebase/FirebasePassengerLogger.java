/*
 * Sends debug, error and info messages to the local Logger and, prefixed as "[tag] message", to
 * the CrashReporter message log. Non-fatal events go to CrashReporter.recordNonFatal unchanged. It
 * also defines a NonFatalEvent subtype with a throwable-based builder, and a CategoryProvider enum
 * whose constants return fixed category strings.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics.firebase;

import com.skt.tmaptaxi.base.analytics.firebase.CrashReporter;
import com.skt.tmaptaxi.base.util.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Crash 및 Error 로그
 */
public final class FirebasePassengerLogger {

    /**
     * Set in the static block below, after instance is built; the constructor never reads it.
     */
    private static final CrashReporter logger;

    public static final FirebasePassengerLogger instance = new FirebasePassengerLogger();

    private FirebasePassengerLogger() {

    }

    static {
        logger = CrashReporter.instance;
    }


    /**
     * The three log methods differ only in the Logger call. For example, logDebug("api",
     * "timeout") also records "[api] timeout" with the crash reporter.
     */
    public final void logDebug(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Logger.logDebug(tag, message);
        logMessage("[" + tag + "] " + message);
    }

    /**
     * Goes through Logger.logObject rather than a level-specific Logger call.
     */
    public final void logError(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Logger.logObject(tag, message);
        logMessage("[" + tag + "] " + message);
    }


    public final void logInfo(String tag, String message) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Logger.logMessage(tag, message);
        logMessage("[" + tag + "] " + message);
    }

    public final void logMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        logger.logMessage(message);
    }


    /**
     * No tag or prefix is added; the event is recorded as given.
     */
    public final void logNonFatal(CrashReporter.NonFatalEvent nonFatalParam) {
        Intrinsics.checkParameterIsNotNull(nonFatalParam, "nonFatalParam");

        logger.recordNonFatal(nonFatalParam);
    }


    public static final class NonFatalParam extends CrashReporter.NonFatalEvent {

        protected NonFatalParam() {
            // Both base-class arguments are null.
            super(null, null);
        }

        public static final class Builder extends CrashReporter.NonFatalEvent.NonFatalBuilderImpl {
            public Builder(Throwable throwable) {
                super(throwable);
                // Java requires the super call to come first, so the base builder receives the
                // throwable before this null check runs.
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            }
        }

    }

    /**
     * getCategory returns the string each constant was built with. RX and WEBVIEW are upper case,
     * while the other constants use lower-case snake case.
     */
    public static enum CategoryType implements CrashReporter.CategoryProvider {

        REST_API("rest_api"),
        WEB_SOCKET("web_socket"),
        CHANNEL("channel"),
        SYRUP_PAY("syrup_pay"),
        T_ID("t_id"),
        RX("RX"),
        WEBVIEW("WEBVIEW");

        private final String value;

        private CategoryType(String value) {
            this.value = value;
        }

        @Override
        public String getCategory() {
            return this.value;
        }

    }

}
