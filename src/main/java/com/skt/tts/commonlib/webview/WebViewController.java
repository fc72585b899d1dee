/*
 * Sets up a WebView with JavaScript enabled and both callback clients pointing back at this
 * controller. It relays their events to an outer WebViewCallback set through setCallback. Loading
 * is decided by the outer shouldInterceptUrl, then its shouldOverrideUrl, then each UrlFilter in
 * order, stopping at the first true. After release, events are not forwarded and addUrlFilter does
 * nothing.
 */
package com.skt.tts.commonlib.webview;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.skt.tts.commonlib.BuildConfig;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Webview 관리 컨트롤러
 */
public class WebViewController implements WebViewCallback {
  private WebView webView;
  private WebViewCallback callback;
  private ArrayList<UrlFilter> urlFilters;

  public WebViewController(WebView webView) {
    this.webView = webView;
    this.urlFilters = new ArrayList<>();
    initWebView();
  }

  private void initWebView() {
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new CallbackWebViewClient(this));
    this.webView.setWebChromeClient(new CallbackChromeClient(this));

    // Debugging page contents from desktop Chrome is enabled only in debug builds on API 19 or
    // later, where this static method exists.
    if (BuildConfig.DEBUG
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  public void setCallback(WebViewCallback callback) {
    this.callback = callback;
  }

  public void addUrlFilter(UrlFilter urlFilter) {
    if (urlFilters != null) {
      urlFilters.add(urlFilter);
    }
  }

  /* WebViewClient Callback */
  @Override
  public boolean shouldInterceptUrl(String url) {
    // The controller itself never asks this; it asks the outer callback's version instead.
    return false;
  }

  @Override
  public boolean shouldOverrideUrl(String url) {
    boolean result = false;
    if (callback != null) {
      // Example: intercept false, override false and the second filter true give true, and the
      // third filter is never called.
      result = callback.shouldInterceptUrl(url);
      if (!result) {
        result = callback.shouldOverrideUrl(url);
      }
    }

    if (!result && urlFilters != null) {
      // 콜백에서 결과가 true 면 필터를 호출 하지 않음.
      for (UrlFilter filter : urlFilters) {
        // Each filter gets a freshly parsed Uri of the same URL.
        if (filter.shouldIntercept(Uri.parse(url))) {
          result = true;
          break;
        }
      }
    }

    return result;
  }

  @Override
  public void onHistoryUpdated(String url, boolean isReload) {
    if (callback != null) {
      callback.onHistoryUpdated(url, isReload);
    }
  }

  @Override
  public void onPageStarted(String url) {
    if (callback != null) {
      callback.onPageStarted(url);
    }
  }

  @Override
  public void onPageFinished(String url) {
    if (callback != null) {
      callback.onPageFinished(url);
    }
  }

  @Override
  public void onReceivedTitle(String title) {
    String resTitle = title;
    // The match ignores case, so "error_title" is blanked too. Null and empty titles pass through
    // unchanged.
    if (!TextUtils.isEmpty(title) && title.equalsIgnoreCase("Error_Title")) {
      resTitle = "";
    }
    if (callback != null) {
      callback.onReceivedTitle(resTitle);
    }
  }

  @Override
  public void onReceivedError(int errorCode, String description, String failingUrl) {
    // Only 401, 404 and 500 are checked against the URL. Other codes, including WebView's negative
    // error codes, are passed on whenever a callback is set.
    if (isHttpErrorCode(errorCode)) {
      // Compares with the WebView's current URL, so such an error for a subresource is dropped
      // while one for the page itself is passed on.
      if (!webView.getUrl().equals(failingUrl)) {
        // 현재 페이지가 아닌 URL 의 HTTP 에러는 무시한다.
        return;
      }
    }

    if (callback != null) {
      callback.onReceivedError(errorCode, description, failingUrl);
    }
  }

  @Override
  public void onCloseWindow() {
    if (callback != null) {
      callback.onCloseWindow();
    }
  }

  /* WebChromeClient Callback */
  @Override
  public void onJsAlert(String message, JsResult result) {
    if (callback != null) {
      callback.onJsAlert(message, result);
    }
  }

  @Override
  public void onJsConfirm(String message, JsResult result) {
    if (callback != null) {
      callback.onJsConfirm(message, result);
    }
  }

  /**
   * Leaves the WebView and its clients in place; only the outer callback and the filters are
   * dropped.
   */
  public void release() {
    this.callback = null;
    this.urlFilters = null;
  }

  /*********** private methods ***********/

  /**
   * Http Error Code 여부를 확인한다.
   * @param errorCode Error Code
   * @return Http Error Code 이면 true, 아니면 false.
   */
  private boolean isHttpErrorCode(int errorCode) {
    if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED
      || errorCode == HttpURLConnection.HTTP_NOT_FOUND
      || errorCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
      return true;
    }
    return false;
  }
}
