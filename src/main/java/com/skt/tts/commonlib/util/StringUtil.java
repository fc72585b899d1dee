/*
 * Null-tolerant emptiness checks for text and collections, plus a check on mobile-number format.
 */
package com.skt.tts.commonlib.util;

import java.util.Collection;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty, but whitespace-only text such as " " does not.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * Same as isEmpty(Collection).
     */
    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * A mobile number: "01" and 8 or 9 more digits, dashes ignored ("010-1234-5678").
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // matches needs the whole string to fit, so 10 or 11 digits pass and "010-1234-56789" (12
        // digits) fails; null gives false rather than throwing.
        return phoneNumber != null && phoneNumber.replace("-", "").matches("01\\d{8,9}");
    }
}
