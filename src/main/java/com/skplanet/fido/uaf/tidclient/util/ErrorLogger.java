/*
 * Collects error-report fields in one shared instance and sends them as query parameters of a GET
 * request to the SDK error trace endpoint on RpUrl.HOST_NAME. The setters write into a single map
 * that persists across sends, so a value set once (tid, code, message) is reported again by later
 * sends until it is replaced or reset() drops the instance. send() stamps the date, builds the URL
 * and fires the request without reading its outcome.
 */
package com.skplanet.fido.uaf.tidclient.util;

import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.RpClient;
import com.skplanet.fido.uaf.tidclient.data.RpUrl;
import com.skplanet.fido.uaf.tidclient.network.ResultCallback;
import com.skplanet.fido.uaf.tidclient.network.ServerConnection;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkError;
import com.skplanet.fido.uaf.tidclient.network.data.RpNetworkResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class ErrorLogger {

    /**
     * Created lazily by logTid or getInstance; reset() sets it to null so the next access builds a
     * fresh map and reads the package name again.
     */
    private static ErrorLogger instance = null;

    private HashMap<String, String> params = null;
    private ServerConnection connection = null;

    private ErrorLogger() {
        params = new HashMap<String, String>();
        connection = new ServerConnection();

        setPackageName(RpClient.getPackageName());
    }

    public static void logTid(String tid) {
        if (instance == null) instance = new ErrorLogger();
        instance.setTid(tid);
    }

    public static void reset() {
        instance = null;
    }

    public static ErrorLogger getInstance() {
        if (instance == null) { instance = new ErrorLogger(); }
        return instance;
    }

    public ErrorLogger setTid(String tid) {
        params.put("tid", tid);
        return this;
    }

    public ErrorLogger setCode(String code) {
        params.put("code", code);
        return this;
    }

    public ErrorLogger setMessage(String message) {
        // Message and segment are percent-encoded as UTF-8 because values are concatenated raw
        // into the query string; tid, code and packageName are stored as given.
        params.put("message", urlEncode(message));
        return this;
    }

    public ErrorLogger setSegment(String segment) {
        params.put("segment", urlEncode(segment));
        return this;
    }

    public ErrorLogger setPackageName(String packageName) {
        params.put("packageName", packageName);
        return this;
    }

    public void send() {
        sendRecord(false);
    }

    public void sendRecord(boolean forcedLogging) {
        if (!forcedLogging) {
            if (TextUtils.equals("release", "debug")) {
                Logger.print("release is No Send Error Log");
                return;
            }
        }

        Date toDay = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);

        // Overwritten on every send, so each request carries its own send time in the default time
        // zone as fourteen digits, year through second.
        params.put("date", sdf.format(toDay));

        StringBuilder url = new StringBuilder(RpUrl.HOST_NAME +  "/trace/v10/sdk/error");

        url.append("?");

        Set<String> keys = params.keySet();

        // Parameter order follows HashMap iteration, not the order in which the setters ran.
        for (String key : keys) {
            url.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the trailing '&'. The map always holds at least packageName and date at this
        // point, so the last character is an '&' and never the '?'.
        url.setLength(url.length() - 1);

        // Both callbacks are empty, so neither success nor failure of the upload reaches the
        // caller.
        connection.get(url.toString(), null, null, new ResultCallback() {
            @Override
            public void onResponse(RpNetworkResponse responses) {
            }

            @Override
            public void onFailure(RpNetworkError error) {
            }
        });

    }

    private String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        return value;
    }

}
