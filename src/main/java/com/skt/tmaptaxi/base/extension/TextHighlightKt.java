package com.skt.tmaptaxi.base.extension;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.skt.tmaptaxi.base.TaxiBaseApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextHighlightKt {
    /**
     * Colours only the first case-insensitive occurrence of sub, using a colour resource resolved
     * through the application context. If there is no match, or sub is empty, the receiver is
     * returned unchanged rather than copied.
     */
    public static final CharSequence highlight(CharSequence $this$highlight, CharSequence sub, int colorRes) {
        Intrinsics.checkParameterIsNotNull($this$highlight, "$this$highlight");
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        CharSequence result = $this$highlight;
        int startIndex = 0;
        CharSequence charSequence = sub;
        // The search starts at index 0 with ignoreCase true. Example: "Hello hello" with sub
        // "HELLO" finds index 0, and the span covers 0 to 5.
        int idx = StringsKt.indexOf(result, charSequence.toString(), startIndex, true);
        boolean subIsEmpty = sub.length() == 0;
        if (!subIsEmpty && idx > -1) {
            // The result is a new SpannableString, so the caller must use the return value; the
            // receiver itself is not modified.
            SpannableString spannableString = SpannableString.valueOf(result);
            Intrinsics.checkNotNullExpressionValue(spannableString, "SpannableString.valueOf(this)");
            ((Spannable)spannableString).setSpan(new ForegroundColorSpan(ContextCompat.getColor(TaxiBaseApplication.Companion.requireInstance().getApplicationContext(), colorRes)), idx, sub.length() + idx, 33);
            result = spannableString;
        }
        
        return result;
    }
}
