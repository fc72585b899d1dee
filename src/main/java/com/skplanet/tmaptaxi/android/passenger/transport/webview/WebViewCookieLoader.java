package com.skplanet.tmaptaxi.android.passenger.transport.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.skt.tmaptaxi.base.cookie.CookieStoreHolder;

import java.net.HttpCookie;
import java.util.List;

/**
 * Copies the app's stored cookies into the WebView's shared CookieManager, replacing every cookie
 * it held.
 */
public class WebViewCookieLoader {
    private WebView webView;

    public WebViewCookieLoader(WebView webView) {
        this.webView = webView;
        syncCookies();
    }

    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Cookies set by pages and not present in CookieStoreHolder are lost on every sync.
            cookieManager.removeAllCookies(null);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.removeAllCookie();
        }

        List<HttpCookie> cookies = CookieStoreHolder.INSTANCE.getCookies();

        if(null != cookies) {
            for (HttpCookie cookie : cookies) {
                String domain = toCookieDomain(cookie.getDomain());
                cookieManager.setCookie(domain, cookie.getName() + "=" + cookie.getValue() + "; Domain=" + domain);
            }
        }
    }

    private String toCookieDomain(String domain) {
        // For example, "api.example.com" becomes ".example.com", while ".example.com" (index 0),
        // "example.com" (its only dot) and "localhost" stay unchanged. getDomain() must not be null.
        int index = domain.indexOf(".");
        return (index > 0 && index < domain.lastIndexOf(".")) ? domain.substring(index) : domain;
    }

    public void reload() {
        // Cookies are re-synced first so the reloaded page's request carries the current ones.
        syncCookies();

        webView.reload();
    }
}
