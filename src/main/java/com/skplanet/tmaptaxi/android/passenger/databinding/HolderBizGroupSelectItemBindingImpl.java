/*
 * Binds one selectable group row. The policy and view model setters, and two observed LiveData
 * values, each set a bit in mDirtyFlags and request a rebind; executeBindings later uses those
 * bits to update only the affected views. The policy drives the enabled or disabled layout, the
 * group name and the title. The selected-group LiveData decides whether the check mark shows. For
 * a policy whose payment method is PERSONAL, the current-card LiveData decides whether the info
 * text shows and the title is greyed. A click on the root hands this row's policy to the
 * pay-option scene.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CardDataInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderBizGroupSelectItemBindingImpl extends HolderBizGroupSelectItemBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts and no views mapped by plain id, so all eight views are found
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mboundView0androidViewViewOnClickListener;

    public HolderBizGroupSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's eight views into an array, with index 0 as the root, and the private
        // constructor unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderBizGroupSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two local fields: slot 0 observes the scene's selected-group LiveData and slot 1
        // its current-card LiveData. The array indexes passed here must match the positions
        // mapBindings assigned to each view.
        super(bindingComponent, root, 2
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each view.
        this.checkImage.setTag(null);
        this.disabledLayout.setTag(null);
        this.enabledLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupNameText.setTag(null);
        this.disableReasonText.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Callback id 1 routes clicks on the root to _internalCallbackOnClick.
        mboundView0androidViewViewOnClickListener = new OnClickListener(this, 1);
        // Schedules the first full bind; the all-ones initial value of mDirtyFlags is replaced
        // here by the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 12: policy, 34: view model
        if (12 == variableId) {
            setPolicy((BizTaxiPolicy) variable);
        }
        else if (34 == variableId) {
            setViewModel((SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 marks the policy as changed. It selects the policy-driven views (mask 0x14) and the
     * payment-method branch (mask 0x1e) in the next pass, and property id 12 is announced to
     * listeners.
     */
    public void setPolicy(BizTaxiPolicy Policy) {
        this.bizTaxiPolicy = Policy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x8 lies in masks 0x1e and 0x1d. So the next pass re-resolves the selected-group
     * LiveData from the new scene and, for a PERSONAL policy, the current-card LiveData as well.
     */
    public void setViewModel(SceneCallOptionViewModel ViewModel) {
        this.callOptionViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePolicy((LiveData<BizTaxiPolicy>) object, fieldId);
            case 1 :
                return onChangeCardInfo((LiveData<CardDataInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. That bit reaches the check mark (mask 0x1d) but not the title
     * colour or the info text.
     */
    private boolean onChangePolicy(LiveData<BizTaxiPolicy> Policy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x1e, so a card change refreshes the title colour and the info
     * text but leaves the check mark as it was.
     */
    private boolean onChangeCardInfo(LiveData<CardDataInfo> CardInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BizTaxiPolicy policy = bizTaxiPolicy;
        SceneCallOptionViewModel viewModel = callOptionViewModel;
        CardDataInfo viewModelPayOptionSceneCurrentCardInfoGetValue = null;
        boolean viewModelIsSelected = false;
        boolean policyAvailableYn = false;
        String policyDisableReason = null;
        String policyGroupName = null;
        boolean policyNotAvailable = false;
        boolean policyPaymentMethodPERSONAL = false;

        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // With a null policy, policyAvailableYn stays false, so the disabled layout shows
                // and the group name and reason stay null.
                if (policy != null) {
                    policyAvailableYn = policy.getAvailableYn();
                    policyDisableReason = policy.getDisableReason();
                    policyGroupName = policy.getGroupName();
                }
                policyNotAvailable = !policyAvailableYn;
            }
            // A null policy yields null here, which never equals PERSONAL, so it takes the
            // non-personal branch (0x20).
            policyPaymentMethodPERSONAL = (policy != null ? policy.getPaymentMethod() : null) == BizTaxiPolicy.CardType.PERSONAL;
            if((dirtyFlags & 0x1eL) != 0) {
                if(policyPaymentMethodPERSONAL) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        SceneCallOptionViewModel.PayOptionScene viewModelPayOptionScene = null;
        BizTaxiPolicy viewModelPayOptionSceneBizTaxiSelectGroupGetValue = null;
        boolean hasSelectedGroup = false;
        // The LiveData chain is resolved afresh on each pass because the view model or its scene
        // may have been replaced since the last registration.
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<BizTaxiPolicy> viewModelPayOptionSceneBizTaxiSelectGroup = null;
            if (viewModel != null) {
                viewModelPayOptionScene = viewModel.getPayOptionScene();
            }
            if (viewModelPayOptionScene != null) {
                viewModelPayOptionSceneBizTaxiSelectGroup = viewModelPayOptionScene.getBizTaxiSelectGroup();
            }
            // Points slot 0 at the LiveData just resolved, so its later emissions arrive in
            // onChangePolicy.
            updateLiveDataRegistration(0, viewModelPayOptionSceneBizTaxiSelectGroup);
            if (viewModelPayOptionSceneBizTaxiSelectGroup != null) {
                viewModelPayOptionSceneBizTaxiSelectGroupGetValue = viewModelPayOptionSceneBizTaxiSelectGroup.getValue();
            }
            hasSelectedGroup = viewModelPayOptionSceneBizTaxiSelectGroupGetValue != null;
            if((dirtyFlags & 0x1dL) != 0) {
                if(hasSelectedGroup) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // This is true only when a group is selected and its id equals this row's id, with a null
        // side counting as 0. For example, selected id 5 with policy id 5 gives true, while
        // selected id 5 with a null policy compares 5 to 0 and gives false. A pass dirty only in
        // 0x2 never sets 0x400, so this stays false.
        boolean sameGroupSelected = (dirtyFlags & 0x400L) != 0
                && (viewModelPayOptionSceneBizTaxiSelectGroupGetValue != null ? viewModelPayOptionSceneBizTaxiSelectGroupGetValue.getGroupId() : 0L)
                == (policy != null ? policy.getGroupId() : 0L);

        boolean viewModelVisibleInfoPolicy;
        // 0x40 is set only for a PERSONAL policy. The scene is fetched again because the 0x1d
        // block may have been skipped, which would leave viewModelPayOptionScene null.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelPayOptionScene = viewModel.getPayOptionScene();
            }
            LiveData<CardDataInfo> viewModelPayOptionSceneCurrentCardInfo = null;
            if (viewModelPayOptionScene != null) {
                viewModelPayOptionSceneCurrentCardInfo = viewModelPayOptionScene.getCurrentCardInfo();
            }
            // Slot 1 is re-pointed only on this PERSONAL path.
            updateLiveDataRegistration(1, viewModelPayOptionSceneCurrentCardInfo);
            if (viewModelPayOptionSceneCurrentCardInfo != null) {
                viewModelPayOptionSceneCurrentCardInfoGetValue = viewModelPayOptionSceneCurrentCardInfo.getValue();
            }
            // The info text shows when there is no card or the card is not usable; a usable card
            // hides it.
            viewModelVisibleInfoPolicy = !(viewModelPayOptionSceneCurrentCardInfoGetValue != null ? viewModelPayOptionSceneCurrentCardInfoGetValue.isUsable() : false);
        } else {
            viewModelVisibleInfoPolicy = false;
        }

        int titleTextColor;
        if ((dirtyFlags & 0x1eL) != 0) {
            // the info text only applies to personal payment
            if (!policyPaymentMethodPERSONAL) {
                viewModelVisibleInfoPolicy = false;
            }
            if((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= viewModelVisibleInfoPolicy ? 0x100L : 0x80L;
            }
            // For example, a PERSONAL policy with an unusable card shows the info text and paints
            // the title in disabled_text, while any non-personal policy keeps title_text and hides
            // the info text.
            titleTextColor = getColorFromResource(titleText, viewModelVisibleInfoPolicy ? R.color.disabled_text : R.color.title_text);
        } else {
            viewModelVisibleInfoPolicy = false;
            // This zero colour is never applied, because the write to titleText is guarded by the
            // same 0x1e mask.
            titleTextColor = 0;
        }
        // Without a selected group, the check mark stays hidden whatever the ids are.
        if ((dirtyFlags & 0x1dL) != 0 && hasSelectedGroup) {
            viewModelIsSelected = sameGroupSelected;
        }

        // A pass dirty only in 0x2 skips this, so the check mark keeps its previous state.
        if ((dirtyFlags & 0x1dL) != 0) {
            ViewExtensionsKt.setVisible(this.checkImage, Boolean.valueOf(viewModelIsSelected));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The two layouts get opposite values, so exactly one of them is visible.
            ViewExtensionsKt.setVisible(this.disabledLayout, Boolean.valueOf(policyNotAvailable));
            ViewExtensionsKt.setVisible(this.enabledLayout, Boolean.valueOf(policyAvailableYn));
            TextViewBindingAdapter.setText(this.groupNameText, policyGroupName);
            TextViewBindingAdapter.setText(this.disableReasonText, policyDisableReason);
            // This runs after the plain text assignment, so whatever the adapter writes to
            // disableReasonText is what remains.
            TaxiCallBindingsKt.bindPayBizGroupDisableReason(this.disableReasonText, policy);
            TextViewBindingAdapter.setText(this.titleText, policyGroupName);
        }
        // The listener is attached only on a full rebind (0x10), which the constructor triggers;
        // because the listener is final, one attachment is enough.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mboundView0androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.titleText.setTextColor(titleTextColor);
            ViewExtensionsKt.setVisible(this.infoText, Boolean.valueOf(viewModelVisibleInfoPolicy));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        SceneCallOptionViewModel viewModel = callOptionViewModel;
        BizTaxiPolicy policy = bizTaxiPolicy;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            SceneCallOptionViewModel.PayOptionScene viewModelPayOptionScene = viewModel.getPayOptionScene();
            if (viewModelPayOptionScene != null) {
                viewModelPayOptionScene.selectBizGroup(policy);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
