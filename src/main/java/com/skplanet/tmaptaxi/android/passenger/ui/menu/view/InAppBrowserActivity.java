package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

/**
 * In-app browser: loads the page given in the intent (extra_key_url, extra_key_title). The title
 * bar follows EXTRA_KEY_ACTION_MODE when the caller sends one, else it shows a back arrow.
 */
public class InAppBrowserActivity extends WebViewActivity {

    @Override
    protected int getTitleBarMode() {
        return getIntent().getIntExtra("EXTRA_KEY_ACTION_MODE", 2);
    }
}
