package com.skt.tts.commonlib.pattern;

/**
 * The observer a model is built with.
 */
public interface DataPresenter extends Observer {
}
