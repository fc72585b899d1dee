/*
 * Stand-in for the card OCR SDK (native recognition engine and its cloud licence), which can't be
 * had: only the members that the card recognizer calls. There is no engine here, so every engine
 * call answers with an error code, and the licence check always refuses.
 */
package com.sinovoice.hcicloudsdk.api.ocr;

import android.graphics.Bitmap;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.ocr.OcrRecogResult;

public class HciCloudOcr {
    public static int hciOcrInit(String config) {
        return HciCloudSys.ERROR_ENGINE_UNAVAILABLE;
    }

    public static int hciOcrSessionStart(String config, Session session) {
        return HciCloudSys.ERROR_ENGINE_UNAVAILABLE;
    }

    public static int hciOcrSessionStop(Session session) {
        return 0;
    }

    public static int hciOcrSetImageByAndroidBitmap(Session session, Bitmap bitmap) {
        return HciCloudSys.ERROR_ENGINE_UNAVAILABLE;
    }

    public static int hciOcrRecog(Session session, String config, Object template, OcrRecogResult result) {
        return HciCloudSys.ERROR_ENGINE_UNAVAILABLE;
    }

    public static int hciOcrRelease() {
        return 0;
    }
}
