/*
 * Applies the same 500 ms uptime throttle to dialog button clicks, forwarding to onDialogClick.
 */
package com.skt.tts.commonlib.listener;

import android.content.DialogInterface;
import android.os.SystemClock;

/**
 * For 500ms after a handled click it drops the event.
 */
public abstract class ThrottledDialogListener implements DialogInterface.OnClickListener {
  private long lastClickTime = 0;
  @Override
  public void onClick(DialogInterface dialog, int which) {
    long elapsedRealTime = SystemClock.uptimeMillis();
    // A dropped click leaves lastClickTime as it was: after a pass at 10000 ms, a click at 10400
    // is dropped and one at 10501 passes.
    if (elapsedRealTime - lastClickTime <= 500) {
      return;
    } else {
      lastClickTime = elapsedRealTime;
      onDialogClick(dialog, which);
    }
  }

  public abstract void onDialogClick(DialogInterface dialog, int which);
}
