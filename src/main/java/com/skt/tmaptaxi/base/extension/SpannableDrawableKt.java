/*
 * Replaces every literal occurrence of findWord in content with one drawable, shown centred
 * through CenteredImageSpan, and sets the result as the TextView's text. If the drawable cannot be
 * loaded, the text is left unchanged.
 */
package com.skt.tmaptaxi.base.extension;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.skt.tmaptaxi.base.ui.span.CenteredImageSpan;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpannableDrawableKt {
    public static final void setSpannableDrawable(TextView $this$setSpannableDrawable, String findWord, String content, int drawableRes) {
        Intrinsics.checkParameterIsNotNull($this$setSpannableDrawable, "$this$setSpannableDrawable");
        Intrinsics.checkParameterIsNotNull(findWord, "findWord");
        Intrinsics.checkParameterIsNotNull(content, "content");
        if ($this$setSpannableDrawable.getContext() != null) {
            Drawable d = ContextCompat.getDrawable($this$setSpannableDrawable.getContext(), drawableRes);
            if (d == null) {
                return;
            }

            // The span draws from the drawable's bounds, so they are set to the intrinsic size;
            // every span shares this one drawable instance.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Pattern.quote makes regex characters in findWord match literally; for example, "[*]"
            // in "a [*] b [*]" gets two spans.
            Matcher matcher = Pattern.compile(Pattern.quote(findWord)).matcher(content);
            SpannableString spannable = new SpannableString(content);

            while(matcher.find()) {
                spannable.setSpan(new CenteredImageSpan(d), matcher.start(), matcher.end(), 33);
            }

            $this$setSpannableDrawable.setText(spannable);
        }
    }
}
