/*
 * Configures the app-wide Glide instance when Glide initializes. It sets a default decode format,
 * a disk cache in internal storage, and a source executor whose uncaught failures go to the shared
 * throwable strategy. Companion has only a private constructor and no members.
 */
package com.skplanet.tmaptaxi.android.passenger.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public final class TaxiGlideModule extends AppGlideModule {

    private final GlideExecutor.UncaughtThrowableStrategy uncaughtThrowableStrategy = TaxiGlideModule$uncaughtThrowableStrategy$1.INSTANCE;

    public static final Companion Companion = new Companion();

    public TaxiGlideModule() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps full color and alpha for each pixel, at four bytes per pixel.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);

        builder
                .setDefaultRequestOptions(requestOptions)
                .setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600))
                .setSourceExecutor(GlideExecutor.newSourceExecutor(this.uncaughtThrowableStrategy));
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
