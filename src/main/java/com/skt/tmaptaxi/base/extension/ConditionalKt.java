/*
 * Picks ifTrue or ifFalse by condition; callers evaluate both arguments before the choice.
 */
package com.skt.tmaptaxi.base.extension;

/**
 * 조건부 할당값
 */

public final class ConditionalKt {
    public static final <T> T choose(boolean condition, T ifTrue, T ifFalse) {
        return !condition ? ifFalse : ifTrue;
    }
}
