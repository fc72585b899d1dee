/*
 * Abstract binding for a loading row that exposes a divider view and a progress bar. It holds the
 * loading flag, which the subclass's setter writes and its binding pass reads.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchLoadingBinding extends ViewDataBinding {

    public final View divider;
    public final ProgressBar progress;
    protected boolean mLoading;

    protected ItemSearchLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.progress = progress;
    }
}
