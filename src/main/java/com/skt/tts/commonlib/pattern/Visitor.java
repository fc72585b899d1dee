package com.skt.tts.commonlib.pattern;

/**
 * Handed to {@link BasePresenter#accept(Visitor)}.
 */
public interface Visitor {
}
