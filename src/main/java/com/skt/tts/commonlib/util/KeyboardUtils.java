/*
 * Hides the soft keyboard for an activity's focused view. It does nothing if the activity, the
 * input method service, the focus or the window token is missing.
 */
package com.skt.tts.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  /**
   * 화면의 키보드 입력창을 강제로 숨기게 한다.
   */
  @SuppressWarnings("ConstantConditions")
  public static void hideKeyboard(Activity activity) {
    if (activity != null) {
      InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
      if (imm != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

}
