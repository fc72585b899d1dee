/*
 * Sends page views, events and LogForm records to the backends named in Tool: Firebase, TTS and
 * Adbrix. Each Tool constant wraps one backend singleton, so the generic page and event methods
 * just loop over the chosen constants and call the IAnalytics method on each. The LogForm methods
 * switch on each constant instead, because each backend takes the record in a different shape.
 * Calls that name no tools use Tool.values(), so backends are reached in declaration order. Debug
 * events skip the Tool list and go only to TTS and the crash-log reporter.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics;

import com.skplanet.tmaptaxi.android.passenger.analytics.adbrix.AdbrixPassengerAnalytics;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerAnalytics;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.analytics.tts.TtsPassengerAnalytics;
import com.skt.tmaptaxi.base.analytics.firebase.FirebaseTracker;
import com.skt.tmaptaxi.base.data.log.LogForm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Firebase, TTS, Adbrix 에 데이터를 전송한다.
 */
public final class AnalyticsTool {

    /**
     * Shared instance; every method is static and the class has no other fields, so it carries no
     * state.
     */
    public static final AnalyticsTool instance;

    static {
        instance = new AnalyticsTool();
    }

    private AnalyticsTool() {

    }

    /**
     * Each constant holds its backend's singleton. Declaration order (FIREBASE, TTS, ADBRIX) is
     * the delivery order for every all-tools call.
     */
    public enum Tool {
        FIREBASE(FirebasePassengerAnalytics.instance),
        TTS(TtsPassengerAnalytics.INSTANCE),
        ADBRIX(AdbrixPassengerAnalytics.instance)
        ;

        private final IAnalytics<?> analytics;

        private Tool(IAnalytics<?> analytics) {
            this.analytics = analytics;
        }

        public IAnalytics<?> getAnalytics() {
            return analytics;
        }
    }

    /**
     * 지정한 도구들에 페이지를 전송한다.
     *
     * @param pageId
     * @param tools
     */
    public static void trackPage(String pageId, Tool... tools) {
        // Throws on a null pageId or tools array before any backend is called.
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(tools, "tools");

        // An empty array sends nothing, and a tool listed twice receives the page twice.
        for (Tool tool : tools) {
            tool.getAnalytics().trackPage(pageId);
        }
    }

    /**
     * 지정한 도구들에 이벤트를 전송한다.
     */
    public static void trackEvent(String categoryId, String actionId, Tool... tools) {
        // actionId is not checked here; a null is passed on, and the Adbrix and Firebase backends
        // then skip sending.
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        Intrinsics.checkParameterIsNotNull(tools, "tools");

        for (Tool tool : tools) {
            tool.getAnalytics().trackEvent(categoryId, actionId);
        }
    }

    /**
     * 모든 도구에 이벤트를 전송한다.
     *
     * @param categoryId
     * @param actionId
     */
    public static void trackEvent(String categoryId, String actionId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        // Tool.values() returns a new array on each call, ordered FIREBASE, TTS, ADBRIX.
        trackEvent(categoryId, actionId, Tool.values());
    }

    /**
     * 모든 도구에 LogForm 을 전송한다. Firebase 에는 LogForm 의 Firebase 매개변수를 전송한다.
     *
     * @param logForm
     */
    public static void trackLogForm(LogForm logForm) {
        Intrinsics.checkParameterIsNotNull(logForm, "logForm");
        Tool[] tools = Tool.values();
        for (Tool tool : tools) {
            // There is no default branch, so a Tool constant added later is silently skipped here
            // until it gets its own case.
            switch (tool) {
                case TTS:
                    TtsPassengerAnalytics.INSTANCE.sendLog(logForm);
                    break;
                // Firebase gets the record's own event parameter, not its page id. Because
                // FIREBASE comes first in the loop, a null parameter throws before TTS or Adbrix
                // receive anything.
                case FIREBASE: {
                    FirebaseTracker.EventParameter firebaseParam = logForm.getFirebaseParam();
                    Intrinsics.checkExpressionValueIsNotNull(firebaseParam, "logForm.firebaseParam");
                    FirebasePassengerAnalytics.instance.trackParam(firebaseParam);
                    break;
                }
                case ADBRIX:
                    AdbrixPassengerAnalytics.instance.trackLogForm(logForm);
                    break;
            }
        }
    }

    /**
     * 모든 도구에 LogForm 을 전송한다. Firebase 에는 페이지로 전송한다.
     *
     * @param logForm
     */
    public static void trackLogFormWithPage(LogForm logForm) {
        Intrinsics.checkParameterIsNotNull(logForm, "logForm");
        Tool[] tools = Tool.values();
        for (Tool tool : tools) {
            switch (tool) {
                case TTS:
                    TtsPassengerAnalytics.INSTANCE.sendLog(logForm);
                    break;
                // The only difference from trackLogForm is here: Firebase receives the page id as
                // a page view. A null page id throws before the other two backends run.
                case FIREBASE: {
                    String pageId = logForm.getPageId();
                    Intrinsics.checkExpressionValueIsNotNull(pageId, "logForm.pageId");
                    FirebasePassengerAnalytics.instance.trackPage(pageId);
                    break;
                }
                case ADBRIX:
                    AdbrixPassengerAnalytics.instance.trackLogForm(logForm);
                    break;
            }
        }
    }

    /**
     * 모든 도구에 페이지를 전송한다.
     *
     * @param pageId
     */
    public static void trackPage(String pageId) {
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        // Has the same effect as trackPage(pageId, Tool.values()).
        Tool[] tools = Tool.values();
        for (Tool tool : tools) {
            tool.getAnalytics().trackPage(pageId);
        }
    }

    /**
     * Unlike the other methods, null arguments return silently instead of throwing. The
     * debug-flagged form goes to TTS and to the crash reporter's error log; Firebase analytics and
     * Adbrix are not called.
     */
    public static void trackDebugEvent(String categoryId, String actionId) {
        if (categoryId == null || actionId == null) return;
        LogForm logForm = LogForm.getInstance(categoryId, actionId).setDebug();
        Intrinsics.checkExpressionValueIsNotNull(logForm, "logForm");
        TtsPassengerAnalytics.INSTANCE.sendLog(logForm);
        FirebasePassengerLogger.instance.logError(categoryId, actionId);
    }

}
