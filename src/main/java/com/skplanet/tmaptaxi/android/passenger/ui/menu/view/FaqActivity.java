package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.transport.webview.WebViewUrlConstantsUser;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

/**
 * Frequently asked questions of the customer centre, a page under the web base URL.
 */
public class FaqActivity extends WebViewActivity {

    @Override
    protected String getIntentUrl() {
        return WebViewUrlConstantsUser.BASE_URL + "customer/faq";
    }

    @Override
    protected String getIntentTitle() {
        return getString(R.string.title_frequent_question);
    }

    @Override
    protected int getTitleBarMode() {
        return 2;
    }
}
