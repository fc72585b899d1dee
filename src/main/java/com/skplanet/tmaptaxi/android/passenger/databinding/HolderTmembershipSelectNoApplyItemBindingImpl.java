/*
 * Binds a selectable row. The icon is visible only while the LiveData from the view model's scene
 * `getPopupCurrentTMembershipSelect` holds a null value, and tapping the container passes this
 * row's option to that scene's `selectTMembership`. Each setter stores its variable, sets one
 * dirty bit and schedules a rebind. `executeBindings` later reads the bits and updates only the
 * affected views. The LiveData is observed in slot 0, so a change to its value also causes a
 * rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class HolderTmembershipSelectNoApplyItemBindingImpl extends HolderTmembershipSelectNoApplyItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The not_apply view is mapped to slot 2 and handed to the base class; nothing in this
        // class updates it.
        sViewsWithIds.put(R.id.not_apply, 2);
    }
    // 0x1: option LiveData, 0x2: tmembershipOption, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public HolderTmembershipSelectNoApplyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` walks root and fills a 3-slot array: container at 0, icon at 1 and the
        // not_apply text at 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderTmembershipSelectNoApplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which `executeBindings` uses for the
        // selection LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers that `mapBindings` used to find these views.
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick; this is the only callback, so the id is not
        // checked there.
        mCallback1 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit, which is in every mask `executeBindings` tests, so the
        // first pass binds everything. The -1L initial value is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (12 == variableId) {
            setTmembershipOption((DiscountCallOptionsData.TmembershipOptionDto) variable);
        }
        else if (34 == variableId) {
            setSceneCallOptionViewModel((SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is not in any mask `executeBindings` tests, so the stored option only matters when
     * the container is clicked.
     */
    public void setTmembershipOption(DiscountCallOptionsData.TmembershipOptionDto TmembershipOption) {
        this.mTmembershipOption = TmembershipOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in the 0xd mask, so a new view model makes the next pass re-read its scene and
     * re-register the LiveData observer.
     */
    public void setSceneCallOptionViewModel(SceneCallOptionViewModel SceneCallOptionViewModel) {
        this.mViewModel = SceneCallOptionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selection LiveData, is observed. Other slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTmembershipOption((LiveData<DiscountCallOptionsData.TmembershipOptionDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTmembershipOption(LiveData<DiscountCallOptionsData.TmembershipOptionDto> TmembershipOption, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true lets the base class schedule a
        // rebind, and bit 0x1 makes the next pass re-read the value.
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
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscountCallOptionsData.TmembershipOptionDto tmembershipOption = mTmembershipOption;
        SceneCallOptionViewModel sceneCallOptionViewModel = mViewModel;
        SceneCallOptionViewModel.PayOptionScene payOptionScene = null;
        LiveData<DiscountCallOptionsData.TmembershipOptionDto> sceneCallOptionViewModelTmembershipOption = null;
        // true while the option LiveData holds no value
        boolean tmembershipOptionValueNull = false;

        // 0xd is 0x1|0x4|0x8: a LiveData change, a new view model or a full rebind. Any null along
        // view model, scene and LiveData yields null, and registering null drops any earlier
        // observer.
        if ((dirtyFlags & 0xdL) != 0) {
            payOptionScene = (sceneCallOptionViewModel != null) ? sceneCallOptionViewModel.getPayOptionScene() : null;
            sceneCallOptionViewModelTmembershipOption = (payOptionScene != null) ? payOptionScene.getPopupCurrentTMembershipSelect() : null;
            updateLiveDataRegistration(0, sceneCallOptionViewModelTmembershipOption);

            // Example: if the view model is set and its LiveData holds a value, this gives false
            // and the icon is hidden. If the view model is null or the LiveData is empty, it gives
            // true and the icon is visible.
            tmembershipOptionValueNull = ((sceneCallOptionViewModelTmembershipOption != null) ? sceneCallOptionViewModelTmembershipOption.getValue() : null) == null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewExtensionsKt.setVisible(this.icon, tmembershipOptionValueNull);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SceneCallOptionViewModel.PayOptionScene payOptionScene = null;
        SceneCallOptionViewModel sceneCallOptionViewModel = mViewModel;
        DiscountCallOptionsData.TmembershipOptionDto tmembershipOption = mTmembershipOption;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (sceneCallOptionViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
                payOptionScene = sceneCallOptionViewModel.getPayOptionScene();

                viewModelJavaLangObjectNull = (payOptionScene) != (null);
            if (viewModelJavaLangObjectNull) {
                payOptionScene.selectTMembership(tmembershipOption);
            }
        }
    }
}
