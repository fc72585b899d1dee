/*
 * A LinearLayout that guesses on every measure pass whether the soft keyboard is open, tells an
 * optional listener, then measures as usual. The guess subtracts the visible frame's top and the
 * proposed height from the display height, and counts any gap above 128 pixels as an open
 * keyboard.
 */
package com.renvadex.payment.skpay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutThatDetectsSoftKeyboard extends LinearLayout {

	public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
	  super(context, attrs);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

      int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
      // The context must be an Activity, or this cast throws ClassCastException.
      Activity activity = (Activity)getContext();
      Rect rect= new Rect();

      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      int statusBarHeight = rect.top;
      int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
      // Example: a 1920 px display, a frame top of 63 and a proposed height of 1000 leave a gap of
      // 857, so the listener gets true.
      int diifHeight = screenHeight - statusBarHeight - proposedheight;

      if (softKeyboardListener != null) {
          softKeyboardListener.onVisibilityChanged((diifHeight > 128));
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnSoftKeyboardListener {
        void onVisibilityChanged(boolean visible);
    }

    private OnSoftKeyboardListener softKeyboardListener;

    public void setListener(OnSoftKeyboardListener listener) {
        softKeyboardListener = listener;
    }
}
