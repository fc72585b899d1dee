/*
 * Forwards Glide's generated-module hooks to one TaxiGlideModule instance held in a field.
 * Options, component registration and the manifest-parsing choice all come from that module. No
 * module classes are excluded, and request managers are built as GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.skplanet.tmaptaxi.android.passenger.utils.GlideRequests;
import com.skplanet.tmaptaxi.android.passenger.utils.TaxiGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide loads this class
 * by name, applies TaxiGlideModule's options and makes GlideRequests as its request managers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final TaxiGlideModule appGlideModule = new TaxiGlideModule();

    /**
     * The context argument is neither stored nor used.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The GlideRequests constructor serves as the factory, so its parameters must match the
        // factory's build method.
        return GlideRequests::new;
    }
}
