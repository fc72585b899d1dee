/*
 * An image span that reports its drawable's bounds as its size and draws the drawable vertically
 * centred between the line's top and bottom. The drawable's bounds must be set by the caller; a
 * drawable's default bounds are empty, which gives zero width and nothing visible. Both getSize
 * and draw go through a weakly cached drawable.
 */
package com.skt.tmaptaxi.base.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

/**
 * Span that draws [drawable] vertically centered.
 *
 * @property drawable [Drawable] to be centered.
 */
public final class CenteredImageSpan extends DynamicDrawableSpan
{
    private final Drawable drawable;

    private WeakReference<Drawable> cachedDrawable;

    /**
     * Falls back to getDrawable() when the weak reference is missing or cleared, and caches the
     * result again for later calls.
     */
    private Drawable resolveDrawable()
    {
        WeakReference<Drawable> reference = this.cachedDrawable;
        Drawable d = reference != null ? reference.get() : null;
        if (d == null)
        {
            d = this.getDrawable();
            this.cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public int getSize(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fmi)
    {
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Drawable d = this.resolveDrawable();
        if (d != null)
        {
            Rect rect = d.getBounds();
            Intrinsics.checkExpressionValueIsNotNull(rect, "d.bounds");
            if (fmi != null)
            {
                // Raising the ascent to the drawable's height keeps the line at least that tall
                // above the baseline. For example, bounds with bottom 40 give ascent and top of
                // -40, and zero below the baseline.
                fmi.ascent = -rect.bottom;
                fmi.descent = 0;
                fmi.top = fmi.ascent;
                fmi.bottom = 0;
            }

            // The width is taken as bounds.right, so the drawable's bounds are expected to start
            // at left 0.
            return rect.right;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint)
    {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Drawable d = this.resolveDrawable();
        if (d != null)
        {
            // The save/restore pair limits the translate to this drawable, leaving the canvas as
            // it was for the following text.
            canvas.save();
            // Example: top 0, bottom 60 and drawable bottom 40 give a shift of 10; integer division
            // drops any odd half pixel.
            int transY = top + (bottom - top - d.getBounds().bottom) / 2;
            canvas.translate(x, (float)transY);
            d.draw(canvas);
            canvas.restore();
        }

    }

    public CenteredImageSpan(@NotNull Drawable drawable)
    {
        super();
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        this.drawable = drawable;
        // Caching in the constructor means the first getSize call usually finds a drawable without
        // calling getDrawable again.
        this.cachedDrawable = new WeakReference<>(this.getDrawable());
    }

    @Override
    public Drawable getDrawable()
    {
        return this.drawable;
    }
}
