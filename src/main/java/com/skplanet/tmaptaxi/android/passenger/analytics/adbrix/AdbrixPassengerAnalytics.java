/*
 * Adapts page and event calls to the Adbrix tracker by wrapping them in a LogForm. Every path ends
 * in trackLogForm, which hands the form to AdBrixTracker.sendPageEvent. AnalyticsTool also calls
 * trackLogForm directly with full records.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics.adbrix;

import com.skplanet.tmaptaxi.android.passenger.analytics.AbsAnalytics;
import com.skt.tmaptaxi.base.analytics.adbrix.AdBrixTracker;
import com.skt.tmaptaxi.base.data.log.LogForm;

import kotlin.jvm.internal.Intrinsics;

public final class AdbrixPassengerAnalytics extends AbsAnalytics<LogForm> {

    private static final AdBrixTracker tracker;

    public static final AdbrixPassengerAnalytics instance;

    static {
        instance = new AdbrixPassengerAnalytics();
        tracker = AdBrixTracker.instance;

    }

    private AdbrixPassengerAnalytics() {

    }


    @Override
    public void trackPage(String screenId) {
        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        // A page view becomes a LogForm with the screen id in the category position and an empty
        // action.
        LogForm logForm = LogForm.getInstance(screenId, "");
        Intrinsics.checkExpressionValueIsNotNull(logForm, "LogForm.getInstance(screenId, \"\")");
        trackLogForm(logForm);
    }

    @Override
    public void trackEvent(String categoryId, String actionId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");

        // A null actionId drops the event without any log.
        if (actionId == null) return;

        AdbrixPassengerAnalytics analytics = instance;
        LogForm logForm = LogForm.getInstance(categoryId, actionId);
        Intrinsics.checkExpressionValueIsNotNull(logForm, "LogForm.getInstance(categoryId, it)");
        analytics.trackLogForm(logForm);

    }

    public void trackLogForm(LogForm analyticsData) {
        Intrinsics.checkParameterIsNotNull(analyticsData, "analyticsData");

        // Pages and events alike go out through sendPageEvent.
        tracker.sendPageEvent(analyticsData);

    }

}
