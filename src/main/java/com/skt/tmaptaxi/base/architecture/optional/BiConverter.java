package com.skt.tmaptaxi.base.architecture.optional;

/**
 * Two-way conversion. Unlike Converter, an implementation must also map O back to I.
 */
public interface BiConverter<I, O> {
    O convert(I input);

    I reverse(O output);
}
