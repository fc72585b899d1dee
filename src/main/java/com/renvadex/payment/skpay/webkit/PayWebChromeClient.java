package com.renvadex.payment.skpay.webkit;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The payment pages' chrome client, for the activity that shows them.
 */
public class PayWebChromeClient extends WebChromeClient {
    public PayWebChromeClient(Activity activity) {
    }
}
