/*
 * Floating overlay that shows log lines newest-first in a TextView inflated from
 * R.layout.layout_dev_logging. The constructor inflates the layout and immediately adds the view
 * to the WindowManager as a non-focusable, non-touchable overlay at the end edge. hide removes the
 * view and clears the static instance. The static instance is written only through
 * Companion.setInstance, so callers must store it after construction. appendEvent then posts text
 * updates through the view's message queue.
 */
package com.skt.tmaptaxi.base.logging;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.skt.tmaptaxi.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class DevLogView extends FrameLayout {

    /**
     * Shared reference read and written through Companion. The constructor never assigns it; only
     * setInstance does, and hide sets it back to null.
     */
    private static DevLogView instance;

    // Fills in the default arguments selected by the mask bits.
    public DevLogView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. For
        // example, mask 6 from the one-argument constructor replaces both. The marker argument is
        // not used.
        this(context, (i & 2) != 0 ? (AttributeSet) null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public final static Companion companion = new Companion(null);

    public final void appendEvent(final String event) {
        // After 100 ms, this prepends "> event" and a blank line to the existing text, so the
        // newest entry is on top; appending a then b shows "> b\n\n> a\n\n".
        postDelayed(new Runnable() {
            public final void run() {
                TextView logger = (TextView) findCachedView(R.id.logger);
                StringBuilder builder = (new StringBuilder()).append("> ").append(event);
                builder.append("\n\n");
                TextView currentLogger = (TextView) findCachedView(R.id.logger);
                CharSequence previousText = currentLogger.getText();
                builder.append(previousText);
                logger.setText(builder.toString());
            }
        }, 100L);
    }

    public final void hide() {
        WindowManager manager = this.getManager();
        if (manager != null) {
            manager.removeView(this);
        }

        // Cleared even when no WindowManager was found and nothing was removed.
        this.instance = (DevLogView) null;
    }

    private final WindowManager getManager() {
        // "window" is the value of Context.WINDOW_SERVICE; any result that is not a WindowManager
        // becomes null, and the add and remove calls are then skipped.
        Object systemService = this.getContext().getSystemService("window");
        if (!(systemService instanceof WindowManager)) {
            systemService = null;
        }

        return (WindowManager) systemService;
    }

    public static final class Companion {
        public final DevLogView getInstance() {
            return DevLogView.instance;
        }

        public final void setInstance(DevLogView instance) {
            DevLogView.instance = instance;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DevLogView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DevLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a LayoutInflater the layout is never inflated, and findCachedView returns null
        // for R.id.logger.
        if (!(systemService instanceof LayoutInflater)) {
            systemService = null;
        }

        LayoutInflater inflater = (LayoutInflater) systemService;
        if (inflater != null) {
            inflater.inflate(R.layout.layout_dev_logging, this, true);
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only as wide as its content but as tall as the screen area it is given.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Overlay window type: application overlay from API 26, phone window before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable, not touchable, not touch-modal
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        // END places the overlay on the trailing edge, which is the right side in left-to-right
        // layouts.
        params.gravity = Gravity.END;
        WindowManager manager = this.getManager();
        if (manager != null) {
            // The view is added inside the constructor, so constructing a DevLogView shows it at
            // once; these overlay window types require the draw-over-other-apps permission.
            manager.addView(this, params);
        }

    }

    public View findCachedView(int i) {
        // The map is created lazily on first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Integer integer = Integer.valueOf(i);
        View output = (View) viewCache.get(integer);
        // A null lookup result is stored, but because get also returns null for it, the next call
        // searches again.
        if (output == null) {
            output = findViewById(i);
            viewCache.put(integer, output);
        }

        return output;
    }

    /**
     * Map from boxed view id to the View found for it, filled only by findCachedView.
     */
    private HashMap viewCache;
}
