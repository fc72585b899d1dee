/*
 * Logs Firebase Analytics events built from an EventParameter, whose bundle carries the values
 * that are sent while a side map keeps a copy for toString. The tracker binds to the application
 * instance when the class loads, so the application object must exist before first use.
 */
package com.skt.tmaptaxi.base.analytics.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.skt.tmaptaxi.base.TaxiBaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Analytics 이벤트 로깅 담당
 */
public final class FirebaseTracker {

    public static final FirebaseTracker instance = new FirebaseTracker();
    private static final FirebaseAnalytics firebaseAnalytics;

    static {
        firebaseAnalytics = FirebaseAnalytics.getInstance(TaxiBaseApplication.Companion.requireInstance());
    }

    private FirebaseTracker() {
        //singleton
    }

    /**
     * The page id goes in as category, and the label only when non-null; ("click", "P1", null)
     * sends event click with category P1.
     */
    public final void logEvent(String event, String pageId, String eventLabel) {
        EventParameter parameter = new EventParameter(event);
        parameter.putParam("category", pageId);
        if (eventLabel != null) {
            parameter.putParam("label", eventLabel);
        }
        logEvent(parameter);
    }

    public final void logEvent(EventParameter parameter) {
        firebaseAnalytics.logEvent(parameter.getEventName(), parameter.getBundle());
    }

    public static final class EventParameter {

        private final String eventName;

        private Bundle bundle;
        private final Map<String, String> extras;

        public EventParameter(String event) {
            this.eventName = event;
            bundle = new Bundle();
            extras = new HashMap<>();
        }

        public final String getEventName() {
            return eventName;
        }

        public final Bundle getBundle() {
            return bundle;
        }

        public final EventParameter putParam(String key, String value) {
            // Written to both the bundle and extras; a repeated key replaces the old value in
            // both.
            bundle.putString(key, value);
            extras.put(key, value);
            return this;
        }

        public final EventParameter setCategory(String category) {
            // Goes only into the bundle, so toString shows it as pageId but not under extra.
            bundle.putString("category", category);
            return this;
        }

        public final String getCategory() {
            // Returns empty when no category has been set.
            return bundle.getString("category", "");
        }

        @Override
        public String toString() {
            return "Parameter{" +
                    "event='" + eventName + '\'' +
                    ", pageId='" + bundle.getString("category", "") + '\'' +
                    ", extra=" + extras +
                    '}';
        }
    }
}
