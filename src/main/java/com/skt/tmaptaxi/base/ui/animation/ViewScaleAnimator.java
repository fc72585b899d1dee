/*
 * Animates a view's uniform scale: a float ValueAnimator runs between two scale values and,
 * because this class is its own update listener, each animated value is copied to both scaleX and
 * scaleY of the target view. The view is held only through a weak reference, so updates and
 * reset() do nothing once it has been collected. Callers set the range, duration and repeat mode,
 * then call start(). reset() stops the animation and puts the view back at scale 1.
 */
package com.skt.tmaptaxi.base.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.skt.tmaptaxi.base.extension.ConditionalKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

/**
 * Drives a [ValueAnimator] and applies its animated value as scale to a [View].
 */
public final class ViewScaleAnimator implements ValueAnimator.AnimatorUpdateListener
{
    private static final float INITIAL_SCALE = 1.0F;

    private static final long DEFAULT_DURATION = 1000;

    public static final Companion Companion = new Companion(null);

    private final WeakReference<View> targetView;

    private ValueAnimator animator;

    public ViewScaleAnimator(View view)
    {
        Intrinsics.checkParameterIsNotNull(view, "view");
        targetView = new WeakReference<>(view);
        // Both ends start at 1, so calling start() before setEndScale or setScaleRange runs for
        // the full duration without any visible change.
        animator = ValueAnimator.ofFloat(INITIAL_SCALE, INITIAL_SCALE);
        this.animator.setDuration(DEFAULT_DURATION);
        this.animator.addUpdateListener(this);
    }

    /**
     * The range always begins at normal size. For example, setEndScale(1.2F) grows the view from
     * 100% to 120%.
     */
    public final void setEndScale(float scale)
    {
        animator.setFloatValues(INITIAL_SCALE, scale);
    }

    public final void setScaleRange(float start, float end)
    {
        animator.setFloatValues(start, end);
    }

    public final void setDuration(int duration)
    {
        animator.setDuration(duration);
    }

    public final void start()
    {
        // Cancelling a running animation first makes each start() begin again from the start
        // value. Added AnimatorListeners also receive onAnimationCancel.
        if (animator.isRunning()) animator.cancel();
        animator.start();
    }

    public final void reset()
    {
        // Cancelling before writing the scale stops further update callbacks, so a later frame
        // cannot overwrite the reset values.
        animator.cancel();
        View view = targetView.get();
        if (view != null)
        {
            view.setScaleX(INITIAL_SCALE);
            view.setScaleY(INITIAL_SCALE);
        }
    }

    public final void setRepeat(boolean repeat)
    {
        // A repeat count of 0 plays the range once. ValueAnimator.INFINITE keeps looping until
        // cancel() or reset() is called.
        animator.setRepeatCount(ConditionalKt.choose(repeat, ValueAnimator.INFINITE, 0).intValue());
    }

    @Override
    public void onAnimationUpdate(@NotNull ValueAnimator animator)
    {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        Object animatedValue = animator.getAnimatedValue();
        // The animator is always built with ofFloat, so the value is expected to be a Float. Any
        // other type, and NaN below, is ignored, which leaves the view's current scale unchanged.
        Float scale = animatedValue instanceof Float ? (Float) animatedValue : null;
        if (scale != null)
        {
            View view = targetView.get();
            if (view != null && !Float.isNaN(scale))
            {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    public final void addListener(@NotNull Animator.AnimatorListener listener)
    {
        animator.addListener(listener);
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
