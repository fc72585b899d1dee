/*
 * Shows one page in a WebView under a title bar with a close button: onCreate reads the web_url
 * and web_title extras, configures the WebView, then loads the URL. Navigation stays inside this
 * WebView, the user agent gets the app's own string appended, and caching is turned off with any
 * old cache cleared.
 */
package com.renvadex.payment.skpay.auth.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renvadex.payment.R;
import com.renvadex.payment.skpay.SyrupPayController;
import com.renvadex.payment.skpay.webkit.PayWebChromeClient;

public class WebViewActivity extends androidx.appcompat.app.AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_activity_web);

        Intent intent = getIntent();
        final String url = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("web_title");

        webView = (WebView) findViewById(R.id.wv_main);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

        View closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Configuration runs before loadUrl so that the first request already uses the extended
        // user agent and the no-cache mode.
        configureWebView();

        webView.loadUrl(url);
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows supported, window.open requests go to the WebChromeClient set
        // below instead of opening in place.
        settings.setSupportMultipleWindows(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);    // localStorage, JS 에서 접근 가능
        settings.setDatabaseEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // MODE_PRIVATE keeps the web database directory private to the app.
        settings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());

        String userAgent = settings.getUserAgentString();
        // The app string is appended after a space, so the default WebView user agent is kept in
        // front of it.
        settings.setUserAgentString(userAgent + " " + SyrupPayController.getUserAgent(this));


        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollbarFadingEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new PayWebChromeClient(this));

        // 데이터 초기화
        webView.clearCache(true);
    }
}
