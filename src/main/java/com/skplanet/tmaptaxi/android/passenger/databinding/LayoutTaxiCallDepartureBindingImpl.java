package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneDepartureViewModel;

/**
 * Binds the departure step. Each LiveData the layout reads has its own local field slot: 0
 * departureName, 1 departureValid, 2 destinationName. That is why 3 is passed to super.
 */
public class LayoutTaxiCallDepartureBindingImpl extends LayoutTaxiCallDepartureBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;
    private final View.OnClickListener departureClickListener;
    private final View.OnClickListener confirmClickListener;

    public LayoutTaxiCallDepartureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four bound views at 1 to 4. No views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTaxiCallDepartureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.departureLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        departureClickListener = new OnClickListener(this, 1);
        confirmClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) means a full refresh. Every mask in executeBindings includes it,
                // so every view gets set. It is also the only flag that attaches the click
                // listeners.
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
        // 7 is the viewModel variable id and must match notifyPropertyChanged(7) in setViewModel.
        // Any other id returns false.
        if (7 == variableId) {
            setViewModel((SceneDepartureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SceneDepartureViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 3 (0x8) reruns every expression that reads the model, so its LiveData observers
            // are registered again against the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts depend on the slot numbers passed to updateLiveDataRegistration in
                // executeBindings.
                return onChangeViewModelDepartureName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDepartureValid((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDestinationName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDepartureName(LiveData<String> ViewModelDepartureName, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartureValid(LiveData<Boolean> ViewModelDepartureValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDestinationName(LiveData<String> ViewModelDestinationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // then sets fresh flags for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> departureName = null;
        SceneDepartureViewModel viewModel = this.viewModel;
        String departureNameValue = null;
        LiveData<Boolean> departureValid = null;
        Boolean departureValidValue = null;
        String destinationNameValue = null;
        boolean departureValidUnboxed = false;
        String destinationLabel = null;
        LiveData<String> destinationName = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = departureName (0x1) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureName
                        departureName = viewModel.getDepartureName();
                    }
                    // This is called even with null, so the old model's observer is dropped when
                    // the model is cleared or replaced.
                    updateLiveDataRegistration(0, departureName);


                    if (departureName != null) {
                        // read viewModel.departureName.getValue()
                        departureNameValue = departureName.getValue();
                    }
            }
            // 0x1a = departureValid (0x2) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureValid
                        departureValid = viewModel.getDepartureValid();
                    }
                    updateLiveDataRegistration(1, departureValid);


                    if (departureValid != null) {
                        // read viewModel.departureValid.getValue()
                        departureValidValue = departureValid.getValue();
                    }


                    // A null model, LiveData or value unboxes to false, so the confirm button
                    // stays disabled until departureValid holds true.
                    departureValidUnboxed = ViewDataBinding.safeUnbox(departureValidValue);
            }
            // 0x1c = destinationName (0x4) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.destinationName
                        destinationName = viewModel.getDestinationName();
                    }
                    updateLiveDataRegistration(2, destinationName);


                    if (destinationName != null) {
                        // read viewModel.destinationName.getValue()
                        destinationNameValue = destinationName.getValue();
                    }


                    // The destination name goes into the label's format string as its argument.
                    // Without a model or value, that argument is null.
                    destinationLabel = labelText.getResources().getString(R.string.destination_in_departure_label, destinationNameValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Set only under mask 0x1a, so departureValidUnboxed has been computed whenever it is
            // used here.
            this.confirmButton.setEnabled(departureValidUnboxed);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.departureLayout.setOnClickListener(departureClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, departureNameValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, destinationLabel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a click that comes before a model is set does
        // nothing.
        switch(sourceId) {
            case 2: {
                SceneDepartureViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onConfirmClick();
                }
                break;
            }
            case 1: {
                SceneDepartureViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDepartureClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.departureName
        flag 1 (0x2L): viewModel.departureValid
        flag 2 (0x4L): viewModel.destinationName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
