package com.skt.tts.commonlib.pattern;

import retrofit2.Call;

/**
 * Takes the call of a transaction so that its owner can cancel it later.
 */
public interface CallBinder {
    void bind(Call<?> call);
}
