package com.skt.tmaptaxi.base.extension;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategy of an image load.
 */
public enum CacheStrategy {
    AUTOMATIC(DiskCacheStrategy.AUTOMATIC);

    private final DiskCacheStrategy strategy;

    CacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy getStrategy() {
        return strategy;
    }
}
