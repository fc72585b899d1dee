/*
 * Concrete binding for the app-pay management screen: it maps layout views by index, observes two
 * LiveData values from the view model, pushes them onto the views and turns seven clicks into view
 * model calls. Dirty bits are 0x1 for a pinlessEnabled change, 0x2 for an authTypeResult change,
 * 0x4 for a new view model and 0x8 for a full rebind. executeBindings recomputes each derived
 * value only when its source bits are set. LiveData changes reach it through onFieldChange, which
 * sets a bit and asks for a rebind. Dirty flags are guarded by synchronized(this).
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.AppPayManagementViewModel;

import kotlin.Pair;

public class FragmentAppPayManagementBindingImpl extends FragmentAppPayManagementBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 16 hold views with ids but no expressions; slots 0 to 7 are the tagged views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.category_card_setting, 11);
        sViewsWithIds.put(R.id.card_list, 12);
        sViewsWithIds.put(R.id.category_pay_pin_setting, 13);
        sViewsWithIds.put(R.id.payment_auth_setting, 14);
        sViewsWithIds.put(R.id.reset_pin_title, 15);
        sViewsWithIds.put(R.id.reset_pin_subtitle, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The slot 6 ConstraintLayout has no public field, so it is held here to receive the click
     * listener that calls unlinkPay.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentAppPayManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the bindings array size, slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAppPayManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, the ids used by
        // updateLiveDataRegistration and matched in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            );
        // initialize components
        this.cardRegGuide.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.pinSettingRadioPin.setTag(null);
        this.pinSettingRadioPinless.setTag(null);
        this.backButton.setTag(null);
        this.pinResetButton.setTag(null);
        this.pinEnable.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 5);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 7);
        mCallback15 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both the 0xd and 0xe masks, so a full rebind recomputes both
            // LiveData values as well as attaching the listeners.
            mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 33, the id setViewModel announces, is accepted; other ids return false and
        // change nothing.
        if (33 == variableId) {
            setViewModel((AppPayManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AppPayManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also lies in both masks, so a new view model re-reads and re-registers both
            // LiveData values, dropping the observers on the old ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is pinlessEnabled and slot 1 is authTypeResult, matching the registration ids in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onPinEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPayAuthTypeChanged((androidx.lifecycle.LiveData<Pair<AppPayManagementViewModel.PayAuthType, java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onPinEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPinlessEnabled, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true marks the binding for a rebind,
        // which re-reads only pinlessEnabled, because bit 0x1 falls only in mask 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayAuthTypeChanged(androidx.lifecycle.LiveData<Pair<AppPayManagementViewModel.PayAuthType, java.lang.Boolean>> ViewModelAuthTypeResult, int fieldId) {
        // Same pattern for authTypeResult: bit 0x2 falls only in mask 0xe, so just the two radio
        // buttons are refreshed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPinlessEnabled = null;
        AppPayManagementViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Pair<AppPayManagementViewModel.PayAuthType, java.lang.Boolean>> ViewModelAuthTypeResult = null;
        AppPayManagementViewModel.PayAuthType viewModelAuthTypeResultAOne = null;
        boolean viewModelAuthTypeIsPin = false;
        int viewModelIsPinlessEnabledInt0ViewVISIBLEViewINVISIBLE = 0;
        Pair<AppPayManagementViewModel.PayAuthType, java.lang.Boolean> viewModelAuthTypeResultValue = null;
        java.lang.Boolean viewModelIsPinlessEnabled = null;
        boolean viewModelIsPinlessEnabled1 = false;
        boolean viewModelAuthTypeIsPinless = false;

        // 0xf is the union of all four source bits, so nothing is computed when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8, so pinlessEnabled is re-read when it changed, when the view
            // model changed or on a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinlessEnabled
                        ViewModelPinlessEnabled = viewModel.getPinlessEnabled();
                    }
                    // Called even with null, so a missing or replaced view model unregisters the
                    // observer on the previous LiveData.
                    updateLiveDataRegistration(0, ViewModelPinlessEnabled);


                    if (ViewModelPinlessEnabled != null) {
                        // read viewModel.pinlessEnabled.getValue()
                        viewModelIsPinlessEnabled = ViewModelPinlessEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.pinlessEnabled.getValue())
                    viewModelIsPinlessEnabled1 = safeUnbox(viewModelIsPinlessEnabled);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsPinlessEnabled1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read safeUnbox(viewModel.pinlessEnabled.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelIsPinlessEnabledInt0ViewVISIBLEViewINVISIBLE = (viewModelIsPinlessEnabled1) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            // 0xe is 0x2, 0x4 and 0x8, the authTypeResult counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authTypeResult
                        ViewModelAuthTypeResult = viewModel.getAuthTypeResult();
                    }
                    // Registration id 1 ties this LiveData to onPayAuthTypeChanged.
                    updateLiveDataRegistration(1, ViewModelAuthTypeResult);


                    if (ViewModelAuthTypeResult != null) {
                        // read viewModel.authTypeResult.getValue()
                        viewModelAuthTypeResultValue = ViewModelAuthTypeResult.getValue();
                    }


                    if (viewModelAuthTypeResultValue != null) {
                        // Only the pair's first element, the auth type, is used; its Boolean is
                        // not read here.
                        viewModelAuthTypeResultAOne = viewModelAuthTypeResultValue.component1();
                    }


                    // With a null value or a null type both flags stay false, so neither radio
                    // button is checked.
                    viewModelAuthTypeIsPin = (viewModelAuthTypeResultAOne) == (AppPayManagementViewModel.PayAuthType.PIN);
                    viewModelAuthTypeIsPinless = (viewModelAuthTypeResultAOne) == (AppPayManagementViewModel.PayAuthType.PINLESS);
            }
        }
        // Listeners are set only on a full rebind and are plain setOnClickListener calls with no
        // throttling, unlike the announcement bindings.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardRegGuide.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback17);
            this.pinSettingRadioPin.setOnClickListener(mCallback11);
            this.pinSettingRadioPinless.setOnClickListener(mCallback15);
            this.backButton.setOnClickListener(mCallback13);
            this.pinResetButton.setOnClickListener(mCallback14);
            this.pinEnable.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The data binding adapter changes the checked state only when it differs, so
            // rebinding the same type causes no redundant change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pinSettingRadioPin, viewModelAuthTypeIsPin);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pinSettingRadioPinless, viewModelAuthTypeIsPinless);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.pinResetButton.setVisibility(viewModelIsPinlessEnabledInt0ViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mViewModel once so the null check and the call use one reference;
        // clicks before setViewModel are dropped, and unknown ids match no case.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull1 = false;
                AppPayManagementViewModel viewModel5 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel5) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel5.selectAuthType(AppPayManagementViewModel.PayAuthType.PIN);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull2 = false;
                AppPayManagementViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull2 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel1.setPinlessEnabled(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull3 = false;
                AppPayManagementViewModel viewModel2 = mViewModel;


                viewModelJavaLangObjectNull3 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel2.requestRefresh();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull4 = false;
                AppPayManagementViewModel viewModel3 = mViewModel;


                viewModelJavaLangObjectNull4 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull4) {



                    viewModel3.setPinlessEnabled(false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull5 = false;
                AppPayManagementViewModel viewModel6 = mViewModel;


                viewModelJavaLangObjectNull5 = (viewModel6) != (null);
                if (viewModelJavaLangObjectNull5) {




                    viewModel6.selectAuthType(AppPayManagementViewModel.PayAuthType.PINLESS);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull6 = false;
                AppPayManagementViewModel viewModel4 = mViewModel;


                viewModelJavaLangObjectNull6 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull6) {



                    viewModel4.disconnectAppPay();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull7 = false;
                AppPayManagementViewModel viewModel7 = mViewModel;


                viewModelJavaLangObjectNull7 = (viewModel7) != (null);
                if (viewModelJavaLangObjectNull7) {



                    viewModel7.unlinkPay();
                }
                break;
            }
        }
    }
}
