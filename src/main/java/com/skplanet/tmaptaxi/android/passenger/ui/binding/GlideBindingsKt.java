/*
 * Loads an image from a URL into an ImageView through GlideImageLoader, pairing a Glide request
 * manager built from the view's context with the view itself. The two methods make the same call
 * and differ only in the fifth argument and the mask.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.binding;

import android.widget.ImageView;

import com.skplanet.tmaptaxi.android.passenger.utils.GlideApp;
import com.skt.tmaptaxi.base.extension.GlideImageLoader;

import kotlin.TuplesKt;

public final class GlideBindingsKt {
   // The second to last argument is a bit mask of the optional arguments that keep their defaults.
   public static final void setImage(ImageView imageView, String url) {
      // The request manager and target view travel together as one Kotlin Pair built by
      // TuplesKt.to.
      GlideImageLoader.setImageData$default(TuplesKt.to(GlideApp.with(imageView.getContext()), imageView), url, false, null, null, false, null, null, false, null, null, false, null, null, null, null, false, '\ufffe', null);
   }

   public static final void setCircleImage(ImageView imageView, String url) {
      // Same call as setImage, except that the fifth argument is true and a different mask is
      // passed.
      GlideImageLoader.setImageData$default(TuplesKt.to(GlideApp.with(imageView.getContext()), imageView), url, false, null, null, true, null, null, false, null, null, false, null, null, null, null, false, '\uffee', null);
   }
}
