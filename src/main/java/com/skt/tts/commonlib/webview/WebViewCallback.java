/*
 * Page, error, history, URL-decision and JavaScript-dialog events as plain values.
 * WebViewController implements this interface and also forwards these events to another instance
 * of it.
 */
package com.skt.tts.commonlib.webview;

import android.webkit.JsResult;

/**
 * WebViewClient 콜백을 WebViewController 쪽으로 전달하기 위한 콜백
 */
public interface WebViewCallback {
  void onPageStarted(String url);
  void onPageFinished(String url);
  void onReceivedTitle(String title);
  void onReceivedError(int errorCode, String description, String failingUrl);
  void onHistoryUpdated(String url, boolean isReload);
  void onCloseWindow();

  /**
   * true means the app handles the URL and the WebView must not load it. The controller asks
   * shouldInterceptUrl first.
   */
  boolean shouldOverrideUrl(String url);
  boolean shouldInterceptUrl(String url);

  void onJsAlert(String message, JsResult result);
  void onJsConfirm(String message, JsResult result);
}
