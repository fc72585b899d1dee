/*
 * A thin wrapper over android.util.Log: debug and info lines pass only after setEnabled(true),
 * while warn and error lines are always written, under the shared tag unless another tag is given.
 */
package tid.sktelecom.ssolib.common;

import android.util.Log;

/**
 * SDK log: every line goes out under one tag, debug and info lines only while logging is on.
 */
public class Logger {

    private static final String TAG = "SSOLib";

    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * A null message is written as the text "null" through String.valueOf, here and in the other
     * methods.
     */
    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
