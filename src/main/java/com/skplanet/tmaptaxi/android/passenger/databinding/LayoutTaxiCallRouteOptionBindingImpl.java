/*
 * Binds the route option panel to a RouteOptionScene: departure and destination text, a route
 * pager fed from a list, an error layer with its text, and the container of the clear-route icon.
 * Setting a scene, or a change in one of the scene's six LiveData values, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and re-reads
 * only the LiveData whose masks match. It re-registers each of them under local ids 0 to 5 and
 * writes the matching views. Clicks on the departure, destination and clear-route views come back
 * through _internalCallbackOnClick, which forwards each one to the current scene.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each generated OnClickListener built in the
 * constructor can call back into this binding with its own source id.
 */
public class LayoutTaxiCallRouteOptionBindingImpl extends LayoutTaxiCallRouteOptionBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 14 of the bindings array. Slots 0 to 6 hold the root and the six
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_drawer_handle, 7);
        sViewsWithIds.put(R.id.v_icon_line, 8);
        sViewsWithIds.put(R.id.iv_start, 9);
        sViewsWithIds.put(R.id.v_vertical_divider, 10);
        sViewsWithIds.put(R.id.iv_end, 11);
        sViewsWithIds.put(R.id.v_route_option_border, 12);
        sViewsWithIds.put(R.id.layer_route, 13);
        sViewsWithIds.put(R.id.iv_route_error, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTaxiCallRouteOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized at 15 so that every slot index from 0 to 14, from the bound views and
        // from sViewsWithIds alike, fits in it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutTaxiCallRouteOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count: one slot for each LiveData registered in executeBindings
        // under ids 0 to 5. Observing another value means raising this number along with the new
        // id.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that marked these views for mapBindings once they have been found.
        this.ivClearRoute.setTag(null);
        this.layerRouteError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagerRoute.setTag(null);
        this.tvDeparture.setTag(null);
        this.tvDestination.setTag(null);
        this.tvRouteError.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // The source ids 1, 2 and 3 select the case in _internalCallbackOnClick. Departure is 1, destination is 2
        // and clear route is 3.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after the listener fields are assigned. It replaces the all-ones start value of
        // mDirtyFlags with the single invalidate-all bit 0x80, so the first pass writes every view
        // and attaches the click listeners.
        invalidateAll();
    }
    /**
     * Invalidates all bindings.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Dropping any pending bits loses nothing, because every mask
        // tested in executeBindings includes 0x80.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true if one or more variables have changed since the last binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set while a pass is running after that pass
        // took its snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the first argument given to updateLiveDataRegistration in
        // executeBindings, so the two numberings must stay in step. Returning true leads the base
        // class to request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRouteNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
            case 1 :
                return onChangeFirstFlagData((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
            case 2 :
                return onChangeRouteListData((androidx.lifecycle.LiveData<java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel>>) observable, fieldId);
            case 3 :
                return onChangeSecondTextData((androidx.lifecycle.MutableLiveData<java.lang.String>) observable, fieldId);
            case 4 :
                return onChangeEnabledFlagData((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
            case 5 :
                return onChangeVisibleFlagData((androidx.lifecycle.LiveData<java.lang.Boolean>) observable, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler ORs in its own bit from the flag mapping, 0x1 through 0x20, and
     * returns true only for fieldId 0. Any other fieldId leaves the flags alone and returns false,
     * so no rebind follows.
     */
    private boolean onChangeRouteNameData(androidx.lifecycle.MutableLiveData<java.lang.String> RouteNameData, int fieldId) {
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
    private boolean onChangeFirstFlagData(androidx.lifecycle.LiveData<java.lang.Boolean> FirstFlagData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRouteListData(androidx.lifecycle.LiveData<java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel>> RouteListData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondTextData(androidx.lifecycle.MutableLiveData<java.lang.String> SecondTextData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabledFlagData(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledFlagData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleFlagData(androidx.lifecycle.LiveData<java.lang.Boolean> VisibleFlagData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change that arrives during this pass sets
        // a fresh bit and gets a pass of its own instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> routeNameData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> firstFlagData = null;
        java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel> routeViewModelList = null;
        java.lang.String routeNameDataGetValue = null;
        java.lang.Boolean enabledFlagDataVisibleFlagDataRouteVisible = null;
        // Reads mScene once, so every read in this pass sees the same scene.
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene scene = mScene;
        boolean visibleFlagDataGetValueNotRouteVisibleRouteVisible = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> secondTextData = null;
        java.lang.String rawValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel>> routeListData = null;
        java.lang.Boolean firstFlagDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> enabledFlagData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleFlagData = null;
        java.lang.Boolean visibleFlagDataGetValue = null;

        // 0xff covers all eight flags. Each inner block tests 0xc0 (invalidate-all or a new scene)
        // plus its own LiveData bit. Example: a departure-name change leaves dirtyFlags at 0x1, so
        // only the 0xc1 test matches here and below, and only tvDeparture is rewritten.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                        routeNameData = null;
                    if (scene != null) {
                        // read scene.getDepartureName()
                        routeNameData = scene.getDepartureName();
                    }
                    // Swaps the LiveData observed under id 0 for this one, or stops observing when
                    // it is null, so values from a replaced scene no longer reach onFieldChange.
                    updateLiveDataRegistration(0, routeNameData);


                    // A null LiveData, or one that has no value yet, leaves the text null.
                    if (routeNameData != null) {
                        routeNameDataGetValue = routeNameData.getValue();
                    }
            }
            // Same pattern for getRouteInfoErrorValid, under id 1 and bit 0x2. Its value goes to
            // bindRouteErrorText further down.
            if ((dirtyFlags & 0xc2L) != 0) {
                        firstFlagData = null;
                    if (scene != null) {
                        // read scene.getRouteInfoErrorValid()
                        firstFlagData = scene.getRouteInfoErrorValid();
                    }
                    updateLiveDataRegistration(1, firstFlagData);


                    if (firstFlagData != null) {
                        firstFlagDataGetValue = firstFlagData.getValue();
                    }
            }
            // Same pattern for getRouteInfoList, under id 2 and bit 0x4. The list value itself,
            // possibly null, is what bindRouteList receives.
            if ((dirtyFlags & 0xc4L) != 0) {
                        routeListData = null;
                    if (scene != null) {
                        // read scene.getRouteInfoList()
                        routeListData = scene.getRouteInfoList();
                    }
                    updateLiveDataRegistration(2, routeListData);


                    if (routeListData != null) {
                        routeViewModelList = routeListData.getValue();
                    }
            }
            // Same pattern for getDestinationName, under id 3 and bit 0x8. It feeds tvDestination.
            if ((dirtyFlags & 0xc8L) != 0) {
                        secondTextData = null;
                    if (scene != null) {
                        // read scene.getDestinationName()
                        secondTextData = scene.getDestinationName();
                    }
                    updateLiveDataRegistration(3, secondTextData);


                    if (secondTextData != null) {
                        rawValue = secondTextData.getValue();
                    }
            }
            // 0xd0 = 0x80 | 0x40 | 0x10. The clear-route icon visibility follows
            // getRouteInfoRefreshable.
            if ((dirtyFlags & 0xd0L) != 0) {
                        enabledFlagData = null;
                    if (scene != null) {
                        // read scene.getRouteInfoRefreshable()
                        enabledFlagData = scene.getRouteInfoRefreshable();
                    }
                    // Registered under id 4, so a change to this value sets 0x10 through
                    // onChangeEnabledFlagData.
                    updateLiveDataRegistration(4, enabledFlagData);


                    if (enabledFlagData != null) {
                        enabledFlagDataVisibleFlagDataRouteVisible = enabledFlagData.getValue();
                    }
            }
            // getRouteInfoError, under id 5 and bit 0x20, drives two views: the error layer and
            // the route pager.
            if ((dirtyFlags & 0xe0L) != 0) {
                        visibleFlagData = null;
                    if (scene != null) {
                        // read scene.getRouteInfoError()
                        visibleFlagData = scene.getRouteInfoError();
                    }
                    updateLiveDataRegistration(5, visibleFlagData);


                    if (visibleFlagData != null) {
                        // When there is no value yet, visibleFlagDataGetValue stays null.
                        // safeUnbox turns that null into false, so the pager flag becomes true
                        // while the error layer is handed null.
                        visibleFlagDataGetValue = visibleFlagData.getValue();
                    }


                    // the route pager is shown only while there is no route error
                    visibleFlagDataGetValueNotRouteVisibleRouteVisible = !ViewDataBinding.safeUnbox(visibleFlagDataGetValue);
            }
        }
        // Only invalidate-all attaches the listeners. They read the scene at click time, so a new
        // scene needs no re-attach.
        if ((dirtyFlags & 0x80L) != 0) {

            this.ivClearRoute.setOnClickListener(mCallback3);
            this.tvDeparture.setOnClickListener(mCallback1);
            this.tvDestination.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The visibility is applied to the parent view of ivClearRoute, not to the icon
            // itself, so everything inside that parent is shown or hidden along with it.
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible((android.view.View) this.ivClearRoute.getParent(), enabledFlagDataVisibleFlagDataRouteVisible); // with its word
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(this.layerRouteError, visibleFlagDataGetValue);
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(this.pagerRoute, visibleFlagDataGetValueNotRouteVisibleRouteVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // routeViewModelList is null whenever the scene, its LiveData or the current value is
            // null.
            com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt.bindRouteList(this.pagerRoute, routeViewModelList);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeparture, routeNameDataGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestination, rawValue);
        }
        // The error text follows getRouteInfoErrorValid (bit 0x2), while layerRouteError follows
        // getRouteInfoError (bit 0x20). The two update independently.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt.bindRouteErrorText(this.tvRouteError, firstFlagDataGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mScene once into a local and calls the scene only when that local is
        // non-null, so a click made before any scene is set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // scene
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene scene = mScene;
                // mScene != null
                boolean mSceneJavaLangObjectNull = false;



                mSceneJavaLangObjectNull = (scene) != (null);
                if (mSceneJavaLangObjectNull) {


                    scene.retryRouteInfo();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // scene
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene scene = mScene;
                // mScene != null
                boolean mSceneJavaLangObjectNull = false;



                mSceneJavaLangObjectNull = (scene) != (null);
                if (mSceneJavaLangObjectNull) {


                    scene.onDepartureChangeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // scene
                com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene scene = mScene;
                // mScene != null
                boolean mSceneJavaLangObjectNull = false;



                mSceneJavaLangObjectNull = (scene) != (null);
                if (mSceneJavaLangObjectNull) {


                    scene.onDestinationChangeClick();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id that setScene passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false.
        if (27 == variableId) {
            setScene((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScene(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene Scene) {
        // The scene is stored before bit 0x40 is raised, so the pass that follows reads the new
        // scene. Because 0x40 is in every read mask, all six LiveData values are re-read and
        // re-registered against it.
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): scene.getDepartureName()
        flag 1 (0x2L): scene.getRouteInfoErrorValid()
        flag 2 (0x4L): scene.getRouteInfoList()
        flag 3 (0x8L): scene.getDestinationName()
        flag 4 (0x10L): scene.getRouteInfoRefreshable()
        flag 5 (0x20L): scene.getRouteInfoError()
        flag 6 (0x40L): mScene
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
