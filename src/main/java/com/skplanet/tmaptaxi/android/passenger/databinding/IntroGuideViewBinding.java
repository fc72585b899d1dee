/*
 * Abstract binding for a layout whose only exposed view is the `guideImage` ImageView. It declares
 * no variables, and the subclass supplies the view.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IntroGuideViewBinding extends ViewDataBinding {

    public final ImageView guideImage;

    protected IntroGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView guideImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImage = guideImage;
    }

}
