package com.skt.tts.commonlib.pattern;

/**
 * A model change as seen by {@link BasePresenter#onModelResult(Event)} and {@link BasePresenter#onEvent(Event)}.
 */
public interface Event {
}
