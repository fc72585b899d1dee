/*
 * Turns WebViewClient events into WebViewCallback calls. URL-loading decisions, page start and
 * finish, errors and history updates go to the callback; SSL errors go to SslErrorHelper. Both
 * loading overloads, and all three error callbacks, are reduced to plain strings and ints, so the
 * callback sees one form of each. With no callback, the loading overloads return false and the
 * WebView loads the URL itself.
 */
package com.skt.tts.commonlib.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CallbackWebViewClient extends WebViewClient {
  private WebViewCallback callback;

  public CallbackWebViewClient(WebViewCallback callback) {
    this.callback = callback;
  }

  // webview 에서 Url 을 로드할 경우 처리 여부를 콜백에 묻는다.
  @SuppressWarnings("deprecation")
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // false lets the WebView load the URL; true means the app has handled it.
    if (callback == null) return false;

    // URL 이 없으면 로딩을 막는다.
    if (url == null) return true;

    return callback.shouldOverrideUrl(url);
  }

  /**
   * This request-based overload is the one used from API 24. Both overloads end in the same
   * callback method.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    if (callback == null) return false;

    // URL 이 없으면 로딩을 막는다.
    Uri uri = request.getUrl();
    if (uri == null) return true;

    return callback.shouldOverrideUrl(uri.toString());
  }

  // url 로드 시작을 전달한다.
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);

    if (callback != null) {
      callback.onPageStarted(url);
    }
  }

  // url 로드 후 결과를 전달한다.
  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    if (callback != null) {
      callback.onPageFinished(url);
      // After load, the title is also sent from view.getTitle, in addition to the chrome client's
      // onReceivedTitle.
      callback.onReceivedTitle(view.getTitle());
    }
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    return super.shouldOverrideKeyEvent(view, event);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (callback != null) {
      callback.onReceivedError(errorCode, description, failingUrl);
    }
  }

  /**
   * The request-based overload (API 23) can report failures for subresources as well as the main
   * page. Its error is turned into the same code, description and URL triple.
   */
  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    if (callback != null) {
      int code = error.getErrorCode();
      String description = error.getDescription().toString();
      String failingUrl = request.getUrl().toString();
      callback.onReceivedError(code, description, failingUrl);
    }
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    // HTTP status codes such as 404 arrive through the same onReceivedError as WebView's own error
    // codes, which are negative. The receiver can tell them apart by value.
    super.onReceivedHttpError(view, request, errorResponse);

    if (callback != null) {
      int code = errorResponse.getStatusCode();
      String description = errorResponse.getReasonPhrase();
      String failingUrl = request.getUrl().toString();
      callback.onReceivedError(code, description, failingUrl);
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The helper asks the user and then calls proceed or cancel on the handler; the callback is
    // not told about SSL errors.
    SslErrorHelper.showSslErrorDialog(view, handler, error);
  }

  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    super.doUpdateVisitedHistory(view, url, isReload);

    // isReload is true when the same URL was reloaded rather than newly visited.
    if (callback != null) {
      callback.onHistoryUpdated(url, isReload);
    }
  }
}
