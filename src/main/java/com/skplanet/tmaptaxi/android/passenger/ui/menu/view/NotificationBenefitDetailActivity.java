/*
 * Web view screen with a title taken from resources, a fixed URL and title bar mode 2, the same
 * mode the other web screens here use; onCreate adds nothing to the base setup.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

public class NotificationBenefitDetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getIntentTitle() {
        return getString(R.string.notification_benefit_detail);
    }

    @Override
    protected String getIntentUrl() {
        return "https://m.naver.com";
    }

    @Override
    protected int getTitleBarMode() {
        return 2;
    }
}
