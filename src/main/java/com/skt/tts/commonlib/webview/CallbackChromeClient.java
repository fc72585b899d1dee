/*
 * Forwards WebChromeClient title, JavaScript dialog and window-close events to a WebViewCallback,
 * skipping the forward when the callback is null.
 */
package com.skt.tts.commonlib.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CallbackChromeClient extends WebChromeClient {
  private WebViewCallback callback;

  public CallbackChromeClient(WebViewCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    if (callback != null) {
      callback.onReceivedTitle(title);
    }
  }

  /**
   * Returning true tells the WebView the app handles the dialog, and the JsResult must then be
   * confirmed or cancelled. Returning false, when there is no callback, lets the WebView show its
   * default dialog.
   */
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    if (callback != null) {
      callback.onJsAlert(message, result);
    }
    return callback != null;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    if (callback != null) {
      callback.onJsConfirm(message, result);
    }
    return callback != null;
  }

  /**
   * The before-unload prompt is routed to onJsConfirm, so the callback handles it the same way as
   * a confirm dialog.
   */
  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    if (callback != null) {
      callback.onJsConfirm(message, result);
    }
    return callback != null;
  }

  @Override
  public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
    if (callback != null) {
      callback.onCloseWindow();
    }
  }
}
