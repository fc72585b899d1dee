package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;

public class HolderRecentDestinationBindingImpl extends HolderRecentDestinationBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // favorite_pin has an id but no expression, so it is found by id and takes slot 4, after
        // the four bound views.
        sViewsWithIds.put(R.id.favorite_pin, 4);
    }
    private final android.view.View.OnClickListener mIconClickListener;
    private final android.view.View.OnClickListener mContainerClickListener;

    public HolderRecentDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: container 0, addressText 1, nameText 2, icon 3, favoritePin 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderRecentDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // favoritePin is looked up by id, so it has no binding tag to clear.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // Callback ids 2 and 1 select the branch in onClick2 and must match its cases.
        mIconClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mContainerClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, but the 0x6 mask also covers 0x4, so the first
                // bind still writes both texts.
                mDirtyFlags = 0x4L;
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
        // 34 and 12 are binding variable ids. Unknown ids return false so the caller knows the
        // variable was not taken.
        if (34 == variableId) {
            setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel) variable);
        }
        else if (12 == variableId) {
            setDestinationInfo((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No bind step tests 0x1 alone. viewModel is read only at click time, so the rebind
            // here leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setDestinationInfo(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo DestinationInfo) {
        this.mDestinationInfo = DestinationInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setter called while binding marks new work instead
        // of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String destinationInfoName = null;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel viewModel = mViewModel;
        java.lang.String destinationInfoAddress = null;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo destinationInfo = mDestinationInfo;

        // 0x6 means destinationInfo changed or a full invalidation. A null destinationInfo leaves
        // both strings null, which clears the texts.
        if ((dirtyFlags & 0x6L) != 0) {
                if (destinationInfo != null) {
                    // read destinationInfo.getName()
                    destinationInfoName = destinationInfo.getName();
                    // read destinationInfo.getAddress()
                    destinationInfoAddress = destinationInfo.getAddress();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(mIconClickListener);
            this.container.setOnClickListener(mContainerClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, destinationInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, destinationInfoAddress);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // Fields are read at click time, so a click uses the latest values. Without a viewModel
        // the click is ignored; destinationInfo is passed even when null.
        switch(callbackId) {
            case 1: {
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel viewModel = mViewModel;
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo destinationInfo = mDestinationInfo;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRecentDestinationClick(destinationInfo);
                }
                break;
            }
            case 2: {
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDestinationViewModel viewModel = mViewModel;
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RecentDestinationInfo destinationInfo = mDestinationInfo;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRecentDestinationIconClick(destinationInfo);
                }
                break;
            }
        }
    }
    // 0x1: viewModel, 0x2: destinationInfo, 0x4: click listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
