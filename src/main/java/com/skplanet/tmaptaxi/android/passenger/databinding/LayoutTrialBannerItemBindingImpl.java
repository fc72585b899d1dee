/*
 * Binds one trial banner item. The image is loaded from the model's title, and a click on the
 * image passes the model's description to the pager item click listener. Each setter ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings reloads the image when the model bit or
 * the invalidate-all bit is set, and attaches the click listener only on invalidate-all. No
 * observable fields are registered, so onFieldChange never causes a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;

public class LayoutTrialBannerItemBindingImpl extends LayoutTrialBannerItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views here, the root and the image, are bound views and not id-only ones.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTrialBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root LinearLayout and 1 for the banner image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutTrialBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Invalidates all bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x6 and 0x4), so a single pass loads
                // the image and attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true if one or more variables have changed since the last binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so that bits set during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener pagerItemClickListener = this.pagerItemClickListener;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel demoBannerModel = this.demoBannerModel;
        java.lang.String demoBannerModelTitle = null;

        // 0x6 is the model bit 0x2 or invalidate-all 0x4. Example: setDemoBannerModel sets 0x2.
        // Since 0x2 & 0x6 is non-zero the title is read, and since 0x2 & 0x4 is zero the click
        // listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {



                    // With a null model the title stays null, and loadImage still runs with that
                    // null.
                    if (demoBannerModel != null) {
                        // read demoBannerModel.getTitle()
                        demoBannerModelTitle = demoBannerModel.getTitle();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.skplanet.tmaptaxi.android.passenger.ui.taxi.view.DemoBannerPagerAdapter.loadImage(this.bannerImage, demoBannerModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.bannerImage.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pagerItemClickListener
        com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener pagerItemClickListener = this.pagerItemClickListener;
        // demoBannerModel != null
        boolean demoBannerModelJavaLangObjectNull = false;
        // pagerItemClickListener != null
        boolean pagerItemClickListenerJavaLangObjectNull = false;
        // demoBannerModel.getDescription()
        java.lang.String demoBannerModelDescription = null;
        // demoBannerModel
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel demoBannerModel = this.demoBannerModel;



        // The listener and the model are read into locals at click time. The callback fires only
        // when both are non-null, so a click before either has been set does nothing.
        pagerItemClickListenerJavaLangObjectNull = (pagerItemClickListener) != (null);
        demoBannerModelJavaLangObjectNull = (demoBannerModel) != (null);
        if (pagerItemClickListenerJavaLangObjectNull) {
            if (demoBannerModelJavaLangObjectNull) {


                // The listener receives the description, not the title used to load the image.
                demoBannerModelDescription = demoBannerModel.getDescription();

                pagerItemClickListener.onPagerItemClick(demoBannerModelDescription);
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 selects the click listener and 33 the model. These are the ids the setters pass to
        // notifyPropertyChanged, and any other id returns false.
        if (13 == variableId) {
            setPagerItemClickListener((com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener) variable);
        }
        else if (33 == variableId) {
            setDemoBannerModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerItemClickListener(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener PagerItemClickListener) {
        this.pagerItemClickListener = PagerItemClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so the pass that follows writes nothing. The
            // new listener takes effect on the next click, because it is read at that point.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDemoBannerModel(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel DemoBannerModel) {
        this.demoBannerModel = DemoBannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): pagerItemClickListener
        flag 1 (0x2L): demoBannerModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
