/*
 * Limits an EditText's length by appending a LengthFilter to its current filters, keeping earlier
 * ones, and runs the optional callback each time that filter changes an edit. Calling it again
 * adds a second filter rather than replacing the first.
 */
package com.skt.tmaptaxi.base.extension;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextExtensionsKt {

    public static final void setMaxLength(EditText editText, int maxLength, final Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(editText, "$this$setMaxLength");
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(maxLength) {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                Intrinsics.checkParameterIsNotNull(dest, "dest");

                // With maxLength 5, typing two characters into four gives back only the first;
                // typing into five gives an empty string, so the callback fires even when nothing
                // gets inserted.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                // A non-null result means the input was cut to the maximum length
                if (result != null && callback != null) {
                    callback.invoke();
                }

                return result;
            }
        };

        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters;
        // If the EditText reports no filter array, the new filter alone is installed.
        if (filters == null || (newFilters = ArraysKt.plus(filters, filter)) == null) {
            newFilters = new InputFilter[]{filter};
        }
        editText.setFilters(newFilters);
    }
}
