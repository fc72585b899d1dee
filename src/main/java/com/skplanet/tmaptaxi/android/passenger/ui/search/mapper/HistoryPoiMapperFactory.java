/*
 * Zero-argument Kotlin function whose INSTANCE is the initializer of HistoryMapperKt's lazy
 * holder; each invoke creates a fresh PoiMapper, but the holder calls it only once.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.mapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryPoiMapperFactory extends Lambda implements Function0 {

    public static final HistoryPoiMapperFactory INSTANCE;

    @Override
    public Object invoke() {
        return this.createMapper();
    }

    public final PoiMapper createMapper() {
        return new PoiMapper();
    }

    HistoryPoiMapperFactory() {
        super(0);
    }

    static {
        INSTANCE = new HistoryPoiMapperFactory();
    }
}
