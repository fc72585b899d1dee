/*
 * Concrete overlay that dims the whole view with translucent white and cuts a transparent rounded
 * window at the guide rect. Every constructor runs initView, so the paint and layer are ready
 * before the first draw.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

public final class DioCreditCardOverlayView extends AbstractOverlayView {
    private Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Paint paint;

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A software layer gives the view its own offscreen buffer, so the CLEAR mode in
            // drawOverlay erases only this view's pixels.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setBackgroundColor(Color.TRANSPARENT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 178 out of 255 makes the white wash roughly 70% opaque.
        paint.setARGB(178, 255, 255, 255);
        paint.setStyle(Paint.Style.FILL);
    }

    public DioCreditCardOverlayView(Context context) {
        super(context);
        initView();
    }

    public DioCreditCardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DioCreditCardOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public final void drawOverlay(Canvas canvas, RectF guideRect, int viewWidth, int viewHeight) {
        // Skips drawing until a layout has given the guide a non-empty size.
        if (guideRect == null || guideRect.isEmpty()) {
            return;
        }

        // First fills the whole canvas, then draws the round rect (corner radius 20 px) with
        // CLEAR, which makes the pixels inside fully transparent. The previous xfermode is
        // restored afterwards so the next fill covers the canvas instead of clearing it.
        canvas.drawPaint(paint);
        Xfermode xfermodeBackup = paint.getXfermode();
        paint.setXfermode(clearXfermode);
        canvas.drawRoundRect(guideRect, 20, 20, paint);
        paint.setXfermode(xfermodeBackup);
    }
}
