/*
 * Specializes Glide's request manager so the builders it hands out are typed as GlideRequest and
 * the options it stores are GlideOptions. The overridden as, load, asBitmap and asDrawable entry
 * points each delegate to a typed method. Most of those call the superclass version and cast the
 * result. Glide's superclass builds through as(Class), which this class routes to asGlideRequest,
 * so the results it casts are GlideRequest builders. setRequestOptions wraps plain options before
 * handing them up.
 */
package com.skplanet.tmaptaxi.android.passenger.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asGlideRequest(resourceClass);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadRequest(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadRequest(string);
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmapRequest();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through unchanged. Any other options are
        // copied into a new GlideOptions via apply, so the stored default options keep the app's
        // typed form.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    public <ResourceType> GlideRequest<ResourceType> asGlideRequest(Class<ResourceType> resourceClass) {
        // Creates the typed builder from this manager's glide and context fields and binds it to
        // this manager, so its loads follow this manager's lifecycle.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    public GlideRequest<Bitmap> asBitmapRequest() {
        // The cast holds because the superclass creates this builder through the overridden
        // as(Class).
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawableRequest() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> loadRequest(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    public GlideRequest<Drawable> loadRequest(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
