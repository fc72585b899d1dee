/*
 * Base binding for a trial banner item. It exposes the banner ImageView and holds two layout
 * variables, a demo banner model and a pager item click listener. Subclasses set these through the
 * abstract setters and read them when binding the image and when handling clicks.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel;

public abstract class LayoutTrialBannerItemBinding extends ViewDataBinding {

    public final /* non-null */ ImageView bannerImage;

    protected IDemoBannerModel demoBannerModel;

    protected IOnPagerItemClickListener pagerItemClickListener;

    protected LayoutTrialBannerItemBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView bannerImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
    }

    public abstract void setPagerItemClickListener(@Nullable IOnPagerItemClickListener PagerItemClickListener);

    public abstract void setDemoBannerModel(@Nullable IDemoBannerModel DemoBannerModel);

}
