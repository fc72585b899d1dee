/*
 * Static helpers that set paired enter and exit animations for activity transitions, convert dp to
 * pixels, and report screen size from the application's display metrics. Width and height are read
 * on first request and then kept in static fields, with -1 meaning not yet read.
 */
package com.skt.tts.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.skt.tts.commonlib.ResourceIds;
import com.skt.tts.commonlib.app.BaseApplication;

/**
 * Screen 크기와 화면 전환 애니메이션을 처리하는 모듈.
 */
public class ScreenUtils {

  private static int screenWidth = -1;
  private static int screenHeight = -1;

  private static int cachedPixels = -1;

  // activity transition

  public static void slideInFromRight(Activity activity) {
    // overridePendingTransition takes effect when called right after startActivity or finish, so
    // call these helpers at that point.
    activity.overridePendingTransition(ResourceIds.AnimRes.right_in, ResourceIds.AnimRes.left_out);
  }

  public static void slideInFromLeft(Activity activity) {
    activity.overridePendingTransition(ResourceIds.AnimRes.left_in, ResourceIds.AnimRes.right_out);
  }

  public static void slideInFromBottom(Activity activity) {
    activity.overridePendingTransition(ResourceIds.AnimRes.slide_up, ResourceIds.AnimRes.top_out);
  }

  public static void slideInFromTop(Activity activity) {
    activity.overridePendingTransition(ResourceIds.AnimRes.top_in, ResourceIds.AnimRes.slide_down);
  }

  public static int dpToPx(Context context, float dp) {
    Resources r = context.getResources();
    // applyDimension multiplies by the display density, and the cast truncates: 10 dp at density
    // 2.75 gives 27.5, then 27.
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    return px;
  }

  /**
   * 현재 스크린 높이를 반환한다.
   */
  public static int getScreenHeight() {
    // Once set, the stored value is returned on every later call without reading the display
    // metrics again.
    if (screenHeight < 0) {
      Context context = BaseApplication.getInstance();
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      screenHeight = displayMetrics.heightPixels;
    }
    return screenHeight;
  }

  /**
   * 현재 스크린 너비를 반환한다.
   */
  public static int getScreenWidth() {
    if (screenWidth < 0) {
      Context context = BaseApplication.getInstance();
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      screenWidth = displayMetrics.widthPixels;
    }
    return screenWidth;
  }
}
