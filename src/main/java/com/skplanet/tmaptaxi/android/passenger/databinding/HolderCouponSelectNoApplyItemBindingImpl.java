/*
 * Binds the "no coupon" row of the coupon popup. It shows the check icon while the scene's
 * current-coupon LiveData holds no value. On click it passes its stored coupon option to the
 * scene's selectCoupon. Bits are 0x1 for the observed LiveData, 0x2 for the coupon option, 0x4 for
 * the scene view model and 0x8 for a full rebind. Only 0x1, 0x4 and 0x8 cause views to be
 * rewritten.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderCouponSelectNoApplyItemBindingImpl extends HolderCouponSelectNoApplyItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // not_apply has no binding tag, so it is found by id at index 2 and becomes the
        // noApplyText field.
        sViewsWithIds.put(R.id.not_apply, 2);
    }

    public HolderCouponSelectNoApplyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root layout, the icon and the id-only text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HolderCouponSelectNoApplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the current-coupon LiveData.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.selectedIcon.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; it also makes executeBindings attach the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 12 stores the coupon option and id 34 the scene view model; any other id returns
        // false.
        if (12 == variableId) {
            setCouponOption((com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.CouponOptionDto) variable);
        }
        else if (34 == variableId) {
            setSceneViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCouponOption(com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.CouponOptionDto CouponOption) {
        this.mCouponOption = CouponOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        // The 0x2 bit set here is outside the 0xd mask in executeBindings, so a new coupon option
        // changes only what a later click sends, not the views.
        super.requestRebind();
    }

    public void setSceneViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel SceneViewModel) {
        this.mSceneViewModel = SceneViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponData((LiveData<DiscountCallOptionsData.CouponOptionDto>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponData(LiveData<DiscountCallOptionsData.CouponOptionDto> CouponData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the LiveData bit so the next pass re-checks whether any coupon is
                    // selected.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SceneCallOptionViewModel sceneViewModel = mSceneViewModel;
        boolean noCouponSelected = false;

        // 0xd covers the LiveData, the scene view model and a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            SceneCallOptionViewModel.PayOptionScene sceneViewModelGetPayOptionScene = null;
            if (sceneViewModel != null) {
                sceneViewModelGetPayOptionScene = sceneViewModel.getPayOptionScene();
            }

            LiveData<DiscountCallOptionsData.CouponOptionDto> couponState = null;
            if (sceneViewModelGetPayOptionScene != null) {
                couponState = sceneViewModelGetPayOptionScene.getPopupCurrentCouponSelect();
            }
            // Re-points slot 0 at the current scene's LiveData; null unregisters it when the view
            // model or scene is missing.
            updateLiveDataRegistration(0, couponState);

            // A missing LiveData and a null value both count as "no coupon". For example, with no
            // view model set the icon is shown.
            if ((couponState != null ? couponState.getValue() : null) == null) {
                noCouponSelected = true;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewExtensionsKt.setVisible(this.selectedIcon, Boolean.valueOf(noCouponSelected));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, so data updates leave the listener in place.
            this.itemLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SceneCallOptionViewModel sceneViewModel = mSceneViewModel;
        // Sends whatever coupon option was last set, which may be null, to the scene as the
        // selection. Nothing happens when the view model or scene is null.
        DiscountCallOptionsData.CouponOptionDto couponOption = mCouponOption;
        if (sceneViewModel != null) {
            SceneCallOptionViewModel.PayOptionScene payOptionScene = sceneViewModel.getPayOptionScene();
            if (payOptionScene != null) {
                payOptionScene.selectCoupon(couponOption);
            }
        }
    }
}
