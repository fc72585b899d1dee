/*
 * Builds web page URLs once, at class initialization, from ReleaseManager's base URL, so later
 * changes to that base are never seen. Paths are appended directly to BASE_URL, which is expected
 * to end with '/'.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.webview;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;

public class WebViewUrlConstantsUser {
    public static final String BASE_URL = ReleaseManager.getInstance().getWebUrl();

    public static final String AUTH_URL = BASE_URL + "auth";
    /**
     * Gives BASE_URL + "auth/form".
     */
    public static final String AUTH_FORM_URL = joinPath(AUTH_URL, "form");
    public static final String INQUIRIES_URL = BASE_URL + "customer/inquiries";
    public static final String INQUIRY_WRITE_URL = BASE_URL + "customer/inquiries/write";

    public static final String RIDING_HISTORY_URL = BASE_URL + "riding-histories";
    public static final String RIDING_HISTORY_TAB_URL = RIDING_HISTORY_URL + "?currentTabIndex=1";

    /**
     * Ends with an empty callId; callers append the call id, e.g. DUPLICATED_CANCEL_URL + id.
     */
    public static final String DUPLICATED_CANCEL_URL = INQUIRY_WRITE_URL + "?categoryCode=PAYMENT_DUPLICATED_CANCEL&callId=";

    public static final String COUPONS_URL = BASE_URL + "coupons/";

    private static String joinPath(String url1, String url2) {
        return url1 + "/" + url2;
    }
}
