/*
 * Binding-style helpers for plain views: throttled click handling, visibility from a nullable
 * Boolean, a touch hook for dimmed backgrounds, bottom-sheet state and card background colour.
 */
package com.skt.tmaptaxi.base.ui.extensions;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skt.tmaptaxi.base.ui.click.ThrottleClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewExtensionsKt
{
    public static final void onThrottleClick(@NotNull View $this$onThrottleClick, @Nullable View.OnClickListener listener, long throttleMillis)
    {
        Intrinsics.checkParameterIsNotNull($this$onThrottleClick, "$this$onThrottleClick");
        // Replaces any click listener already set on the view. For example, a throttle of 500
        // ignores repeat taps for half a second after each accepted one.
        $this$onThrottleClick.setOnClickListener(new ThrottleClickListener(listener, throttleMillis));
    }

    public static final void setVisible(@NotNull View $this$setVisible, @Nullable Boolean value)
    {
        Intrinsics.checkParameterIsNotNull($this$setVisible, "$this$setVisible");
        // Both null and false give GONE rather than INVISIBLE, so the hidden view takes no layout
        // space.
        $this$setVisible.setVisibility(!(value != null ? value.booleanValue() : false) ? View.GONE : View.VISIBLE);
    }

    public static final void setOnDimmedClick(@NotNull final View $this$setOnDimmedClick, @NotNull final Function0<Unit> block)
    {
        Intrinsics.checkParameterIsNotNull($this$setOnDimmedClick, "$this$setOnDimmedClick");
        Intrinsics.checkParameterIsNotNull(block, "block");
        $this$setOnDimmedClick.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public final boolean onTouch(View view, MotionEvent event)
            {
                // Runs once per gesture, on its down event; moves and up are ignored.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                {
                    block.invoke();
                }
                // Returning false leaves the touch unconsumed, so the view's own handling and any
                // click listener still receive the gesture.
                return false;
            }
        });
    }

    public static final void setState(@NotNull ViewGroup $this$setState, int state)
    {
        Intrinsics.checkParameterIsNotNull($this$setState, "$this$setState");
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // are CoordinatorLayout params carrying a BottomSheetBehavior. The state should be one of
        // the BottomSheetBehavior STATE_ constants.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from($this$setState);
        Intrinsics.checkExpressionValueIsNotNull(bottomSheetBehavior, "BottomSheetBehavior.from(this)");
        bottomSheetBehavior.setState(state);
    }

    public static final void setBackgroundColorInt(@NotNull CardView $this$setBackgroundColorInt, @Nullable Integer value)
    {
        Intrinsics.checkParameterIsNotNull($this$setBackgroundColorInt, "$this$setBackgroundColorInt");
        // A null colour leaves the card's current background unchanged. The value is a packed ARGB
        // colour int, not a resource id.
        if (value != null)
        {
            int it = ((Number)value).intValue();
            $this$setBackgroundColorInt.setCardBackgroundColor(it);
        }
    }

    public ViewExtensionsKt()
    {
    }
}
