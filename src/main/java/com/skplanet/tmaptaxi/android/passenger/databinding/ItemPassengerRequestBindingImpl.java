/*
 * Binds one selectable request row. The check box mirrors the checked flag, the icon loads the
 * model's `getBigImage` URL through `GlideBindingsKt.setImage`, and the title shows the model's
 * title. Tapping the row calls the view model's `selectItem` with the current model. Each setter
 * marks its own dirty bit and schedules a rebind, and `executeBindings` updates only views whose
 * bits are set. Nothing is observed, so `onFieldChange` always returns false.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.binding.GlideBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;

public class ItemPassengerRequestBindingImpl extends ItemPassengerRequestBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1: checked, 0x2: requestInfo, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback34;

    public ItemPassengerRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout 0, check box 1, icon 2, title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPassengerRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no observable is watched.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to `_internalCallbackOnClick`, which does not check it.
        mCallback34 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask in `executeBindings`, so the first pass sets the click
                // listener and all three views.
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
        if (4 == variableId) {
            setChecked((boolean) variable);
        }
        else if (10 == variableId) {
            setRequestInfo((PassengerRequestInfoModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((PassengerRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setRequestInfo(PassengerRequestInfoModel RequestInfo) {
        this.mRequestInfo = RequestInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is set, but no mask in `executeBindings` tests it, so a new view model only changes
     * what the click handler calls.
     */
    public void setViewModel(PassengerRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        String requestInfoIconUrl = null;
        String requestInfoTitle = null;
        PassengerRequestInfoModel requestInfo = mRequestInfo;
        PassengerRequestViewModel viewModel = mViewModel;

        // 0xa is 0x2|0x8: a new model or a full rebind. A null model leaves the URL and title
        // null, and both views are given null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (requestInfo != null) {
                    requestInfoIconUrl = requestInfo.getBigImage();
                    requestInfoTitle = requestInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback34);
        }
        // 0x9 is 0x1|0x8, so the check box is updated only after `setChecked` or a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            GlideBindingsKt.setImage(this.icon, requestInfoIconUrl);
            TextViewBindingAdapter.setText(this.title, requestInfoTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PassengerRequestInfoModel requestInfo = mRequestInfo;
        PassengerRequestViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectItem(requestInfo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
