/*
 * Connects the search-map layout to an ISearchMapPresenter. The constructor maps seven views,
 * clears the binding tags of the root and the two buttons and creates two click listeners;
 * invalidateAll then schedules the pass that attaches them. setVariable and setPresenter store the
 * presenter and flag it, but no view shows presenter data. The location button calls onRefresh and
 * the action button calls onConfirm on whichever presenter is set when the click happens.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter;

public class ActivitySearchMapBindingImpl extends ActivitySearchMapBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_map, 3);
        sViewsWithIds.put(R.id.layout_current_position, 4);
        sViewsWithIds.put(R.id.current_position_poi, 5);
        // The map, current-position layout, poi and address views are found by id and put in slots
        // 3 to 6. The root in slot 0 and the buttons in slots 1 and 2 come from binding tags, so
        // the array needs length 7.
        sViewsWithIds.put(R.id.current_position_address, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener locationClickListener;
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;

    public ActivitySearchMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed up as the public rootLayout field rather than held privately. The
        // local field count of 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.skt.tmaptaxi.tmapview.ui.TaxiMapView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.locationButton.setTag(null);
        setRootTag(root);
        // listeners
        locationClickListener = new OnClickListener(this, 2);
        actionClickListener = new OnClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is needed for the first pass, since it alone attaches the
                // listeners; it also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 matches the id setPresenter passes to notifyPropertyChanged. Other ids return
        // false, and an object of the wrong type under 25 fails the cast.
        if (25 == variableId) {
            setPresenter((ISearchMapPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ISearchMapPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Flag 0x1 records the change, but executeBindings acts only on 0x2. A new presenter
            // therefore causes a pass that clears the flags and changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter presenter = this.presenter;
        // Listeners are attached only on the 0x2 pass. Because each click looks up the presenter
        // itself, later setPresenter calls need no rewiring.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(actionClickListener);
            this.locationButton.setOnClickListener(locationClickListener);
        }
    }
    @SuppressLint("NewApi")
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int __methodPostfix, View view){
        // Each case copies the presenter to a local before the null check, so the check and the
        // call use the same object; with no presenter the click is ignored. Any id other than 1 or
        // 2 has no effect.
        switch (__methodPostfix) {
            case 2: {
                // localize variables for thread safety
                // presenter
                com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onRefresh();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.skplanet.tmaptaxi.android.passenger.ui.search.ISearchMapPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
