package com.skt.tmaptaxi.base.architecture.optional;

public interface Converter<I, O> {
    O convert(I input);
}
