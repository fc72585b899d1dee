/*
 * Binds a PIN-check screen to its view model through a bit set of dirty flags. Setting the view
 * model, a change in either observed LiveData, or invalidateAll sets flags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock and refreshes only the views whose
 * inputs changed. It reads the pin result to show or hide an error message, and the pin length to
 * tick four check boxes. The text and click listeners are attached once, on the first pass. Typing
 * in the PIN field goes to the view model's onPinInput, and the submit button calls requestRetry.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;

public class FragmentBizPinCheckBindingImpl extends FragmentBizPinCheckBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnTextChanged.Listener, com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to slots 8 to 10 of the bindings
        // array, so mapBindings can find them; with the tagged views in slots 0 to 7 this fills
        // the 11 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.sub_title, 9);
        sViewsWithIds.put(R.id.pin_input_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Button submitButton;
    /**
     * mboundView2 to mboundView5 are four check boxes driven only by the pin length: each is
     * checked when the length exceeds 0, 1, 2 and 3 in turn.
     */
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.TextView messageText;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged pinTextWatcher;
    /**
     * Both listeners wrap this binding with a source id (1 for the click, 2 for the text watcher)
     * and forward into the _internalCallback methods below, which ignore that id.
     */
    private final android.view.View.OnClickListener submitClickListener;
    // 0x1: viewModel.pin, 0x2: viewModel.count, 0x4: viewModel, 0x8: initial binding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and returns an array of 11 found views indexed by slot.
     */
    public FragmentBizPinCheckBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBizPinCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the pin LiveData and slot 1 for
        // the count LiveData, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // initialize components

        this.pinEditText.setTag(null);
        // Slots 0 to 7 are cast to their concrete widget types, and each view's tag is cleared
        // once it has been looked up.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.messageText = (android.widget.TextView) bindings[7];
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        this.pinTextWatcher = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnTextChanged(this, 2);
        this.submitClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so views are filled and listeners attached without any
        // caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the initial-binding flag 0x8 is inside both the 0xd
                // and 0xe masks, so it alone forces every branch of executeBindings to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means flags were set but executeBindings has not yet consumed them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // 33 is the variable id used for viewModel, as also passed to notifyPropertyChanged; any
          // other id returns false so the caller knows it was not handled here.
          if (33 == variableId) {
            setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in both the 0xd and 0xe masks, so the pin and count LiveData are fetched
            // again from the new view model and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the pin LiveData and
        // 1 is the count LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPin((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPin(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel> ViewModelPin, int fieldId) {
        // Only fieldId 0, the LiveData value as a whole, marks the pin dirty; anything else
        // returns false and sets no flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh flags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPinErrorMessage = null;
        androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel> viewModelPin = null;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.BizPinModel viewModelPinGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        boolean viewModelCountAfter2 = false;
        boolean viewModelCountAfter4 = false;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel viewModel = mViewModel;
        boolean viewModelPinSuccessful = false;
        boolean viewModelCountAfter3 = false;
        boolean viewModelCountAfter1 = false;
        int viewModelPinSuccessfulViewINVISIBLEViewVISIBLE = 0;
        java.lang.Integer viewModelCountGetValue = null;

        // 0xf covers all four source flags; with none set, no values are read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is pin (0x1), viewModel (0x4) and initial (0x8); a change in count alone skips
            // this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pin
                        viewModelPin = viewModel.getPinModel();
                    }
                    // Registering slot 0 with whatever LiveData is current, including null when
                    // there is no view model, replaces any earlier observation.
                    updateLiveDataRegistration(0, viewModelPin);


                    if (viewModelPin != null) {
                        // read viewModel.pin.getValue()
                        viewModelPinGetValue = viewModelPin.getValue();
                    }


                    // With no view model, LiveData or value, the error message stays null and
                    // successful stays false, so the message view is shown with empty text.
                    if (viewModelPinGetValue != null) {
                        // read viewModel.pin.getValue().errorMessage
                        viewModelPinErrorMessage = viewModelPinGetValue.getErrorMessage();
                        // read viewModel.pin.getValue().successful
                        viewModelPinSuccessful = viewModelPinGetValue.getSuccessful();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    // Example: successful true gives INVISIBLE, so the message is hidden but keeps
                    // its space in the layout; false gives VISIBLE.
                    if(viewModelPinSuccessful) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.pin.getValue().successful ? View.INVISIBLE : View.VISIBLE
                viewModelPinSuccessfulViewINVISIBLEViewVISIBLE = ((viewModelPinSuccessful) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0xe is count (0x2), viewModel (0x4) and initial (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getPinLength();
                    }
                    updateLiveDataRegistration(1, viewModelCount);


                    // safeUnbox turns a null count into 0, so all four comparisons are false. For
                    // example, a count of 2 gives after1 and after2 true and after3 and after4
                    // false.
                    if (viewModelCount != null) {
                        // read viewModel.count.getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }


                    // read (viewModel.count.getValue()) > (1)
                    viewModelCountAfter2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue) > 1;
                    // read (viewModel.count.getValue()) > (3)
                    viewModelCountAfter4 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue) > 3;
                    // read (viewModel.count.getValue()) > (2)
                    viewModelCountAfter3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue) > 2;
                    // read (viewModel.count.getValue()) > (0)
                    viewModelCountAfter1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue) > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCountAfter2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCountAfter4) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCountAfter3) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCountAfter1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Only the initial flag runs this, so the listeners are attached once and later rebinds
        // leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the on-text-changed hook is supplied; the before and after hooks and the
            // inverse listener are null, so no two-way binding is set on the PIN field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, this.pinTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With a count of 3, the first three boxes are checked and the fourth is cleared.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelCountAfter1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelCountAfter2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelCountAfter3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelCountAfter4);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelPinErrorMessage);
            this.messageText.setVisibility(viewModelPinSuccessfulViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // The view model is read once into a local; if none is set, the input is dropped.
        // callbackArg_0 is the field's current text, and the start and count arguments are
        // ignored.
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onPinInput(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any click routed here calls requestRetry; nothing happens while no view model is set.
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.BizPinCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestRetry();
        }
    }
}
