/*
 * Drives the taxi-call screen from two sources. A TaxiCallViewModel's scene-type LiveData chooses
 * which section is visible, and a PayOptionScene's two LiveData give the call button its enabled
 * state and text. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind:
 * 0x1 to 0x40 for the seven local fields, 0x80 for payOptionScene, 0x100 for viewModel and 0x200
 * for a full invalidation. executeBindings takes the bits, re-registers the LiveData it reads and
 * updates only the affected views. It then runs the four included bindings. A click on the back
 * button asks the view model to go back to the destination scene.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneType;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.TaxiCallViewModel;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

public class FragmentTaxiCallBindingImpl extends FragmentTaxiCallBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 15 slots. Slot 2 (contentFrame) holds the destination and departure
        // includes at slots 6 and 7. Slot 4 (contentLayout) holds the pay-option and route-option
        // includes at slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            2
            , new String[] {"layout_taxi_call_destination", "layout_taxi_call_departure"}
            , new int[] {6, 7}
            , new int[] {R.layout.layout_taxi_call_destination,
                R.layout.layout_taxi_call_departure});
        sIncludes.setIncludes(
            4
            , new String[] {"layout_taxi_call_pay_option", "layout_taxi_call_route_option"}
            , new int[] {8, 9}
            , new int[] {R.layout.layout_taxi_call_pay_option,
                R.layout.layout_taxi_call_route_option});
        // Id-only views occupy slots 10 to 14; the constructor casts them to the map, dim view,
        // space, scroll view and option button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.v_dim, 11);
        sViewsWithIds.put(R.id.overlapSpace, 12);
        sViewsWithIds.put(R.id.nsv_call_option, 13);
        sViewsWithIds.put(R.id.btn_call_option, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final CoordinatorLayout coordinatorLayout;
    private final View.OnClickListener mCallback4;

    public FragmentTaxiCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTaxiCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 7 locally observed fields; each index is the case number that onFieldChange
        // switches on and the bit 1 << index it sets.
        super(bindingComponent, root, 7
            , (ImageView) bindings[1]
            , (Button) bindings[14]
            , (Button) bindings[5]
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (LayoutTaxiCallDepartureBinding) bindings[7]
            , (LayoutTaxiCallDestinationBinding) bindings[6]
            , (LayoutTaxiCallPayOptionBinding) bindings[8]
            , (LayoutTaxiCallRouteOptionBinding) bindings[9]
            , (TaxiMapView) bindings[10]
            , (NestedScrollView) bindings[13]
            , (Space) bindings[12]
            , (View) bindings[11]
            );
        this.backButton.setTag(null);
        this.callButton.setTag(null);
        this.contentFrame.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 has no public field. It is kept here because executeBindings shows it only in the
        // call-options scene.
        this.coordinatorLayout = (CoordinatorLayout) bindings[3];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 lies inside every mask that executeBindings tests (0x28a, 0x282, 0x288,
                // 0x320 and 0x200), so a full invalidation rebinds every view.
                mDirtyFlags = 0x200L;
        }
        // The included bindings are invalidated too, so they also bind completely on the next
        // pass.
        destinationLayout.invalidateAll();
        departureLayout.invalidateAll();
        payOptionLayout.invalidateAll();
        routeOptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included binding counts as pending here, because executeBindings
        // runs them.
        if (destinationLayout.hasPendingBindings()) {
            return true;
        }
        if (departureLayout.hasPendingBindings()) {
            return true;
        }
        if (payOptionLayout.hasPendingBindings()) {
            return true;
        }
        if (routeOptionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 21 selects the pay-option scene and id 34 selects the view model; any other
        // id returns false.
        if (21 == variableId) {
            setPayOptionScene((SceneCallOptionViewModel.PayOptionScene) variable);
        }
        else if (34 == variableId) {
            setViewModel((TaxiCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene) {
        this.payOptionScene = payOptionScene;
        synchronized(this) {
            // 0x80 is in the button masks 0x282 and 0x288 but not in the scene mask 0x320. A new
            // pay-option scene therefore re-reads the button's state and text and leaves section
            // visibility alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TaxiCallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 appears only in the scene mask 0x320, so a new view model re-reads the scene
            // type and nothing else.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its LiveData observers follow the same lifecycle as
        // this screen's.
        super.setLifecycleOwner(lifecycleOwner);
        this.destinationLayout.setLifecycleOwner(lifecycleOwner);
        this.departureLayout.setLifecycleOwner(lifecycleOwner);
        this.payOptionLayout.setLifecycleOwner(lifecycleOwner);
        this.routeOptionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationLayout((LayoutTaxiCallDestinationBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePayOptionLayout((LayoutTaxiCallPayOptionBinding) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeRouteOptionLayout((LayoutTaxiCallRouteOptionBinding) object, fieldId);
            case 5 :
                return onChangeViewModelSceneType((LiveData<SceneType>) object, fieldId);
            case 6 :
                return onChangeDepartureLayout((LayoutTaxiCallDepartureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDestinationLayout(LayoutTaxiCallDestinationBinding DestinationLayout, int fieldId) {
        // For an include, bits 0x1, 0x4, 0x10 and 0x40 fall in none of executeBindings' masks.
        // Such a change only triggers the pass that ends by running the included bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        // Slot 1 is registered to payOptionScene's call-button-enabled LiveData, so its bit 0x2
        // falls in mask 0x282.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayOptionLayout(LayoutTaxiCallPayOptionBinding PayOptionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered to payOptionScene's button-text LiveData; its bit 0x8 falls in mask
     * 0x288.
     */
    private boolean onChangeViewModelButtonText(LiveData<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouteOptionLayout(LayoutTaxiCallRouteOptionBinding RouteOptionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSceneType(LiveData<SceneType> ViewModelSceneType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartureLayout(LayoutTaxiCallDepartureBinding DepartureLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        SceneCallOptionViewModel.PayOptionScene payOptionScene = this.payOptionScene;
        TaxiCallViewModel viewModel = this.viewModel;
        SceneType viewModelSceneTypeValue = null;
        boolean payOptionSceneEnabledValue;
        String payOptionSceneButtonTextValue;

        // Worked example: after setPayOptionScene the flags are 0x80. 0x80 & 0x28a is non-zero,
        // and both inner masks contain 0x80, so both LiveData are re-registered and read again.
        if ((dirtyFlags & 0x28aL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                LiveData<Boolean> payOptionSceneEnabled;
                if (payOptionScene != null) {
                    payOptionSceneEnabled = payOptionScene.getCallButtonEnable();
                } else {
                    payOptionSceneEnabled = null;
                }
                updateLiveDataRegistration(1, payOptionSceneEnabled);
                // safeUnbox turns null into false, so a missing scene or an unset value disables
                // the call button.
                payOptionSceneEnabledValue = safeUnbox(payOptionSceneEnabled != null ? payOptionSceneEnabled.getValue() : null);
            } else {
                payOptionSceneEnabledValue = false;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                LiveData<String> payOptionSceneButtonText;
                if (payOptionScene != null) {
                    payOptionSceneButtonText = payOptionScene.getCallButtonText();
                } else {
                    payOptionSceneButtonText = null;
                }
                updateLiveDataRegistration(3, payOptionSceneButtonText);
                if (payOptionSceneButtonText != null) {
                    payOptionSceneButtonTextValue = payOptionSceneButtonText.getValue();
                } else {
                    payOptionSceneButtonTextValue = null;
                }
            } else {
                payOptionSceneButtonTextValue = null;
            }
        } else {
            payOptionSceneButtonTextValue = null;
            payOptionSceneEnabledValue = false;
        }
        // Non-zero after a full invalidation (0x200), a view-model change (0x100) or a scene-type
        // change (0x20).
        long sceneTypeDirtyFlags = dirtyFlags & 0x320L;
        int destinationVisibility;
        int departureVisibility;
        int callOptionsVisibility;
        int backButtonVisibility;
        if (sceneTypeDirtyFlags != 0) {
            LiveData<SceneType> viewModelSceneType;
            if (viewModel != null) {
                viewModelSceneType = viewModel.observeSceneType();
            } else {
                viewModelSceneType = null;
            }
            // Re-registering slot 5 moves the observer to the current view model's LiveData, or
            // removes it when viewModel is null.
            updateLiveDataRegistration(5, viewModelSceneType);
            if (viewModelSceneType != null) {
                viewModelSceneTypeValue = viewModelSceneType.getValue();
            }
            boolean isDestination = viewModelSceneTypeValue == SceneType.SCENE_TYPE_DESTINATION;
            boolean isDeparture = viewModelSceneTypeValue == SceneType.SCENE_TYPE_DEPARTURE;
            boolean isCallOptions = viewModelSceneTypeValue == SceneType.SCENE_TYPE_CALL_OPTIONS;
            if (sceneTypeDirtyFlags != 0) {
                if (isDestination) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                dirtyFlags |= isDeparture ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                dirtyFlags |= isCallOptions ? 0x8000L : 0x4000L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: with DEPARTURE, destination,
            // departure, call options and back give 8, 0, 8 and 0. With null, all three sections
            // are gone and the back area is shown.
            destinationVisibility = isDestination ? 0 : 8;
            departureVisibility = isDeparture ? 0 : 8;
            callOptionsVisibility = isCallOptions ? 0 : 8;
            backButtonVisibility = isDestination ? 8 : 0;
        } else {
            // These defaults are never applied, because the visibility writes below are guarded by
            // the same 0x320 mask.
            destinationVisibility = 0;
            callOptionsVisibility = 0;
            departureVisibility = 0;
            backButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The back listener is attached only on a full invalidation, since it reads viewModel
            // at click time.
            this.backButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ((View) this.backButton.getParent()).setVisibility(backButtonVisibility); // with its word
            this.departureLayout.getRoot().setVisibility(departureVisibility);
            this.destinationLayout.getRoot().setVisibility(destinationVisibility);
            this.coordinatorLayout.setVisibility(callOptionsVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The enabled state and the text are guarded separately, so a change to one LiveData
            // updates only its own property.
            this.callButton.setEnabled(payOptionSceneEnabledValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.callButton, payOptionSceneButtonTextValue);
        }
        // The included bindings are run on every pass whatever the dirty bits, after this
        // binding's own views have been updated.
        executeBindingsOn(this.destinationLayout);
        executeBindingsOn(this.departureLayout);
        executeBindingsOn(this.payOptionLayout);
        executeBindingsOn(this.routeOptionLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        TaxiCallViewModel viewModel = this.viewModel;

        // With no view model set, the back click does nothing.
        if ((viewModel) != (null)) {
            viewModel.navigateBackToDestination();
        }
    }
}
