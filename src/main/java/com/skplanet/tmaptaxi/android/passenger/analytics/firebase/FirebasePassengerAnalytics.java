/*
 * Forwards page views, events and prebuilt event parameters to FirebaseTracker, using a substring
 * test to filter ids. Each call is also echoed into the developer log view when developer mode is
 * on. That echo is written whether or not the Firebase send happened, so the view can show entries
 * that never reached Firebase.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics.firebase;

import com.skplanet.tmaptaxi.android.passenger.analytics.AbsAnalytics;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skt.tmaptaxi.base.analytics.firebase.FirebaseTracker;
import com.skt.tmaptaxi.base.logging.DevLogView;
import com.skt.tmaptaxi.base.util.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FirebasePassengerAnalytics extends AbsAnalytics<FirebaseTracker.EventParameter> {

    private static final FirebaseTracker tracker;

    public static final FirebasePassengerAnalytics instance;

    static {
        instance = new FirebasePassengerAnalytics();
        tracker = FirebaseTracker.instance;

    }

    private FirebasePassengerAnalytics() {

    }

    @Override
    public void trackPage(String screenId) {
        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        // IDs that are part of "unknown" are not sent to Firebase
        if (!StringsKt.contains("unknown", screenId, false)) {
            // The test checks whether "unknown" contains screenId, not the other way round, and it
            // is case-sensitive: "known" is dropped, while "unknown_main" is sent because it is
            // longer than "unknown".
            Logger.logDebug("Analytics:Firebase", "trackingEvent : pageId = " + screenId);
            // Page views are logged under the fixed event name "pageview", with the screen id
            // passed second.
            tracker.logEvent("pageview", screenId, null);
        }

        logDebug("[SCREEN] : pageId = " + screenId);
    }

    @Override
    public void trackEvent(String categoryId, String actionId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");

        // A null actionId, or a categoryId that occurs inside "unknown", skips the send. Note the
        // argument order below: actionId is the Firebase event name and categoryId comes second.
        if (actionId != null && !StringsKt.contains("unknown", categoryId, false)) {
            Logger.logDebug("Analytics:Firebase", "trackingEvent : pageId = " + categoryId + " actionId = " + actionId);
            tracker.logEvent(actionId, categoryId, null);
        }

        // Runs even when the send was skipped.
        this.logDebug("[EVENT] : pageId = " + categoryId + ", actionId = " + actionId);
    }

    public void trackParam(FirebaseTracker.EventParameter analyticsData) {
        Intrinsics.checkParameterIsNotNull(analyticsData, "analyticsData");

        String category = analyticsData.getCategory();
        // Filters on the parameter's own category, using the same substring-of-"unknown" rule as
        // the page and event methods.
        if (!StringsKt.contains("unknown", category, false)) {
            Logger.logDebug("Analytics:Firebase", "send : " + analyticsData);
            tracker.logEvent(analyticsData);
        }

        this.logDebug("[EVENT] : " + analyticsData);
    }

    /**
     * Does nothing unless developer mode is on and a DevLogView instance exists.
     */
    private void logDebug(String message) {
        if (DebugPreference.isDeveloperMode()) {
            DevLogView devLogView = DevLogView.companion.getInstance();
            if (devLogView != null) {
                devLogView.appendEvent(message);
            }
        }

    }

}
