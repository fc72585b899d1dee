/*
 * Converts between strings and bytes by charset name, passing null through unchanged. It turns the
 * checked UnsupportedEncodingException into an unchecked IllegalStateException built by one shared
 * helper. The UTF-8 and US-ASCII methods call the general decode and encode.
 */
package com.skplanet.fido.core;

import java.io.UnsupportedEncodingException;

/**
 * This is a collection of utility functions that help with the messy business of converting bytes to strings and
 * string to bytes.
 */
public class CharsetUtils {

    public static String decodeUtf8(byte[] bytes) {
        return decode(bytes, "UTF-8");
    }

    public static String decode(byte[] bytes, String charsetName) {
        try {
            // A null array yields null instead of failing, and an empty array yields an empty
            // string.
            return (bytes == null) ? null : new String(bytes, charsetName);
        } catch (UnsupportedEncodingException err) {
            throw unsupportedCharset(charsetName);
        }
    }

    public static byte[] encodeUtf8(String str) {
        return encode(str, "UTF-8");
    }

    public static byte[] encode(String str, String charsetName) {
        try {
            return (str == null) ? null : str.getBytes(charsetName);
        } catch (UnsupportedEncodingException err) {
            throw unsupportedCharset(charsetName);
        }
    }

    public static byte[] encodeAscii(final String str) {
        return encode(str, "US-ASCII");
    }

    private static IllegalStateException unsupportedCharset(final String charset) {
        return new IllegalStateException("Unknown or unsupported character set name: " + charset);
    }
}
