/*
 * Web view screen for notices. It builds its URL from the release web base URL, an optional notice
 * id extra and fixed query parameters. Links under the same base URL are routed back into this
 * screen, and each finished page load marks the latest notice as read.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;
import com.skt.tts.commonlib.util.NetworkStateUtils;

/**
 * 공지사항 화면
 * 
 */
public class NoticeActivity extends WebViewActivity {

    /**
     * Assigned once per instance in the initializer block, before onCreate, so getIntentUrl and
     * shouldOverrideUrl compare against the same base.
     */
    private final String baseUrl;

    {
        baseUrl = ReleaseManager.getInstance().getWebUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTool.trackPage("/menu/notice");
    }

    @Override
    protected String getIntentUrl() {
        String notice = getIntent().getStringExtra("KEY_NOTICE_ID");
        // The SIM operator goes into mccmnc. With notice id "12" and base B the result is B +
        // "notice/12?mccmnc=…"; with no extra it is B + "notice/?mccmnc=…", which is the notice
        // list path.
        String searchOption = "?mccmnc=" + NetworkStateUtils.getSimOperator() + "&osType=ANDROID&appVersion=4.0.0";
        if ( notice != null ) {
            return baseUrl + "notice/" + notice + searchOption;
        } else {
            return baseUrl + "notice/" + searchOption;
        }
    }

    @Override
    protected int getTitleBarMode() {
        return 2;
    }

    @Override
    protected String getIntentTitle() {
        return getString(R.string.notice);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Passes this class and mode 2, the same value getTitleBarMode returns.
        return startActivityIfMatch(url, baseUrl, NoticeActivity.class, 2);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Runs after every finished load, including pages reached by following links, not only the
        // first page.
        StatusRepository.markLatestNoticeRead();
    }
}
