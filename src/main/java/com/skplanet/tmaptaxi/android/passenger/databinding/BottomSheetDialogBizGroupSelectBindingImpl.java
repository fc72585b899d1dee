/*
 * Binds the business-group sheet to a PayOptionScene. The apply button is enabled only while the
 * scene's current-group LiveData holds a value, and the cancel and apply buttons call
 * confirmBizGroup with false and true. The LiveData is observed through local field slot 0, and
 * each emission sets dirty bit 0 in onPolicyChanged, which schedules another executeBindings pass
 * that re-reads the value. Setting a new scene sets bit 1, and that pass swaps the observed
 * LiveData for the new scene's. Click listeners are installed once, on the first-binding bit.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

public class BottomSheetDialogBizGroupSelectBindingImpl extends BottomSheetDialogBizGroupSelectBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_top, 3);
        sViewsWithIds.put(R.id.tv_selection_label, 4);
        sViewsWithIds.put(R.id.border, 5);
        sViewsWithIds.put(R.id.list_group, 6);
        sViewsWithIds.put(R.id.layer_apply, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener deselectClickListener;
    private final View.OnClickListener selectClickListener;
    // bit 0: policy LiveData, bit 1: payOptionScene, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public BottomSheetDialogBizGroupSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 is the root, 1 and 2 are the tagged cancel and apply buttons,
        // and 3 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BottomSheetDialogBizGroupSelectBindingImpl(DataBindingComponent bindingComponent, View root,
                                                       Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, for the policy LiveData; bindings[1] becomes
        // cancelButton and bindings[2] becomes applyButton.
        super(bindingComponent, root, 1, (android.view.View) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4], (android.view.View) bindings[8]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.applyButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        deselectClickListener = new OnClickListener(this, 1);
        // Id 1 is attached to the cancel button and id 2 to the apply button;
        // _internalCallbackOnClick turns them into confirmBizGroup(false) and
        // confirmBizGroup(true).
        selectClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 is bit 2, the first-binding bit; in executeBindings it both refreshes
            // the enabled state and installs the listeners.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setPayOptionScene((PayOptionScene) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPayOptionScene(PayOptionScene PayOptionScene) {
        this.mPayOptionScene = PayOptionScene;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, and executeBindings registers it with
                // updateLiveDataRegistration.
                return onPolicyChanged((androidx.lifecycle.LiveData<BizTaxiPolicy>) object, fieldId);
        }
        return false;
    }

    private boolean onPolicyChanged(androidx.lifecycle.LiveData<BizTaxiPolicy> Policy, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observed value as a whole changed; returning true tells the
            // base class to request a rebind.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayOptionScene payOptionScene = mPayOptionScene;
        // payOptionScene.getPopupCurrentBizGroupSelect().getValue() != null
        boolean androidxLifecycleLiveDataBizTaxiPolicyCombinerNull = false;

        // Any of the three bits causes the LiveData to be re-read: a new LiveData value, a new
        // scene or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            BizTaxiPolicy policy = null;
            // payOptionScene.getPopupCurrentBizGroupSelect()
            LiveData<BizTaxiPolicy> payOptionSceneBizTaxiPolicyData = null;
            if (payOptionScene != null) {
                payOptionSceneBizTaxiPolicyData = payOptionScene.getPopupCurrentBizGroupSelect();
            }
            // This points slot 0 at the current LiveData and drops any earlier one, and a null
            // LiveData clears the slot. LiveData changes arrive here only once a lifecycle owner
            // is set on the binding.
            updateLiveDataRegistration(0, payOptionSceneBizTaxiPolicyData);
            if (payOptionSceneBizTaxiPolicyData != null) {
                policy = payOptionSceneBizTaxiPolicyData.getValue();
            }
            // For example, a null scene gives no LiveData, so policy stays null and the apply
            // button is disabled; a scene whose LiveData holds a policy enables it.
            androidxLifecycleLiveDataBizTaxiPolicyCombinerNull = (policy) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.applyButton.setEnabled(androidxLifecycleLiveDataBizTaxiPolicyCombinerNull);
        }
        // Only a full invalidation rewires the listeners; later policy or scene changes (bits 0
        // and 1) leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.applyButton.setOnClickListener(selectClickListener);
            this.cancelButton.setOnClickListener(deselectClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean jmPayOptionSceneJavaLangObjectNull = false;
        // The scene is read once so the check and the call use the same object; if no scene is
        // set, a click does nothing.
        PayOptionScene payOptionScene = mPayOptionScene;


        switch (sourceId) {
            case 1: {
                // payOptionScene != null
                jmPayOptionSceneJavaLangObjectNull = (payOptionScene) != (null);
                if (jmPayOptionSceneJavaLangObjectNull) {


                    payOptionScene.confirmBizGroup(false);
                }
                break;
            }
            case 2: {
                // payOptionScene != null
                jmPayOptionSceneJavaLangObjectNull = (payOptionScene) != (null);
                if (jmPayOptionSceneJavaLangObjectNull) {


                    payOptionScene.confirmBizGroup(true);
                }
                break;
            }
        }
    }
}
