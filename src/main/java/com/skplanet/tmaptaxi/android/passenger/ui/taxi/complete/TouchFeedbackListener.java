/*
 * A single stateless touch listener that PayFragment puts on the rating bar once a score exists.
 * Instead of letting the stars change, it announces a rating-done message through TtsToast.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import android.view.MotionEvent;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import kotlin.jvm.internal.Intrinsics;

final class TouchFeedbackListener implements View.OnTouchListener {
    public static final TouchFeedbackListener INSTANCE = new TouchFeedbackListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        // Only ACTION_UP shows the toast, so it appears once per release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            TtsToast.Companion.showResId$default(TtsToast.Companion, R.string.rating_done, 0, 2, null);
        }

        // Returning true consumes every event, including down and move. The bar never receives
        // touches, so its displayed score cannot be changed.
        return true;
    }

    TouchFeedbackListener() {
    }
}
