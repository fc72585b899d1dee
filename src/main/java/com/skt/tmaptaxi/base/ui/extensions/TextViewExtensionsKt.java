/*
 * Binding-style helpers that set text and paint flags on a TextView. Flag 16 is
 * Paint.STRIKE_THRU_TEXT_FLAG and flag 8 is Paint.UNDERLINE_TEXT_FLAG.
 */
package com.skt.tmaptaxi.base.ui.extensions;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.skt.tmaptaxi.base.extension.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewExtensionsKt
{
    public static final void setStroke(@NotNull TextView $this$setStroke, boolean stroke)
    {
        Intrinsics.checkParameterIsNotNull($this$setStroke, "$this$setStroke");
        // OR sets the strike-through bit and AND with its complement clears it. Every other paint
        // flag, such as anti-aliasing, is kept either way.
        $this$setStroke.setPaintFlags(stroke ? $this$setStroke.getPaintFlags() | 16 : $this$setStroke.getPaintFlags() & ~16);
    }

    public static final void setStrikeThrough(@NotNull TextView $this$setStrikeThrough, @Nullable String value)
    {
        Intrinsics.checkParameterIsNotNull($this$setStrikeThrough, "$this$setStrikeThrough");
        // A null value leaves both the current text and the paint flags unchanged.
        if (value != null)
        {
            $this$setStrikeThrough.setText(value);
            $this$setStrikeThrough.setPaintFlags($this$setStrikeThrough.getPaintFlags() | 16);
        }
    }

    public static final void setUnderLine(@NotNull TextView $this$setUnderLine, @Nullable String value)
    {
        Intrinsics.checkParameterIsNotNull($this$setUnderLine, "$this$setUnderLine");
        // Unlike setStrikeThrough, a null value still applies the underline and sets the text to
        // null, which TextView shows as empty.
        $this$setUnderLine.setPaintFlags($this$setUnderLine.getPaintFlags() | 8);
        $this$setUnderLine.setText(value);
    }

    public static final void setCardNumber(@NotNull TextView $this$setCardNumber, @Nullable String value)
    {
        Intrinsics.checkParameterIsNotNull($this$setCardNumber, "$this$setCardNumber");
        // The raw value, which may be null, is handed to FormatUtils.insertSeparators with a null
        // second argument, and its result becomes the text.
        $this$setCardNumber.setText(FormatUtils.insertSeparators(value, null));
    }

    public static final void setHtmlTextValue(@NotNull TextView $this$setHtmlTextValue, @Nullable String value)
    {
        Intrinsics.checkParameterIsNotNull($this$setHtmlTextValue, "$this$setHtmlTextValue");
        if (value != null)
        {
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY. With no image getter, img tags are not
            // loaded. A null value leaves the previous text in place.
            Spanned spanned = HtmlCompat.fromHtml(value, 0, (Html.ImageGetter)null, (Html.TagHandler)null);
            Intrinsics.checkNotNullExpressionValue(spanned, "HtmlCompat.fromHtml(this… imageGetter, tagHandler)");
            $this$setHtmlTextValue.setText(spanned);
        }
    }

    public TextViewExtensionsKt()
    {
    }
}
