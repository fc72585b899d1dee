/*
 * Binds a registration form to a BizTaxiRegisterViewModel. The submit button's enabled state
 * follows the model's getCanRegister LiveData, while text edits and clicks flow back into model
 * methods. Bit 0x1 marks a getCanRegister change, 0x2 a new model and 0x4 a full rebind. Setters
 * and the observer only set bits and request a rebind, which executeBindings consumes. Text
 * watchers and click listeners are attached on a full rebind, and each callback reads mViewModel
 * at call time, doing nothing while it is null.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnTextChanged;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel;

public class FragmentBizTaxiRegisterBindingImpl extends FragmentBizTaxiRegisterBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener, com.skplanet.tmaptaxi.android.passenger.generated.callback.OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id-only views fill bindings indices 5 to 11, after
        // the tagged views at 0 to 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.title_layout, 5);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.title_text, 6);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.employee_number_label, 7);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.employee_number_border, 8);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.auth_number_label, 9);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.auth_number_border, 10);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.terms_list, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4. It is
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // callbacks
    private final android.view.View.OnClickListener mSubmitClickListener;
    private final android.view.View.OnClickListener mBackClickListener;
    /**
     * The listener named for the auth number is attached to registerCode with source id 2. The
     * employee number listener goes to employeeNumber with id 3.
     */
    private final TextViewBindingAdapter.OnTextChanged authNumberandroidTextAttrChanged;
    private final TextViewBindingAdapter.OnTextChanged employeeNumberandroidTextAttrChanged;

    public FragmentBizTaxiRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBizTaxiRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0, used for getCanRegister.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.employeeNumber.setTag(null);
        this.registerCode.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mSubmitClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 4);
        mBackClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        authNumberandroidTextAttrChanged = new OnTextChanged(this, 2);
        employeeNumberandroidTextAttrChanged = new OnTextChanged(this, 3);
        invalidateAll();
    }

    /**
     * Assigns 0x4, which every mask in executeBindings contains, so the watchers, listeners and
     * enabled state are all applied again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no includes here, so only this binding's own bits count.
     */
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
        // Only id 33 is routed to setViewModel; any other id returns false.
        if (33 == variableId) {
            setViewModel((BizTaxiRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass fetch getCanRegister from the new model and move slot 0's
     * observer to it. Listeners are not reattached, since the callbacks read mViewModel on each
     * event.
     */
    @Override
    public void setViewModel(BizTaxiRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; any other id returns false, so no rebind follows.
     */
    private boolean onViewModelEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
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

    /**
     * The flags are copied and cleared under the lock, so a change arriving during this pass sets
     * a bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        boolean viewModelEnabledGetValue_1AndroidxLifecycleViewDataBindingA = false;
        com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel viewModel = mViewModel;

        // Any of the three bits re-reads getCanRegister. With no model, no LiveData or a null
        // value, safeUnbox yields false and the submit button is disabled. Example: a value of
        // true enables it.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCanRegister()
                    viewModelEnabled = viewModel.getCanRegister();
                }
                updateLiveDataRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.getCanRegister().getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // read safeUnbox(viewModel.getCanRegister().getValue())
                viewModelEnabledGetValue_1AndroidxLifecycleViewDataBindingA = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
        }
        // The watcher forwards only onTextChanged; the before-change, after-change and inverse
        // listeners are null. Nothing here writes text from the view model into the fields.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.employeeNumber, (TextViewBindingAdapter.BeforeTextChanged)null, this.employeeNumberandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.registerCode, (TextViewBindingAdapter.BeforeTextChanged)null, this.authNumberandroidTextAttrChanged, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            this.submitButton.setOnClickListener(mSubmitClickListener);
            this.backButton.setOnClickListener(mBackClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(viewModelEnabledGetValue_1AndroidxLifecycleViewDataBindingA);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Submit (id 4) calls register, and back (id 1) calls requestRefresh.
        com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.register();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestRefresh();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // callbackArg_0 is the field's current text; the start, before and count arguments are
        // ignored. Id 2 comes from registerCode and goes to setAuthCode, and id 3 comes from
        // employeeNumber and goes to setEmployeeNumber. Each edit calls through while a model is
        // set.
        com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setAuthCode(callbackArg_0);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setEmployeeNumber(callbackArg_0);
                }
                break;
            }
        }
    }
}
