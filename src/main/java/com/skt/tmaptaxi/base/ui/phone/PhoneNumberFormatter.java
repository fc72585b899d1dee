/*
 * Reformats an editable phone-number field as the user types. After each edit the whole text, with
 * hyphens removed, goes through Companion.format, which inserts hyphens into digit strings
 * starting with "01", and the result replaces the field content. A self-change flag keeps that
 * replacement from being formatted again. normalize works separately, reducing a number to bare
 * digits.
 */
package com.skt.tmaptaxi.base.ui.phone;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Pattern;

public class PhoneNumberFormatter implements TextWatcher
{
    /**
     * True only while afterTextChanged is replacing the text. Editable.replace calls this watcher
     * again, and without the flag that call would recurse.
     */
    private boolean selfChanging;

    public static final PhoneNumberFormatter.Companion Companion = new PhoneNumberFormatter.Companion((DefaultConstructorMarker)null);

    @Override
    public synchronized void afterTextChanged(@NotNull Editable editable)
    {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        // A null result means the text is left exactly as typed.
        if (!selfChanging)
        {
            String result = formatInput(editable, Selection.getSelectionEnd(editable));
            if (result != null)
            {
                selfChanging = true;
                editable.replace(0, editable.length(), result, 0, result.length());
                this.selfChanging = false;
            }
        }
    }

    private final String formatInput(CharSequence $this$formatInput, int selectionEnd)
    {
        String result = null;
        char uniqueSequence = 0;
        int length = $this$formatInput.length();

        // Any digit or other dialable character sets uniqueSequence. The method ends by formatting
        // the whole text with every "-" removed, so any text holding at least one such character
        // yields format's result. Empty text, or text made only of separators, returns null.
        for (int i = 0; i < length; i++)
        {
            char c = $this$formatInput.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c))
            {
                if (uniqueSequence != 0)
                {
                    PhoneNumberFormatter.Companion companion = PhoneNumberFormatter.Companion;
                    CharSequence input = $this$formatInput.toString();
                    result = companion.format(new Regex("-").replace(input, ""));
                }

                uniqueSequence = c;
            }
        }

        if (uniqueSequence != 0)
        {
            PhoneNumberFormatter.Companion companion = PhoneNumberFormatter.Companion;
            CharSequence input = $this$formatInput.toString();
            result = companion.format(new Regex("-").replace(input, ""));
        }

        return result;
    }

    /**
     * Both this method and onTextChanged are required by TextWatcher and do nothing beyond the
     * null check.
     */
    @Override
    public void beforeTextChanged(@NotNull CharSequence charSequence, int start, int count, int after)
    {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(@NotNull CharSequence charSequence, int start, int before, int count)
    {
        Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    /**
     * Digits only, with a leading country code 82 turned into the domestic 0: "+82 10-1234-5678"
     * gives "01012345678". Null stays null.
     */
    public static String normalize(String phoneNumber)
    {
        if (phoneNumber == null)
        {
            return null;
        }
        // Strips everything that is not 0-9, including "+", spaces and hyphens, before the
        // country-code check.
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.startsWith("82"))
        {
            digits = "0" + digits.substring(2);
        }
        return digits;
    }
    public static final class Companion
    {
        /**
         * Hyphenates by length. Text not starting with "01" is returned as is, for example
         * "0212345678". Text shorter than 4 characters is also returned as is, for example "010".
         * Lengths 4 to 6 split after three digits: "01012" becomes "010-12". Lengths 7 to 9 split
         * 3-3-rest: "0101234" becomes "010-123-4". Lengths 10 and 11 split 3-(3 or 4)-4:
         * "01012345678" becomes "010-1234-5678" and "0111234567" becomes "011-123-4567". Twelve or
         * more split 3-4-rest.
         */
        public final String format(@NotNull String phoneNumber)
        {
            Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
            if (!StringsKt.startsWith(phoneNumber, "01", false))
            {
                return phoneNumber;
            }
            if (phoneNumber.length() >= 4)
            {
                if (phoneNumber.length() < 7)
                {
                    CharSequence sequence = phoneNumber;
                    // Pattern.matches needs the whole string to match, so any non-digit character,
                    // such as a space, fails and falls through to null.
                    if (Pattern.matches("(\\d{3})(\\d*)", sequence))
                    {
                        phoneNumber = new Regex("(\\d{3})(\\d*)").replace(sequence, "$1-$2");
                        return phoneNumber;
                    }
                }
                else if (phoneNumber.length() < 10)
                {
                    CharSequence sequence = phoneNumber;
                    if (Pattern.matches("(\\d{3})(\\d{3})(\\d*)", sequence))
                    {
                        phoneNumber = new Regex("(\\d{3})(\\d{3})(\\d*)").replace(sequence, "$1-$2-$3");
                        return phoneNumber;
                    }
                }
                else if (phoneNumber.length() < 12)
                {
                    CharSequence sequence = phoneNumber;
                    if (Pattern.matches("(\\d{3})(\\d{3,4})(\\d{4})", sequence))
                    {
                        phoneNumber = new Regex("(\\d{3})(\\d{3,4})(\\d{4})").replace(sequence, "$1-$2-$3");
                        return phoneNumber;
                    }
                }
                else
                {
                    CharSequence sequence = phoneNumber;
                    if (Pattern.matches("(\\d{3})(\\d{4})(\\d*)", sequence))
                    {
                        phoneNumber = new Regex("(\\d{3})(\\d{4})(\\d*)").replace(sequence, "$1-$2-$3");
                        return phoneNumber;
                    }
                }

                // Reached when the length branch's pattern does not match. Returning null tells
                // afterTextChanged to keep the text untouched.
                phoneNumber = null;
            }

            return phoneNumber;
        }

        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }
    }
}
