/*
 * Binds the passenger-request bottom sheet to a PassengerRequestViewModel. The view model's
 * requests LiveData is observed in slot 0, and each new value marks the binding dirty so
 * executeBindings recomputes the submit button's text and enabled state and the option checkbox's
 * checked and enabled state. Dirty bits record why a pass is needed: 0x1 for a new LiveData value,
 * 0x2 for a new view model, and 0x4 for the full pass. The full pass also attaches click
 * listeners, hides the container's bottom sheet and decorates the option list. Button clicks come
 * back through _internalCallbackOnClick, which forwards them to the view model by source id.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingBindingsKt;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.architecture.optional.ResultKt;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

import java.util.List;

public class BottomSheetPassengerRequestBindingImpl extends BottomSheetPassengerRequestBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the title and message views by resource id to slots 7 and 8, which the constructor
        // casts to the two TextViews; mapBindings fills slots 0 to 6 from the layout's tagged
        // views.
        sViewsWithIds.put(R.id.request_title, 7);
        sViewsWithIds.put(R.id.request_message, 8);
    }
    // views
    @NonNull
    private final CoordinatorLayout mRootLayout;
    // listeners
    private final android.view.View.OnClickListener mRequestClickListener;
    private final android.view.View.OnClickListener mWishClickListener;
    private final android.view.View.OnClickListener mCancelClickListener;

    public BottomSheetPassengerRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 9-slot array of views indexed by binding
        // position, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetPassengerRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and slot 0 is the requests LiveData. Array
        // positions decide each field; for example, slot 3 becomes backButton and slot 2 becomes
        // closeButton.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[3]
            , (Button) bindings[6]
            , (ImageButton) bindings[2]
            , (TextView) bindings[7]
            , (CheckBox) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[4]
            );
        this.backButton.setTag(null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.closeButton.setTag(null);
        this.optionCheckBox.setTag(null);
        this.layoutContainer.setTag(null);
        this.optionList.setTag(null);
        setRootTag(root);
        // listeners
        mRequestClickListener = new OnClickListener(this, 2);
        // Each listener carries a source id that _internalCallbackOnClick switches on.
        mWishClickListener = new OnClickListener(this, 3);
        mCancelClickListener = new OnClickListener(this, 1);
        // Sets only the 0x4 bit, which still overlaps the 0x7 mask, so the first pass both reads
        // the view model and applies the listeners and static setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel
        if (26 == variableId) {
            setViewModel((PassengerRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassengerRequestViewModel ViewModel) {
        // The field is written before the dirty bit, so the next pass reads the new view model.
        // Only 0x2 is set, so listeners and the hidden state are not reapplied.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<Result<PassengerRequestModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<Result<PassengerRequestModel>> ViewModelRequests, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and returns true to request a rebind; other field ids are
            // ignored.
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
        // Snapshot and clear under the lock, so bits set by a concurrent setViewModel or LiveData
        // change during this pass carry over to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PassengerRequestModel passengerRequestModel = null;
        LiveData<Result<PassengerRequestModel>> ViewModelRequests = null;
        boolean passengerRequestModelUseDefault = false;
        List<String> passengerRequestModelRequestCodes = null;
        Result<PassengerRequestModel> ViewModelRequestsValue = null;
        boolean passengerRequestModelRequestCodesIsEmpty = false;
        PassengerRequestViewModel viewModel = this.mViewModel;
        boolean passengerRequestModelNotNull = false;
        boolean passengerRequestModelRequestCodesIsNotEmpty = false;
        java.lang.String androidStringDynamicSubmitButtonTextZero = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.requests
                    ViewModelRequests = viewModel.getRequests();
                }
                // Re-registering on every pass follows view-model swaps: a new LiveData replaces
                // the observer in slot 0, and a missing view model passes null here.
                updateLiveDataRegistration(0, ViewModelRequests);


                if (ViewModelRequests != null) {
                    // read viewModel.requests.getValue()
                    ViewModelRequestsValue = ViewModelRequests.getValue();
                }

                // Every read below tolerates a null model by keeping the defaults declared above.
                passengerRequestModel = ResultKt.getOrNull(ViewModelRequestsValue);


                if (passengerRequestModel != null) {
                    // read viewModel.requests.getValue().useDefault
                    passengerRequestModelUseDefault = passengerRequestModel.isUseDefault();
                    // read viewModel.requests.getValue().requestCodes
                    passengerRequestModelRequestCodes = passengerRequestModel.getRequestCodes();
                }


                // read viewModel.requests.getValue() != null
                passengerRequestModelNotNull = (passengerRequestModel) != (null);


                // A null model leaves the codes null, so isEmpty stays false. The button then
                // shows @string/apply and the checkbox stays enabled, while the null check above
                // disables submit.
                if (passengerRequestModelRequestCodes != null) {
                    // read viewModel.requests.getValue().requestCodes.isEmpty()
                    passengerRequestModelRequestCodesIsEmpty = passengerRequestModelRequestCodes.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(passengerRequestModelRequestCodesIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !viewModel.requests.getValue().requestCodes.isEmpty()
                passengerRequestModelRequestCodesIsNotEmpty = !passengerRequestModelRequestCodesIsEmpty;


            // read viewModel.requests.getValue().requestCodes.isEmpty() ? @string/passenger_request_no_wish : @string/apply
            androidStringDynamicSubmitButtonTextZero = passengerRequestModelRequestCodesIsEmpty ? submitButton.getResources().getString(R.string.passenger_request_no_wish) : submitButton.getResources().getString(R.string.apply);
        }
        // Applied only on the full pass: click listeners, the hidden bottom-sheet state for
        // layoutContainer, and the list decoration sized by R.dimen.padding_checkbox.
        if ((dirtyFlags & 0x4L) != 0) {

            // backButton fires source 2 (markClose), submitButton source 3 (markAdjust),
            // closeButton source 1 (markInfo).
            this.backButton.setOnClickListener(mRequestClickListener);
            this.submitButton.setOnClickListener(mWishClickListener);
            this.closeButton.setOnClickListener(mCancelClickListener);
            ViewExtensionsKt.setState(this.layoutContainer, BottomSheetBehavior.STATE_HIDDEN);
            WaitingBindingsKt.setRequestDecoration(this.optionList, this.optionList.getResources().getDimension(R.dimen.padding_checkbox));
        }
        // Example: empty codes with useDefault true give an enabled submit showing
        // passenger_request_no_wish and a checked but disabled checkbox. Two codes give the apply
        // text and an enabled checkbox.
        if ((dirtyFlags & 0x7L) != 0) {

            this.submitButton.setEnabled(passengerRequestModelNotNull);
            TextViewBindingAdapter.setText(this.submitButton, androidStringDynamicSubmitButtonTextZero);
            CompoundButtonBindingAdapter.setChecked(this.optionCheckBox, passengerRequestModelUseDefault);
            this.optionCheckBox.setEnabled(passengerRequestModelRequestCodesIsNotEmpty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PassengerRequestViewModel viewModel = this.mViewModel;



        // Each case checks the view model captured once above, so a click with no view model set
        // does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.markClose();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.markAdjust();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.markInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
