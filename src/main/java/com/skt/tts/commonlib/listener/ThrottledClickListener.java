/*
 * Passes a view click to onThrottledClick only when more than 500 ms of uptime have passed since
 * the last passed click. onClick is final, so subclasses can't skip the check.
 */
package com.skt.tts.commonlib.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * For 500ms after a handled click it drops the event.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
  private long lastClickTime = 0;

  @Override
  final public void onClick(View view) {
    long elapsedRealTime = SystemClock.uptimeMillis();
    if (elapsedRealTime - lastClickTime <= 500) {
      return;
    } else {
      lastClickTime = elapsedRealTime;
      onThrottledClick(view);
    }
  }

  abstract public void onThrottledClick(View view);
}
