/*
 * A one-argument function from A to R, called through apply.
 */
package com.skt.tts.commonlib.pattern;

public interface Function<A, R> {
    R apply(A a);
}
