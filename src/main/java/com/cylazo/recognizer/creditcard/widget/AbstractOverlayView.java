/*
 * Base view for a camera overlay that keeps a centred, card-shaped guide rectangle. When the
 * layout bounds change, onLayout recomputes the guide from the 5:3.18 units and then passes it to
 * an optional OverlayDrawCallback. onDraw hands the same rect to the callback if one is set, or
 * else to the subclass's drawOverlay, so a callback replaces the subclass drawing entirely.
 * setGuideRect overrides the computed rect only until the next layout that changes the bounds.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractOverlayView extends View {
    public final static float GUIDE_WIDTH_UNIT = 5.0f;
    public final static float GUIDE_HEIGHT_UNIT = 3.18f;

    RectF mGuideRect = new RectF();
    private OverlayDrawCallback mOverlayDrawCallback = null;

    public interface OverlayDrawCallback {
        void onDraw(Canvas canvas, RectF guideRect, int viewWidth, int viewHeight);
        void onLayout(RectF guideRect, boolean changed, int left, int top, int right, int bottom);
    }

    /**
     * Returns the field itself rather than a copy, so any edit by the caller moves the guide.
     */
    public RectF getGuideRect() {
        return mGuideRect;
    }

    public AbstractOverlayView(Context context) {
        super(context);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mOverlayDrawCallback != null) {
            mOverlayDrawCallback.onDraw(canvas, mGuideRect, getWidth(), getHeight());
        } else {
            drawOverlay(canvas, mGuideRect, getWidth(), getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputing only on changed bounds lets a rect set through setGuideRect survive layouts
        // that keep the same size.
        if (changed) {
            float width = 0, height = 0;
            int viewWidth = right - left;
            int viewHeight = bottom - top;

            // grow the guide in card proportions until it reaches 80% of the view
            while(width <= viewWidth * 0.8f && height <= viewHeight * 0.8) {
                width += GUIDE_WIDTH_UNIT;
                height += GUIDE_HEIGHT_UNIT;
            }

            // Continuing that example, the guide is centred at left (1000-630)/2 = 185 and top
            // (500-400.68)/2 = 49.66.
            float guideLeft = (viewWidth - width) / 2.0f;
            float guideTop = (viewHeight - height) / 2.0f;

            mGuideRect.set(guideLeft, guideTop, width + guideLeft, height + guideTop);
        }

        if(mOverlayDrawCallback != null) {
            mOverlayDrawCallback.onLayout(mGuideRect, changed, left, top, right, bottom);
        }
    }

    public void setGuideRect(RectF rectF) {
        mGuideRect.set(rectF);
    }

    public void setGuideRect(float left, float top, float right, float bottom) {
        mGuideRect.set(left, top, right, bottom);
    }

    public void setDrawCallback(OverlayDrawCallback callback) {
        mOverlayDrawCallback = callback;
    }

    public abstract void drawOverlay(Canvas canvas, RectF guideRect, int viewWidth, int viewHeight);
}
