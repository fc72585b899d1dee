package com.skt.tts.commonlib.pattern;

/**
 * A model change as seen by {@link BasePresenter#onResponse(Response)}.
 */
public interface Response {
}
