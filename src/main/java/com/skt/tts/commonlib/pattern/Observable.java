package com.skt.tts.commonlib.pattern;

/**
 * A model whose changes are announced to an {@link Observer}.
 */
public interface Observable {
}
