/*
 * Reports non-fatal exceptions and app start details to Firebase Crashlytics. Callers build a
 * NonFatalEvent through NonFatalBuilderImpl, which seeds date, time and the last call id. They
 * then add category, screen, message or other parameters and pass the built event to
 * recordNonFatal. That method sets every parameter as a custom key before recording the throwable.
 */
package com.skt.tmaptaxi.base.analytics.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skt.tmaptaxi.base.TaxiBaseApplication;
import com.skt.tmaptaxi.base.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 예외 리포팅을 담당
 */
public final class CrashReporter {

    public static final CrashReporter instance = new CrashReporter();

    /**
     * Fetched once when the class loads and shared by every method.
     */
    private static final FirebaseCrashlytics crashlytics;

    static {
        crashlytics = FirebaseCrashlytics.getInstance();
    }

    private CrashReporter() {
        //singleton
    }

    public final void logMessage(String message) {
        crashlytics.log(message);
    }

    public final void recordNonFatal(NonFatalEvent nonFatalParam) {
        Map<String, String> params = nonFatalParam.getParams();
        if (params != null) {
            // Each entry becomes a custom key; a key set again replaces its earlier value.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                crashlytics.setCustomKey(key, value);
            }
        }

        // Recorded after the keys so that they are attached to this report.
        crashlytics.recordException(nonFatalParam.getThrowable());
    }

    /**
     * 앱 시작 시 사용자 ID와 시작 일시를 기록
     */
    public final void recordAppStart(String startMessage) {
        // A null value leaves any earlier user id in place.
        if (startMessage != null) {
            crashlytics.setUserId(startMessage);
        }
        // The date is written as eight digits of year, month and day; the time is hours, minutes
        // and seconds on a 24-hour clock.
        crashlytics.setCustomKey("appStartDate", DateUtil.INSTANCE.formatTimestampOrEmpty(System.currentTimeMillis(), "yyyyMMdd"));
        crashlytics.setCustomKey("appStartTime", DateUtil.INSTANCE.formatTimestampOrEmpty(System.currentTimeMillis(), "HH:mm:ss"));
    }

    public interface CategoryProvider {
        String getCategory();
    }

    public static class NonFatalEvent {

        private final Throwable throwable;
        private final Map<String, String> params;

        public NonFatalEvent(Throwable throwable, Map<String, String> params) {
            this.throwable = throwable;
            this.params = params;
        }

        public final Throwable getThrowable() {
            return throwable;
        }

        public final Map<String, String> getParams() {
            return params;
        }

        public interface NonFatalBuilder {

            NonFatalBuilderImpl setCategory(CategoryProvider category);

            NonFatalBuilder setScreen(String screen);

            NonFatalBuilder setMessage(String message);

            NonFatalBuilder putParam(String key, String value);

            NonFatalEvent build();
        }

        public static class NonFatalBuilderImpl implements NonFatalBuilder {

            public static final BuilderDefaults defaults = new BuilderDefaults();

            private final Throwable throwable;
            private final Map<String, String> params;

            /**
             * The builder starts with the date and time of construction, plus lastCallId when the
             * application holds one.
             */
            public NonFatalBuilderImpl(Throwable throwable) {
                this.throwable = throwable;

                // Builder Defaults 설정
                params = new HashMap<>();
                params.put("date", DateUtil.INSTANCE.formatTimestampOrEmpty(System.currentTimeMillis(), "yyyyMMdd"));
                params.put("time", DateUtil.INSTANCE.formatTimestampOrEmpty(System.currentTimeMillis(), "HH:mm:ss"));
                Long lastCallId = TaxiBaseApplication.Companion.requireInstance().getLongValue();
                if (lastCallId != null) {
                    params.put("lastCallId", String.valueOf(lastCallId));
                }
            }

            @Override
            public NonFatalBuilderImpl setCategory(CategoryProvider category) {
                params.put("category", category.getCategory());
                return this;
            }

            /**
             * Stores the text directly when no CategoryProvider is at hand.
             */
            public NonFatalBuilder setCategory(String category) {
                params.put("category", category);
                return this;
            }

            @Override
            public NonFatalBuilder setScreen(String screen) {
                // A null screen is stored as null, unlike message and putParam.
                params.put("screen", screen);
                return this;
            }

            @Override
            public NonFatalBuilder setMessage(String message) {
                // A null message leaves any earlier message in place.
                if (message != null) {
                    params.put("message", message);
                }
                return this;
            }

            @Override
            public NonFatalBuilder putParam(String key, String value) {
                // Null values become empty strings; a repeated key replaces the earlier value,
                // including the seeded date, time or lastCallId.
                params.put(key, value == null ? "" : value);
                return this;
            }

            @Override
            public NonFatalEvent build() {
                // The event keeps this builder's own map, so parameters added after build also
                // appear in that event.
                return new NonFatalEvent(throwable, params);
            }

            public static final class BuilderDefaults {}
        }
    }
}
