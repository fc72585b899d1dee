/*
 * Shows a web page in a WebView and turns a message posted by that page's script into this
 * activity's result. onCreate reads a URL, an optional cookie string and a pass-through result
 * value from the launching intent. It stores the cookie for the URL's host and then loads the
 * page. Page script calls rpclient.postMessage with a JSON string. The bridge builds a result
 * intent from its functionType and finishes with RESULT_OK for "code" or "accessToken", or with
 * RESULT_CANCELED for any other type or for JSON that cannot be parsed. The close button also
 * cancels, and back walks the WebView history before leaving.
 */
package com.skplanet.fido.uaf.tidclient.scenes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.skplanet.fido.uaf.tidclient.util.BaseActivity;
import com.skplanet.fido.uaf.tidclient.util.JsonFields;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import tid.sktelecom.ssolib.R;

public class RpCustomWebActivity extends BaseActivity {

    private static final String logTag = RpCustomWebActivity.class.getSimpleName();

    /**
     * Assigned in initViews, which has to run before configureWebView and loadUrl because both
     * dereference it.
     */
    private WebView webView;
    /**
     * Only assigned when the intent carries a non-empty cookie.
     */
    private CookieManager cookieManager;

    /**
     * Kept from the INTENT_FIDO_RESULT extra so the bridge can copy it unchanged into each result
     * intent it builds, whatever the page reports.
     */
    private String fidoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initViews, or findViewById cannot find the webview and
        // close views.
        setContentView(R.layout.activity_in_web);

        initViews();
        configureWebView();

        String requestUrl = "";
        String cookie = "";
        if(getIntent() != null) {
            requestUrl = getIntent().getStringExtra("INTENT_URL");
            cookie = getIntent().getStringExtra("INTENT_COOKIE");
            fidoResult = getIntent().getStringExtra("INTENT_FIDO_RESULT");

            Uri parsedUri = Uri.parse(requestUrl);
            String cookieDomain = parsedUri.getHost();

            // A null or empty cookie skips the cookie store entirely, and the page loads with
            // whatever cookies the store already holds.
            if(!TextUtils.isEmpty(cookie)) {
                cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(cookieDomain, cookie);
                // The cookie is pushed to persistent storage before loadUrl, through
                // CookieSyncManager on older platforms and flush() on newer ones, so the first
                // request can carry it.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    @SuppressWarnings("deprecation")
                    CookieSyncManager syncManager = CookieSyncManager.createInstance(this);
                    syncManager.sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }

            webView.loadUrl(requestUrl);
        } else {
            // Without an intent there is nothing to load, so the activity closes without setting a
            // result and the caller receives RESULT_CANCELED.
            finish();
        }
    }

    private void initViews() {
        webView = findViewById(R.id.webview);

        View closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the button reports RESULT_CANCELED with no data intent and no
                // pass-through result.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and the activity only finishes when no
        // earlier page exists or the view is missing.
        if(webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void configureWebView() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of the page follows the app's debuggable flag, which is read at
            // run time rather than fixed in code.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Every load skips cached copies, so each visit fetches fresh content from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP subresources under the platform's compatibility
            // rules.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 폰트사이즈 100%로 고정 ( 휴대폰 설정 무시 )
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.getSettings().setTextZoom(100);
        }

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser; the overrides only add logging.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Logger.debug(logTag, "onPageStart : " + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Logger.debug(logTag, "onPageFinish : " + url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
        });

        // Page script reaches the bridge as window.rpclient, so renaming this breaks pages that
        // call rpclient.postMessage.
        final String webCallbackObjectName = "rpclient";

        webView.addJavascriptInterface(new JavascriptBridge(), webCallbackObjectName);

    }

    private class JavascriptBridge {
        @JavascriptInterface
        public void postMessage(String resultMsg) {
            Logger.debug(logTag, "postMessage : " + resultMsg);

            try {
                // For example, {"functionType":"code","code":"abc"} gives RESULT_OK with
                // INTENT_WEB_CALLBACK_TYPE "code", INTENT_WEB_CALLBACK_CODE "abc" and
                // INTENT_FIDO_RESULT.
                JSONObject resultObject = new JSONObject(resultMsg);
                String functionType = JsonFields.getString(resultObject, "functionType");

                Intent resultIntent = new Intent();
                resultIntent.putExtra("INTENT_WEB_CALLBACK_TYPE", functionType);
                resultIntent.putExtra("INTENT_FIDO_RESULT", fidoResult);

                // TextUtils.equals accepts a null functionType, which matches neither case and
                // falls through to the cancel branch.
                if(TextUtils.equals(functionType, "code")) {
                    resultIntent.putExtra("INTENT_WEB_CALLBACK_CODE", JsonFields.getString(resultObject, "code"));
                } else if(TextUtils.equals(functionType, "accessToken")) {
                    String accessToken = JsonFields.getString(resultObject, "accessToken");
                    String clientId = JsonFields.getString(resultObject, "clientId");
                    String sub = JsonFields.getString(resultObject, "sub");
                    String channelId = JsonFields.getString(resultObject, "channelId");

                    resultIntent.putExtra("INTENT_WEB_CALLBACK_ACCESS_TOKEN", accessToken);
                    resultIntent.putExtra("INTENT_WEB_CALLBACK_CLIENT_ID", clientId);
                    resultIntent.putExtra("INTENT_WEB_CALLBACK_SUB", sub);
                    resultIntent.putExtra("INTENT_WEB_CALLBACK_CHANNEL_ID", channelId);
                } else {
                    // An unknown type still returns the intent, carrying the type and the
                    // pass-through result, so the caller can see what the page sent.
                    setResult(Activity.RESULT_CANCELED, resultIntent);
                    finish();
                    return;
                }

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            } catch(JSONException e) {
                Logger.e(logTag, "JSONException : " + e.getMessage());
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
        }
    }

}
