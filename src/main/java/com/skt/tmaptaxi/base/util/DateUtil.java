/*
 * Formats epoch-millisecond timestamps into strings with SimpleDateFormat patterns in the device's
 * default time zone and locale. The pattern overload goes through formatTimestampField, which
 * returns an empty string for a blank pattern, while the DateFormat overload formats directly with
 * the given formatter.
 */
package com.skt.tmaptaxi.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    public static final DateUtil INSTANCE = new DateUtil();

    private DateUtil() {
    }

    public final String formatTimestamp(long valueTimestamp, String format) {
        Intrinsics.checkParameterIsNotNull(format, "format");

        return formatTimestampField(valueTimestamp, Calendar.DATE, format);
    }

    public final String formatTimestamp(long valueTimestamp, DateFormat convertFormat) {
        Intrinsics.checkParameterIsNotNull(convertFormat, "convertFormat");

        String format = convertFormat.format(new Date(valueTimestamp));
        Intrinsics.checkExpressionValueIsNotNull(format, "convertFormat.format(Date(valueTimestamp))");

        return format;
    }

    public final String formatTimestampOrEmpty(long valueTimestamp, String format) {
        // A null pattern gives an empty string; any other pattern, blank included, goes to the
        // DateFormat overload, so an invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return format == null ? "" : formatTimestamp(valueTimestamp, new SimpleDateFormat(format));
    }

    private final String formatTimestampField(long valueTimestamp, int calendarField, String format) {
        String result;
        // Blank means empty or whitespace only, so a pattern of two spaces yields an empty string
        // without building a formatter.
        if (StringsKt.isBlank(format)) {
            result = "";
        } else {
            DateFormat formatter = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(valueTimestamp);
            // value is not used; the call only makes the calendar compute its fields
            calendar.get(calendarField);
            result = formatter.format(calendar.getTime());
        }
        return result;
    }
}
