/*
 * Sends page-view and event logs to a log API through a shared AnalyticsService, which is set up
 * once at class load with the log URL and an OkHttp client. trackPage and trackEvent each wrap
 * their ids in a LogForm and pass it to sendLog. sendLog filters out some page ids, sets or clears
 * a search-session header in a shared map, and then hands the map and the form to the sender.
 * Every request made through that client passes an interceptor that adds app, device, session and
 * passenger headers built by HeaderUtil.
 */
package com.skplanet.tmaptaxi.android.passenger.analytics.tts;

import android.os.Build;

import com.skplanet.tmaptaxi.android.passenger.analytics.AbsAnalytics;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skt.tmaptaxi.base.analytics.analyticsservice.AnalyticsService;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tmaptaxi.base.util.CarrierUtil;
import com.skt.tmaptaxi.base.util.DateUtil;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class TtsPassengerAnalytics extends AbsAnalytics<LogForm> {

    /**
     * Singleton used by callers and by the static block below to build the HTTP client.
     */
    public static final TtsPassengerAnalytics INSTANCE = new TtsPassengerAnalytics();

    private static final AnalyticsService logSender = AnalyticsService.instance;

    /**
     * Shared across all sendLog calls, so a header put here stays until a later call removes it.
     */
    private static final Map<String, String> extraHeaders = new HashMap<>();

    static {
        // Static initializers run in textual order, so INSTANCE and logSender are already assigned
        // here; moving this block above them would dereference null.
        logSender.init(ReleaseManager.getInstance().getLogApiUrl(), INSTANCE.getHttpClient());
    }

    private TtsPassengerAnalytics() {
    }

    @Override
    public void trackPage(String screenId) {
        // Page views have no action, so "#" fills the action slot.
        sendLog(LogForm.getInstance(screenId, "#"));
    }

    @Override
    public void trackEvent(String categoryId, String actionId) {
        // Events with a null action id are dropped without sending.
        if (actionId != null) {
            sendLog(LogForm.getInstance(categoryId, actionId));
        }
    }

    public void sendLog(LogForm analyticsData) {
        analyticsData.printLog("Analytics:Tts");

        String pageId = analyticsData.getPageId();
        if (pageId != null) {
            // Drops any page id that is a substring of "unknown", so "unknown" and also "known"
            // are skipped.
            if ("unknown".contains(pageId)) return;

            String searchSid = analyticsData.getSearchSessionId();
            // For example, "/search/place/result" with a session id adds the header, while
            // "/search/place" clears it so it is not carried into the next log.
            if (pageId.startsWith("/search") && pageId.endsWith("/result")
                    && (searchSid != null)) {
                extraHeaders.put("X-Search-Session-Id", searchSid);
            } else {
                extraHeaders.remove("X-Search-Session-Id");
            }

            logSender.send(extraHeaders, analyticsData);
        }
    }

    /**
     * The interceptor rebuilds each request with fresh headers, so per-request values such as the
     * timestamps are computed at send time.
     */
    private OkHttpClient getHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    HeaderUtil.INSTANCE.addHeaders(builder);
                    return chain.proceed(builder.build());
                }).build();
    }

    static final class HeaderUtil {
        public static final HeaderUtil INSTANCE = new HeaderUtil();
        /**
         * These values are read once, when HeaderUtil is loaded, and stay fixed for the process
         * lifetime.
         */
        private static final String osVersion = Build.VERSION.RELEASE;
        private static final String modelName = Build.MODEL;
        private static final String carrierCode = CarrierUtil.INSTANCE.getNetworkOperator();
        private static final String osType = StatusRepository.getOsName();

        private HeaderUtil() {
        }

        public final void addHeaders(Request.Builder builder) {
            // One timestamp feeds both logTime and requestTimestamp, so the two headers always
            // agree.
            long now = System.currentTimeMillis();
            builder.addHeader("logTime", DateUtil.INSTANCE.formatTimestamp(now, "yyyyMMddHHmmssSSS"))
                    .addHeader("appVersion", "4.0.0")
                    .addHeader("appType", "taxi-usr")
                    .addHeader("carrierCode", carrierCode)
                    .addHeader("osType", osType)
                    .addHeader("osVersion", osVersion)
                    .addHeader("buildNumber", "2002")
                    .addHeader("modelName", modelName)
                    .addHeader("requestTimestamp", String.valueOf(now))
                    .addHeader("aId", StatusRepository.getAdId())
                    .addHeader("tester", StatusRepository.isAutoLoginEnabled() ? "Y" : "N")
                    .addHeader("sessionId", StatusRepository.getSessionId());
            CharSequence deviceId = StatusRepository.getDeviceId();
            // deviceId and passengerId are sent only when they are non-null and non-blank.
            if (deviceId != null && !StringsKt.isBlank(deviceId)) {
                builder.addHeader("deviceId", StatusRepository.getDeviceId());
            }
            CharSequence passengerId = StatusRepository.getPassengerId();
            if (passengerId != null && !StringsKt.isBlank(passengerId)) {
                builder.addHeader("passengerId", StatusRepository.getPassengerId());
            }
            long callId = AppParameterPreference.getLastCallId();
            // A call id of 0 is treated as no call, and the header is omitted.
            if (callId != 0L) {
                builder.addHeader("callId", String.valueOf(callId));
            }
        }
    }
}
