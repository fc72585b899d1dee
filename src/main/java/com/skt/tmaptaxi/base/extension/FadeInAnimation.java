/*
 * Implements a Glide view-property animator that fades a view in: it forces alpha to 0, then
 * animates it to 1 over 200 ms. The single INSTANCE is shared by every request that asks for a
 * fade.
 */
package com.skt.tmaptaxi.base.extension;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

import kotlin.jvm.internal.Intrinsics;

final class FadeInAnimation implements ViewPropertyTransition.Animator {
    public static final FadeInAnimation INSTANCE = new FadeInAnimation();

    @Override
    public final void animate(View view) {
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Alpha is reset first so that a view left visible by an earlier load starts again from
        // fully transparent.
        view.setAlpha(0.0f);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        Intrinsics.checkExpressionValueIsNotNull(fadeAnim, "fadeAnim");
        // 0.2초간 alpha 값이 0 -> 1
        fadeAnim.setDuration(200L);
        fadeAnim.start();
    }
}
