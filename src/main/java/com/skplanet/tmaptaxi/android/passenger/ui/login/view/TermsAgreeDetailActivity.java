/*
 * Opens a term's web page in the shared web view screen: the page address comes from the intent's
 * term id, and the title is empty.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.Intent;
import android.os.Bundle;

import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.webview.WebViewActivity;

public class TermsAgreeDetailActivity extends WebViewActivity {

    /**
     * Read once, when the activity object is created.
     */
    private String baseUrl = ReleaseManager.getInstance().getWebUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getIntentUrl() {
        String url = "";

        Intent intent = getIntent();
        if (intent != null) {
            String id = getIntent().getStringExtra("extra_key_terms_id");

            // An id "12" gives baseUrl + "terms/12"; without an id the address ends at "terms/",
            // and without an intent it stays empty.
            url = baseUrl + "terms/" + (id != null ? id : "");
        }

        return url;
    }

    @Override
    protected String getIntentTitle() {
        return "";
    }

    @Override
    protected int getTitleBarMode() {
        return 2;
    }
}
