package com.renvadex.payment.skpay.webkit;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvadex.payment.skpay.SyrupPayController;

/**
 * Hands the payment pages' page loads to the controller, which takes the syruppay://, skpay-app://
 * and keypad URLs.
 */
public class WebClient extends WebViewClient {
    private final SyrupPayController controller;

    public WebClient(Activity activity, WebView webView, SyrupPayController controller, int reqType) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return controller != null && controller.shouldOverrideUrl(view, url);
    }
}
