/*
 * Builds the HTTP header maps that identify device, app, user and active call on outgoing
 * requests, reading current values from StatusRepository, AppParameterPreference and AppInfo each
 * time it is called. buildHeaders returns raw values including a timestamp, ad id, session id and
 * callId, while buildEncodedHeaders returns a smaller set with every value URL-encoded as UTF-8.
 * Both add accessToken only for registered users and passengerId only when the tid name is
 * non-blank. The single instance is reached through INSTANCE and keeps no mutable state.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skt.tts.commonlib.util.AppInfo;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkHeaderUtil {

    public static final NetworkHeaderUtil INSTANCE = new NetworkHeaderUtil();
    /**
     * Read once when the class loads; if http.agent is unset it stays null, which buildHeaders
     * passes through and buildEncodedHeaders turns into an empty string.
     */
    private static final String userAgent =   System.getProperty("http.agent");

    private NetworkHeaderUtil() {
    }

    /**
     * mutableMapOf gives a LinkedHashMap, so headers keep this insertion order; requestTimestamp
     * is the current epoch milliseconds as decimal text, fresh on each call.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> headers = MapsKt.mutableMapOf(
                TuplesKt.to("User-Agent", userAgent),
                TuplesKt.to("deviceId", StatusRepository.getMdn()),
                TuplesKt.to("osType", StatusRepository.getOsName()),
                TuplesKt.to("appVersion", AppInfo.getAppVersion()),
                TuplesKt.to("userType", StatusRepository.getPlatformCode()),
                TuplesKt.to("requestTimestamp", System.currentTimeMillis() + ""),
                TuplesKt.to("aId", StatusRepository.getAdId()),
                TuplesKt.to("sessionId", StatusRepository.getSessionId()),
                TuplesKt.to("tester", StatusRepository.isAutoLoginEnabled() ? "Y" : "N"));

        // 회원인 경우
        Map<String, String> headerMap = headers;
        // headerMap aliases headers; nulling it for unregistered users is what skips the
        // accessToken put, so only registered users send one.
        if (!StatusRepository.isRegistered()) {
            headerMap = null;
        }
        if (headerMap != null) {
            headerMap.put("accessToken", AppParameterPreference.getAccessToken());
        }
        // A blank name such as "  " is treated like null, so passengerId is left out.
        String tidName = StatusRepository.getTidName();
        if (tidName != null) {
            if (StringsKt.isBlank(tidName)) {
                tidName = null;
            }
            if (tidName != null) {
                headers.put("passengerId", tidName);
            }
        }

        // 호출 중인 경우
        long lastCallId = AppParameterPreference.getLastCallId();
        // Zero means no call is remembered; any other value, e.g. 1234, is sent as callId "1234".
        boolean hasActiveCall = lastCallId != 0L;
        Long activeCallId = hasActiveCall ? lastCallId : null;
        if (activeCallId != null) {
            headers.put("callId", String.valueOf(activeCallId));
        }

        return headers;
    }

    /**
     * Leaves out requestTimestamp, aId, sessionId and callId, which buildHeaders adds.
     */
    public final Map<String, String> buildEncodedHeaders() {
        Map<String, String> headers =
                MapsKt.mutableMapOf(
                        TuplesKt.to("User-Agent", userAgent),
                        TuplesKt.to("deviceId", StatusRepository.getMdn()),
                        TuplesKt.to("osType", StatusRepository.getOsName()),
                        TuplesKt.to("appVersion", AppInfo.getAppVersion()),
                        TuplesKt.to("userType", StatusRepository.getPlatformCode()),
                        TuplesKt.to("tester", StatusRepository.isAutoLoginEnabled() ? "Y" : "N")
                );

        // 회원인 경우
        Map<String, String> headerMap = headers;
        if (!StatusRepository.isRegistered()) {
            headerMap = null;
        }
        if (headerMap != null) {
            headerMap.put("accessToken", AppParameterPreference.getAccessToken());
        }

        String tidName = StatusRepository.getTidName();
        if (tidName != null) {
            if (StringsKt.isBlank(tidName)) {
                tidName = null;
            }
            if (tidName != null) {
                headers.put("passengerId", tidName);
            }
        }
        // Presized with mapCapacity so that adding every entry won't trigger a resize;
        // LinkedHashMap keeps the source order.
        Map<String, String> encodedHeaders = new LinkedHashMap<String, String>(MapsKt.mapCapacity(headers.size()));

        for (Map.Entry<String, String> element : headers.entrySet()) {
            String key = element.getKey();
            String value = element.getValue();
            // URLEncoder.encode does not accept null, so a missing value is sent as an empty
            // string.
            if (value == null)
                value = "";
            try {
                // Form-style encoding turns a space into '+' and '/' into %2F, so "a b/c" becomes
                // "a+b%2Fc".
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run;
                // rethrow passes the checked exception on without a throws clause.
                throw rethrow(e);
            }
            encodedHeaders.put(key, value);
        }

        return encodedHeaders;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original exception is thrown unchanged;
        // the RuntimeException result type only lets callers write throw rethrow(e), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
