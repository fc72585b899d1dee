package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

/**
 * Event page: the navigator hands the event's web address in extra_key_url.
 */
public class EventActivity extends WebViewActivity {

    @Override
    protected int getTitleBarMode() {
        return 2;
    }
}
