package com.renvadex.payment.cardocr2;

import android.app.Activity;
import android.webkit.WebView;

import com.renvadex.securekeypad.WebBridge;

public class SecureKeypadManager {
	private static SecureKeypadManager instance;
	private WebBridge keypad;

	private SecureKeypadManager(Activity context) {
		keypad = new WebBridge(context);
	}

	/**
	 * The first Activity passed is kept for the life of the process; later arguments are ignored.
	 */
	public static SecureKeypadManager getInstance(Activity context) {
		if (instance == null) {
			instance = new SecureKeypadManager(context);
		}

		return instance;
	}

	public static String getKeypadInfo(){
		return WebBridge.getVersion();
	}

	/**
	 * Returns WebBridge's shouldOverrideUrlLoading result unchanged.
	 */
	public boolean bindWebView(WebView webView, String url) {
		return keypad.shouldOverrideUrlLoading(webView, url);
	}
}
