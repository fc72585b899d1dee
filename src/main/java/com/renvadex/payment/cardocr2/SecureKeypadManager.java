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
	 * The first Activity passed is kept until release(); later arguments are ignored until then.
	 */
	public static SecureKeypadManager getInstance(Activity context) {
		if (instance == null) {
			instance = new SecureKeypadManager(context);
		}

		return instance;
	}

	/**
	 * Drops the kept manager and its Activity; the next getInstance makes a new one.
	 */
	public static void release() {
		instance = null;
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
