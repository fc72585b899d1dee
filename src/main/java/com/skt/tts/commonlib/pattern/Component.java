package com.skt.tts.commonlib.pattern;

/**
 * An application-wide part kept by {@link ComponentRegistry}.
 */
public interface Component {
}
