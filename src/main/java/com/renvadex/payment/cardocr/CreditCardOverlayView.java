/*
 * Draws the overlay on the camera preview and clears a rounded rectangle where the card should
 * sit. onLayout sizes that guide rectangle from the view size in fixed proportions, passes it to
 * setGuideRect and pads the activity's guide_view to the same insets. drawOverlay then fills the
 * canvas and erases the guide area.
 */
package com.renvadex.payment.cardocr;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.cylazo.recognizer.creditcard.widget.AbstractOverlayView;

public final class CreditCardOverlayView extends AbstractOverlayView {
    Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    Paint mPaint;
    Activity baseActivity;

    public CreditCardOverlayView(Activity context) {
        super(context);
        baseActivity = context;
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A software layer lets the CLEAR mode in drawOverlay erase this view's own pixels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        setBackgroundColor(Color.TRANSPARENT);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The fill paint has alpha 0.
        mPaint.setARGB(0, 255, 255, 255);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void drawOverlay(Canvas canvas, RectF guideRect, int viewWidth, int viewHeight) {

        if ((guideRect == null) || guideRect.isEmpty()) {
            return;
        }
        canvas.drawPaint(mPaint);
        Xfermode xfermode = mPaint.getXfermode();
        mPaint.setXfermode(mXfermode);
        // Erases the guide with a 20 px corner radius, then restores the earlier mode so later
        // fills with mPaint aren't clearing.
        canvas.drawRoundRect(guideRect, 20, 20, mPaint);
        mPaint.setXfermode(xfermode);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            int viewWidth = right - left;
            int viewHeight = bottom - top;

            int ratioWidth = 5;
            int ratioHeight = 318;
            float width = 0;
            float height = 0;

            // grow the guide in card proportions until it fills 80% of the view
            while ((width <= viewWidth * 0.8f) && (height <= viewHeight * 0.8)) {
                width += ratioWidth;
                height += ratioHeight / 100.0f;
            }
            float padLeft = (viewWidth - width) / 2;
            float padTop = (viewHeight - height) / 2;
            // padRight and padBottom are edge coordinates, not insets.
            float padRight = padLeft + width;
            float padBottom = padTop + height;

            setGuideRect(padLeft, padTop, padRight, padBottom);


            ImageView mGuideView = (ImageView) baseActivity.findViewById(R.id.guide_view);
            // Pads the guide image by the same insets on opposite sides so it lines up with the
            // guide rectangle; the floats are truncated to int.
            mGuideView.setPadding((int) padLeft, (int) padTop, (int) padLeft, (int) padTop);

        }
    }
}
