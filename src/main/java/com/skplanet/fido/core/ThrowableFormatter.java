package com.skplanet.fido.core;

/**
 * Utilities for formatting `Throwable` objects.
 */
public class ThrowableFormatter {

    /**
     * Format an exception to a string, followed by each of its causes in turn.
     */
    public static String format(final Throwable ex) {
        final StringBuilder builder = new StringBuilder();
        Throwable curr = ex;
        while (true) {
            builder.append(curr);
            if (curr.getCause() != null) {
                curr = curr.getCause();
                builder.append("; caused by: ");
            } else
                break;
        }
        return builder.toString();
    }

}
