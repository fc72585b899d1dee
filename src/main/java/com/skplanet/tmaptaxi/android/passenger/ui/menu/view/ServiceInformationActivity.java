/*
 * Web view screen for the terms page at the release base URL plus "terms/", with an empty title
 * and title bar mode 2. Links under the same base are reopened in this screen.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

/**
 *
 * 설정 >< 서비스 정보 화면
 */
public class ServiceInformationActivity extends WebViewActivity {

    private final String baseUrl;

    {
        // Resolved once per instance before onCreate, so the page URL and the link check share one
        // base.
        baseUrl = ReleaseManager.getInstance().getWebUrl();
    }

    @Override
    protected String getIntentUrl() {
        // With base B the page is B + "terms/"; nothing from the intent is used.
        return baseUrl + "terms/";
    }

    @Override
    protected int getTitleBarMode() {
        return 2;
    }

    @Override
    protected String getIntentTitle() {
        return "";
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Passes this class and mode 2, the same value getTitleBarMode returns.
        return startActivityIfMatch(url, baseUrl, ServiceInformationActivity.class, 2);
    }
}
