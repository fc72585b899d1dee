/*
 * Creates PopupWindow objects around a content view with the given size, touch, focus and
 * animation settings, through one shared builder that holds no state. create$default replaces
 * omitted flags and the animation with defaults before calling create, which applies each setting
 * to a new window.
 */
package com.skt.tmaptaxi.base.util;

import android.view.View;
import android.widget.PopupWindow;

import com.skt.tmaptaxi.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PopupWindowFactory {
    public static final PopupWindowBuilder BUILDER;

    static {
        BUILDER = new PopupWindowBuilder(null);

    }

    public static final class PopupWindowBuilder {
        private PopupWindowBuilder() {
        }

        public PopupWindowBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public final PopupWindow create(View view, int width, int height, boolean touchable,
                                        boolean outsideTouchable, boolean focusable, int animationStyle) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            PopupWindow popupWindow = new PopupWindow(view, width, height);
            popupWindow.setTouchable(touchable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setFocusable(focusable);
            popupWindow.setAnimationStyle(animationStyle);
            return popupWindow;
        }

        public static PopupWindow create$default(PopupWindowBuilder builder, View view, int width, int height,
                                          boolean touchable, boolean outsideTouchable, boolean focusable, int animationStyle,
                                          int mask, Object marker) {
            // Mask bits follow parameter positions after the builder: 8 is touchable, 16
            // outsideTouchable, 32 focusable and 64 animationStyle, and each omitted one becomes
            // true or the PopupWindowAnimation style. Example: mask 72 (8 + 64) forces touchable
            // to true and the default animation but keeps the passed outsideTouchable and
            // focusable.
            if ((mask & 8) != 0)
                touchable = true;
            if ((mask & 16) != 0)
                outsideTouchable = true;
            if ((mask & 32) != 0)
                focusable = true;
            if ((mask & 64) != 0)
                animationStyle = R.style.PopupWindowAnimation;
            return builder.create(view, width, height, touchable, outsideTouchable, focusable, animationStyle);
        }
    }
}
