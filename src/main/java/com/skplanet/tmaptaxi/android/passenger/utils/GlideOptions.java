package com.skplanet.tmaptaxi.android.passenger.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (what Glide's annotation processor would generate for
 * TaxiGlideModule): GlideRequests keeps its default options in this type.
 */
public final class GlideOptions extends RequestOptions {
}
