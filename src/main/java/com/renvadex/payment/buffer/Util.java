/*
 * Static helpers for the buffer package: byte-order swaps, bounds checks, range comparison, and
 * rethrowing any Throwable unchecked.
 */
package com.renvadex.payment.buffer;

import java.nio.charset.Charset;

final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int reverseInt(int i) {
        // Swaps the four bytes, so 0x11223344 becomes 0x44332211.
        return (i & 255) << 24 | (i & -16777216) >>> 24 | (i & 16711680) >>> 8 | (i & '\uff00') << 8;
    }

    public static short reverseShort(short s) {
        int i = s & '\uffff';
        return (short)((i & 255) << 8 | (i & '\uff00') >>> 8);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is, and comparing size - offset avoids overflow in
        // offset + byteCount.
        if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{Long.valueOf(size), Long.valueOf(offset), Long.valueOf(byteCount)}));
        }
    }

    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // No bounds checks; a range past either array throws.
        for(int i = 0; i < byteCount; ++i) {
            if(a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }

        return true;
    }

    public static void sneakyRethrow(Throwable t) {
        // The generic cast is erased, so a checked exception escapes without being declared.
        throwUnchecked(t);
    }

    private static <T extends Throwable> void throwUnchecked(Throwable toThrow) throws T {
        throw (T)toThrow;
    }
}
