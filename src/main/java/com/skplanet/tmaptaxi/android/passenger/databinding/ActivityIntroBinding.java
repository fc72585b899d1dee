/*
 * Exposes the splash layout's single animation view as a public final field that the subclass
 * constructor sets once; no variables are declared.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityIntroBinding extends ViewDataBinding {
    // views
    public final com.airbnb.lottie.LottieAnimationView splashAnimation;

    protected ActivityIntroBinding(Object bindingComponent, View root, int localFieldCount, com.airbnb.lottie.LottieAnimationView splashAnimation
    ) {
        super(bindingComponent, root, localFieldCount);
        this.splashAnimation = splashAnimation;
    }
}
