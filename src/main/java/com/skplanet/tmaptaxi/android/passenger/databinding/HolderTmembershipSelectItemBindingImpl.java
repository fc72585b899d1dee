/*
 * Shows one Tmembership discount option and marks it selected when it matches the option currently
 * chosen in the view model's pay option scene. The option supplies the title, the amount and a
 * remaining-count unit text. The scene's LiveData of the chosen option drives the check icon. That
 * LiveData is registered as local field 0, so each change comes back through onFieldChange and
 * onChangeData as dirty bit 0x1 and schedules a rebind. A tap on the container hands this row's
 * option to the scene's selectTMembership.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderTmembershipSelectItemBindingImpl extends HolderTmembershipSelectItemBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_unit is found by id at slot 5. Slots 0 to 4 are tagged views, which gives an array of
        // 6.
        sViewsWithIds.put(R.id.tv_unit, 5);
    }
    private final android.view.View.OnClickListener mContainerClickListener;

    public HolderTmembershipSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HolderTmembershipSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the chosen-option LiveData uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.unitText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        mContainerClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full pass. It falls in masks 0xf and 0xa, so every value is
                // recomputed, and it is the only bit that attaches the click listener.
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
        // Ids this layout does not declare return false and change nothing.
        if (12 == variableId) {
            setTmembershipOption((com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto) variable);
        }
        else if (34 == variableId) {
            setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTmembershipOption(com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto TmembershipOption) {
        // Bit 0x2 is in mask 0xa, so the texts and the unit visibility are recomputed along with
        // the selection check.
        this.mTmembershipOption = TmembershipOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel ViewModel) {
        // Bit 0x4 reaches only mask 0xf. The selection check is recomputed and the LiveData
        // registration moves to the new view model's scene, but the texts are left as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto> data, int fieldId) {
        // Field id 0 means the whole value changed. Setting 0x1 and returning true makes the base
        // class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String tmembershipOptionDiscountAmountDefaultText = null;
        int tmembershipOptionProductCode = 0;
        java.lang.String tmembershipOptionTitle = null;
        com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto tmembershipOption = mTmembershipOption;
        java.lang.String remainCountText = null;
        int remainCountVisibility = 0;
        int tmembershipOptionRemainCount = 0;
        boolean selected = false;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel viewModel = mViewModel;
        boolean tmembershipOptionRemainCountMoreThanOne = false;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene viewModelGetPayOptionScene = null;
        androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto> viewModelGetPayOptionSceneSelectedTmembership = null;
        com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto selectedTmembershipValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    if (tmembershipOption != null) {
                        tmembershipOptionDiscountAmountDefaultText = tmembershipOption.getDiscountAmountDefaultText();
                        tmembershipOptionTitle = tmembershipOption.getTitle();
                        tmembershipOptionRemainCount = tmembershipOption.getRemainCount();
                    }
                    // A count of 1 or less hides the unit text. For example, a count of 2 gives
                    // VISIBLE, while a count of 1, or a null option (count 0), gives GONE. The
                    // text is still formatted in both cases.
                    tmembershipOptionRemainCountMoreThanOne = tmembershipOptionRemainCount > 1;
                    remainCountText = java.lang.String.format(this.titleText.getResources().getString(R.string.formatted_unit_coount), java.lang.Integer.valueOf(tmembershipOptionRemainCount));
                    if(tmembershipOptionRemainCountMoreThanOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    if(tmembershipOptionRemainCountMoreThanOne) {
                        remainCountVisibility = android.view.View.VISIBLE;
                    } else {
                        remainCountVisibility = android.view.View.GONE;
                    }
                }
                // The product code is read on any pass in mask 0xf, not only when the option
                // changes, because the selection check below needs it every time.
                if (tmembershipOption != null) {
                    tmembershipOptionProductCode = tmembershipOption.getProductCode();
                }

            if (viewModel != null) {
                viewModelGetPayOptionScene = viewModel.getPayOptionScene();
            }

            if (viewModelGetPayOptionScene != null) {
                viewModelGetPayOptionSceneSelectedTmembership = viewModelGetPayOptionScene.getPopupCurrentTMembershipSelect();
            }

            // Registering again on every pass moves the observer to whatever LiveData the current
            // view model supplies, and removes it when there is none. Changes from an old scene
            // then stop reaching this row. Updates are only delivered while a lifecycle owner is
            // set on the binding.
            updateLiveDataRegistration(0, viewModelGetPayOptionSceneSelectedTmembership);

            // With no scene or no chosen value, the chosen code counts as 0, so an option whose
            // product code is 0 shows as selected. For example, codes 5 and 5 select the row, and
            // codes 5 and 7 do not.
            if (viewModelGetPayOptionSceneSelectedTmembership != null) {
                selectedTmembershipValue = viewModelGetPayOptionSceneSelectedTmembership.getValue();
            }

            // this option is shown as selected when its product code matches the selected one
            selected = (selectedTmembershipValue != null ? selectedTmembershipValue.getProductCode() : 0) == tmembershipOptionProductCode;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The check icon follows the selection on any pass in mask 0xf. A change of the chosen
            // option alone (bit 0x1) therefore still updates it.
            ViewExtensionsKt.setVisible(this.icon, java.lang.Boolean.valueOf(selected));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mContainerClickListener);
        }
        // Texts are rewritten only when the option changes or on a full pass. A change of
        // selection alone leaves them as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tmembershipOptionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, remainCountText);
            this.unitText.setVisibility(remainCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, tmembershipOptionDiscountAmountDefaultText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel viewModel = mViewModel;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene viewModelGetPayOptionScene = null;
        com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData.TmembershipOptionDto tmembershipOption = mTmembershipOption;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getPayOptionScene() != null
        boolean viewModelGetPayOptionSceneJavaLangObjectNull = false;

        // A tap does nothing without a view model or its pay option scene. The option passed on
        // may be null if none was set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelGetPayOptionScene = viewModel.getPayOptionScene();

            viewModelGetPayOptionSceneJavaLangObjectNull = (viewModelGetPayOptionScene) != (null);
            if (viewModelGetPayOptionSceneJavaLangObjectNull) {
                viewModelGetPayOptionScene.selectTMembership(tmembershipOption);
            }
        }
    }
    // 0x1: selected tmembership LiveData, 0x2: tmembershipOption, 0x4: viewModel, 0x8: click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
