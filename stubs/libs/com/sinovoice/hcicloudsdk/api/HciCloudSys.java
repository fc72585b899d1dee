/*
 * Stand-in for the card OCR SDK (native recognition engine and its cloud licence), which can't be
 * had: only the members that the card recognizer calls. There is no engine here, so every engine
 * call answers with an error code, and the licence check always refuses.
 */
package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

import com.sinovoice.hcicloudsdk.common.AuthExpireTime;

public class HciCloudSys {
    /** No engine is present. */
    public static final int ERROR_ENGINE_UNAVAILABLE = 1;
    /** No cloud authorization yet (the recognizer then asks hciCheckAuth). */
    public static final int ERROR_NO_AUTH = 111;
    /** The licence server refused. */
    public static final int ERROR_AUTH_REFUSED = 112;

    public static int hciInit(String config, Context context) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public static int hciGetAuthExpireTime(AuthExpireTime expireTime) {
        return ERROR_NO_AUTH;
    }

    public static int hciCheckAuth() {
        return ERROR_AUTH_REFUSED;
    }

    public static int hciRelease() {
        return 0;
    }

    public static String hciGetErrorInfo(int errorCode) {
        switch (errorCode) {
            case 0: return "success";
            case ERROR_NO_AUTH: return "no authorization";
            case ERROR_AUTH_REFUSED: return "authorization refused";
            default: return "engine unavailable";
        }
    }
}
