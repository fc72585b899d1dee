package com.skt.tts.commonlib.webview;

import android.net.Uri;

/**
 * WebView 의 URL 을 필터링 하는 인터페이스
 */
public interface UrlFilter {
  /**
   * Return true to stop the WebView from loading the given URL.
   */
  boolean shouldIntercept(Uri uri);
}
