/*
 * Binds a place row. The title, subtitle and end text show the place's name, address and date, and
 * the check box mirrors the selected flag. The value of the searching view model's `getSelectMode`
 * LiveData drives the check box and subtitle visibility. Tapping the row sends the current
 * position and place, as a Kotlin Pair, to the navigation view model's `setSelection`. Each setter
 * marks one bit and schedules a rebind. The LiveData is observed in slot 0, so its changes also
 * trigger a rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

import kotlin.TuplesKt;

public class ItemSearchHistoryPoiBindingImpl extends ItemSearchHistoryPoiBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
        // The icon and the end guideline are mapped to slots 5 and 6 and only handed to the base
        // class; nothing in this class updates them.
        sViewsWithIds.put(R.id.end, 6);
    }
    // 0x1: state LiveData, 0x2: position, 0x4: selected, 0x8: navigation view model,
    // 0x10: searching view model, 0x20: place, 0x40: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback46;

    public ItemSearchHistoryPoiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, end text 1, title 2, subtitle 3, check box 4, icon 5, guideline 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchHistoryPoiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the select-mode LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (CheckBox) bindings[4]
            , (TextView) bindings[3]
            , (Guideline) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        this.title.setTag(null);
        this.checkBox.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endText.setTag(null);
        setRootTag(root);
        mCallback46 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in `executeBindings`, so the first pass binds all views
                // and attaches the click listener.
                mDirtyFlags = 0x40L;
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
        if (24 == variableId) {
            setPosition((int) variable);
        }
        else if (4 == variableId) {
            setSelected((boolean) variable);
        }
        else if (19 == variableId) {
            setNavigationViewModel((NavigationViewModel) variable);
        }
        else if (28 == variableId) {
            setSearchingViewModel((SearchingViewModel) variable);
        }
        else if (9 == variableId) {
            setPlace((PlaceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in no mask in `executeBindings`, so the position reaches only the click handler.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x8 also triggers no view update. This view model is read only when the row is clicked.
     */
    public void setNavigationViewModel(NavigationViewModel NavigationViewModel) {
        this.mNavigationViewModel = NavigationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * 0x10 is in mask 0x51, so a new searching view model makes the next pass re-register the
     * LiveData observer.
     */
    public void setSearchingViewModel(SearchingViewModel SearchingViewModel) {
        this.mSearchingViewModel = SearchingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setPlace(PlaceModel Place) {
        this.mPlace = Place;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchingViewModelState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchingViewModelState(LiveData<Boolean> SearchingViewModelState, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true lets the base class schedule a
        // rebind, and bit 0x1 makes the next pass re-read the value.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        boolean selected = mSelected;
        String placeSubtitle = null;
        CharSequence placeTitle = null;
        Boolean searchingViewModelStateValue = null;
        CharSequence placeEndText = null;
        NavigationViewModel navigationViewModel = mNavigationViewModel;
        SearchingViewModel searchingViewModel = mSearchingViewModel;
        boolean searchingViewModelStateNot = false;
        LiveData<Boolean> searchingViewModelState = null;
        PlaceModel place = mPlace;

        // 0x51 is 0x1|0x10|0x40. A null view model gives a null LiveData, and registering null
        // removes any earlier observer.
        if ((dirtyFlags & 0x51L) != 0) {
                searchingViewModelState = (((searchingViewModel) != null) ? searchingViewModel.getSelectMode() : null);
            updateLiveDataRegistration(0, searchingViewModelState);

                searchingViewModelStateValue = (searchingViewModelState != null) ? searchingViewModelState.getValue() : null;

                // `safeUnbox` turns null into false, so an empty LiveData gives true here.
                // Example: a value of true passes true to the check box and false to the subtitle,
                // and false does the reverse. With null, the check box receives null as is, while
                // the subtitle gets true.
                searchingViewModelStateNot = !ViewDataBinding.safeUnbox(searchingViewModelStateValue);
        }

        // 0x60 is 0x20|0x40. A null place leaves all three texts null, and the views are set to
        // null text.
        if ((dirtyFlags & 0x60L) != 0) {
                if (place != null) {
                    placeSubtitle = place.getAddress();
                    placeTitle = place.getName();
                    placeEndText = place.getDate();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, placeSubtitle);
            TextViewBindingAdapter.setText(this.endText, placeEndText);
            TextViewBindingAdapter.setText(this.title, placeTitle);
        }
        // 0x44 is 0x4|0x40: a new selected flag or a full rebind.
        if ((dirtyFlags & 0x44L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewExtensionsKt.setVisible(this.checkBox, searchingViewModelStateValue);
            ViewExtensionsKt.setVisible(this.subtitle, searchingViewModelStateNot);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        int position = mPosition;
        PlaceModel place = mPlace;
        NavigationViewModel navigationViewModel = mNavigationViewModel;
        boolean navigationViewModelJavaLangObjectNull = false;

        navigationViewModelJavaLangObjectNull = (navigationViewModel) != (null);
        if (navigationViewModelJavaLangObjectNull) {
            navigationViewModel.setSelection(TuplesKt.to(Integer.valueOf(position), place));
        }
    }

}
