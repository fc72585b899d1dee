/*
 * Binds one coupon row in a pay-option coupon popup: the coupon name, the discount text, the
 * remaining count, a membership badge, and a check icon when this coupon is the one currently
 * chosen. Bit 0x2 marks a new coupon option, 0x4 a new scene view model, 0x1 a change in the
 * observed current-coupon LiveData, and 0x8 a full rebind. executeBindings recomputes the texts
 * only for coupon or full changes, but recomputes the check icon for any change. A click passes
 * this row's coupon to the pay option scene.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderCouponSelectItemBindingImpl extends HolderCouponSelectItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_unit has no binding tag, so it is found by id and placed at index 6, then passed to
        // the superclass without any expressions bound to it.
        sViewsWithIds.put(R.id.tv_unit, 6);
    }

    public HolderCouponSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots, indexes 0 to 6, including the id-only tv_unit view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HolderCouponSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the popup's current-coupon LiveData.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.selectedIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.countText.setTag(null);
        this.couponNameText.setTag(null);
        this.discountAmountText.setTag(null);
        this.tmembershipText.setTag(null);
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
        // Ids 12 and 34 select the coupon option and the scene view model; any other id returns
        // false.
        if (12 == variableId) {
            setCouponOption((com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.CouponOptionDto) variable);
        }
        else if (34 == variableId) {
            setSceneCallOption((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel) variable);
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
        super.requestRebind();
    }

    public void setSceneCallOption(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel SceneCallOption) {
        this.mSceneCallOption = SceneCallOption;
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
                // Slot 0 is the current-coupon LiveData registered in executeBindings.
                return onChangeCouponData((LiveData<DiscountCallOptionsData.CouponOptionDto>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponData(LiveData<DiscountCallOptionsData.CouponOptionDto> CouponData, int fieldId) {
        // A value change on the LiveData sets bit 0x1, so only the check icon is re-evaluated.
        if (fieldId == 0) {
            synchronized(this) {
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
        DiscountCallOptionsData.CouponOptionDto couponOption = mCouponOption;
        SceneCallOptionViewModel sceneViewModel = mSceneCallOption;
        boolean selected = false;
        String couponOptionDiscountAmountDefaultText = null;
        int tmembershipVisibility = 0;
        String countTextValue = null;
        int countTextVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xa means the coupon option changed or a full rebind is running; the row's texts
            // depend only on the coupon.
            if ((dirtyFlags & 0xaL) != 0) {
                boolean couponOptionIsDiscountableWithTmembership = false;
                int remainCount = 0;
                if (couponOption != null) {
                    couponOptionDiscountAmountDefaultText = couponOption.getDiscountAmountDefaultText();
                    couponOptionIsDiscountableWithTmembership = couponOption.isDiscountableWithTmembership();
                    remainCount = couponOption.getRemainCount();
                }
                dirtyFlags |= couponOptionIsDiscountableWithTmembership ? 0x80L : 0x40L;
                tmembershipVisibility = couponOptionIsDiscountableWithTmembership ? View.VISIBLE : View.GONE;

                // For example, a remainCount of 3 shows the formatted count, while 1 or 0 hides it
                // with GONE. The text is formatted in every case.
                boolean hasManyLeft = remainCount > 1;
                countTextValue = String.format(countText.getResources().getString(R.string.formatted_unit_coount),
                        Integer.valueOf(remainCount));
                dirtyFlags |= hasManyLeft ? 0x20L : 0x10L;
                countTextVisibility = hasManyLeft ? View.VISIBLE : View.GONE;
            }

            // A null coupon option is treated as product id 0.
            long couponOptionCouponProductId = (couponOption != null) ? couponOption.getCouponProductId() : 0L;

            SceneCallOptionViewModel.PayOptionScene payOptionScene = null;
            if (sceneViewModel != null) {
                payOptionScene = sceneViewModel.getPayOptionScene();
            }

            LiveData<DiscountCallOptionsData.CouponOptionDto> couponState = null;
            if (payOptionScene != null) {
                couponState = payOptionScene.getPopupCurrentCouponSelect();
            }
            // Re-points slot 0 at the current scene's LiveData; null unregisters it when the scene
            // or view model is missing.
            updateLiveDataRegistration(0, couponState);

            DiscountCallOptionsData.CouponOptionDto couponStateValue = null;
            if (couponState != null) {
                couponStateValue = couponState.getValue();
            }

            // a missing value counts as product id 0 on both sides
            if ((couponStateValue != null ? couponStateValue.getCouponProductId() : 0L) == couponOptionCouponProductId) {
                // For example, the current selection has id 7 and this row has id 5, so the icon
                // stays hidden; both at 5 shows it.
                selected = true;
            }
        }
        // The check icon is updated for every kind of change, because both the selection and this
        // row's id affect it.
        if ((dirtyFlags & 0xfL) != 0) {
            ViewExtensionsKt.setVisible(this.selectedIcon, Boolean.valueOf(selected));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full rebind, so data updates leave it in place.
            this.itemLayout.setOnClickListener(mCallback1);
        }
        // The texts and the badge depend only on the coupon option, so a scene or selection change
        // does not rewrite them.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.countText, countTextValue);
            this.countText.setVisibility(countTextVisibility);
            // The coupon name is set through a shared binding helper that receives the whole
            // coupon option, which may be null.
            TaxiCallBindingsKt.bindPayCouponPopupCouponName(this.couponNameText, couponOption);
            TextViewBindingAdapter.setText(this.discountAmountText, couponOptionDiscountAmountDefaultText);
            this.tmembershipText.setVisibility(tmembershipVisibility);
        }
    }

    /**
     * Only one listener exists, so sourceId is not checked. The fields are copied to locals, and
     * nothing happens when the view model or its scene is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SceneCallOptionViewModel sceneViewModel = mSceneCallOption;
        DiscountCallOptionsData.CouponOptionDto couponOption = mCouponOption;
        if (sceneViewModel != null) {
            SceneCallOptionViewModel.PayOptionScene payOptionScene = sceneViewModel.getPayOptionScene();
            if (payOptionScene != null) {
                // Passes this row's coupon option to the scene as the new selection.
                payOptionScene.selectCoupon(couponOption);
            }
        }
    }
}
