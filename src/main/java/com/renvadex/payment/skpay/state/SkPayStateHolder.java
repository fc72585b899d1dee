/*
 * Keeps one static int, starting at 1, readable and writable from anywhere.
 */
package com.renvadex.payment.skpay.state;

public class SkPayStateHolder {

    private static int value = 1;

    public static int getValue() {
        return value;
    }

    public static void setValue(int value) {
        SkPayStateHolder.value = value;
    }
}
