/*
 * Binds the search-history screen to a NavigationViewModel and a SearchingViewModel by observing
 * three LiveData values: the navigation search type, the place list and an empty flag. These drive
 * the shortcut group, the empty text and group, and the search button. Setters and LiveData
 * callbacks OR bits into dirtyFlags and request a rebind; executeBindings takes a snapshot of the
 * bits, re-registers the observers whose source may have changed, and refreshes only the affected
 * views. Clicks on five buttons go to SearchingViewModel, and a drag callback on the history list
 * hides the keyboard.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel;

import kotlin.Unit;

import java.util.List;

public class FragmentSearchHistoryBindingImpl extends FragmentSearchHistoryBinding implements Function0.Listener, OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression, mapped to array slots 10 to 15; slots 0 to 9
     * hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_icon, 10);
        sViewsWithIds.put(R.id.home_text, 11);
        sViewsWithIds.put(R.id.divider_horizon, 12);
        sViewsWithIds.put(R.id.office_icon, 13);
        sViewsWithIds.put(R.id.office_text, 14);
        sViewsWithIds.put(R.id.divider_vertical, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Visibility of shortcutGroup follows whether the search type differs from Favorite.
     */
    private final androidx.constraintlayout.widget.Group shortcutGroup;
    // listeners
    private final android.view.View.OnClickListener editClickListener;
    /**
     * Click ids: searchButton 4, officeButton 2, deleteButton 5, moreButton 1 and deleted 6; the
     * history list's callback has id 3.
     */
    private final android.view.View.OnClickListener searchClickListener;
    private final kotlin.jvm.functions.Function0 scrollIdleCallback;
    private final android.view.View.OnClickListener officeClickListener;
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener moreClickListener;
    // 0x1: search type, 0x2: places, 0x4: empty flag, 0x8/0x10: view models, 0x20: initial bind
    private long dirtyFlags = -1;

    public FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots, indices 0 to 15, matching the highest id slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed LiveData fields: search type at index 0, places at index 1 and the empty
        // flag at index 2.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.deleteButton.setTag(null);
        this.searchButton.setTag(null);
        this.deleted.setTag(null);
        this.emptyGroup.setTag(null);
        this.emptyText.setTag(null);
        this.history.setTag(null);
        this.moreButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shortcutGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.shortcutGroup.setTag(null);
        this.officeButton.setTag(null);
        setRootTag(root);
        // listeners
        editClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 6);
        searchClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 4);
        scrollIdleCallback =  new com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0(this, 3);
        officeClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        deleteClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 5);
        moreClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x20 is in all three masks (0x29, 0x32 and 0x34), so a full invalidation refreshes
        // every view and attaches the listeners.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 19 sets the navigation view model and id 28 the searching view model; any other id
        // returns false.
        if (19 == variableId) {
            setNavigationViewModel((com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel) variable);
        }
        else if (28 == variableId) {
            setSearchingViewModel((com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationViewModel(com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel NavigationViewModel) {
        this.navigationViewModel = NavigationViewModel;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x29, so a new navigation view model refreshes just the
            // search-type observer and shortcutGroup.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSearchingViewModel(com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel SearchingViewModel) {
        this.searchingViewModel = SearchingViewModel;
        synchronized(this) {
            // Bit 0x10 is in 0x32 and 0x34, so both the places observer and the empty-flag
            // observer are re-registered.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local observer index back to its dirty bit: 0 to 0x1, 1 to 0x2 and 2 to 0x4.
        switch (localFieldId) {
                case 0 :
                    return onSearchTypeChanged((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType>) object, fieldId);
                case 1 :
                    return onPlaceListChanged((androidx.lifecycle.LiveData<java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel>>) object, fieldId);
                case 2 :
                    return onEmptyChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSearchTypeChanged(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchType> NavigationViewModelWhere, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlaceListChanged(androidx.lifecycle.LiveData<java.util.List<com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel>> SearchingViewModelPlaces, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.lifecycle.LiveData<java.lang.Boolean> SearchingViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so changes arriving during this pass
        // keep their bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NavigationViewModel navigationViewModel = this.navigationViewModel;
        SearchingViewModel searchingViewModel = this.searchingViewModel;
        boolean searchingViewModelPlacesNotEmpty = false;
        java.lang.Boolean searchingViewModelEmptyValue = null;
        boolean searchingViewModelPlacesValueIsEmpty = false;
        boolean searchingViewModelNotEmpty = false;
        boolean navigationViewModelWhereIsNotFavorite = false;

        // 0x29 combines the initial bit 0x20, the navigation view model bit 0x8 and the
        // search-type bit 0x1.
        if ((dirtyFlags & 0x29L) != 0) {
                LiveData<SearchType> navigationViewModelWhere = null;
                if (navigationViewModel != null) {
                    navigationViewModelWhere = navigationViewModel.getWhere();
                }
                updateLiveDataRegistration(0, navigationViewModelWhere);

                // Compares by reference with SearchType.Favorite.INSTANCE. A missing LiveData or a
                // null value also gives true, so shortcutGroup is visible unless the type is
                // Favorite.
                navigationViewModelWhereIsNotFavorite = (navigationViewModelWhere != null ? navigationViewModelWhere.getValue() : null) != SearchType.Favorite.INSTANCE;
        }
        // 0x32 combines the initial bit, the searching view model bit 0x10 and the places bit 0x2.
        if ((dirtyFlags & 0x32L) != 0) {
                LiveData<List<PlaceModel>> searchingViewModelPlaces = null;
                if (searchingViewModel != null) {
                    searchingViewModelPlaces = searchingViewModel.getPlaces();
                }
                updateLiveDataRegistration(1, searchingViewModelPlaces);

                List<PlaceModel> searchingViewModelPlacesGetValue = null;
                if (searchingViewModelPlaces != null) {
                    searchingViewModelPlacesGetValue = searchingViewModelPlaces.getValue();
                }

                // A null list leaves isEmpty false, so the search button is enabled and emptyText
                // hidden. Only a non-null empty list disables the button and shows emptyText; a
                // list of three places enables it.
                if (searchingViewModelPlacesGetValue != null) {
                    searchingViewModelPlacesValueIsEmpty = searchingViewModelPlacesGetValue.isEmpty();
                }
                searchingViewModelPlacesNotEmpty = !searchingViewModelPlacesValueIsEmpty;
        }
        // 0x34 combines the initial bit, the searching view model bit 0x10 and the empty-flag bit
        // 0x4.
        if ((dirtyFlags & 0x34L) != 0) {
                LiveData<java.lang.Boolean> searchingViewModelEmpty = null;
                if (searchingViewModel != null) {
                    searchingViewModelEmpty = searchingViewModel.getEmpty();
                }
                updateLiveDataRegistration(2, searchingViewModelEmpty);

                if (searchingViewModelEmpty != null) {
                    searchingViewModelEmptyValue = searchingViewModelEmpty.getValue();
                }
                // safeUnbox turns null into false, so a missing flag keeps searchButton visible;
                // emptyGroup gets the raw Boolean, which may be null.
                searchingViewModelNotEmpty = !androidx.databinding.ViewDataBinding.safeUnbox(searchingViewModelEmptyValue);
        }
        // deleteButton gets id 5, searchButton 4, deleted 6, the history list 3 through
        // setOnDragListener, moreButton 1 and officeButton 2; they are attached once and never
        // replaced.
        if ((dirtyFlags & 0x20L) != 0) {
                this.deleteButton.setOnClickListener(deleteClickListener);
                this.searchButton.setOnClickListener(searchClickListener);
                this.deleted.setOnClickListener(editClickListener);
                com.skt.tmaptaxi.base.ui.extensions.RecyclerExtensionsKt.setOnDragListener(this.history, scrollIdleCallback);
                this.moreButton.setOnClickListener(moreClickListener);
                this.officeButton.setOnClickListener(officeClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // searchButton's enabled state comes from the place list, while its visibility
                // comes from the empty flag below, so the two are refreshed by different bits.
                this.searchButton.setEnabled(searchingViewModelPlacesNotEmpty);
                com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(emptyText, Boolean.valueOf(searchingViewModelPlacesValueIsEmpty));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(searchButton, Boolean.valueOf(searchingViewModelNotEmpty));
                com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(emptyGroup, searchingViewModelEmptyValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(shortcutGroup, Boolean.valueOf(navigationViewModelWhereIsNotFavorite));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg0, android.view.View callbackArg1) {
        boolean searchingViewModelJavaLangObjectNull = false;
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.SearchingViewModel searchingViewModel = this.searchingViewModel;

        // 1 (moreButton) calls selectPlace("HOME"), 2 (officeButton) calls selectPlace("OFFICE"),
        // 4 (searchButton) calls setSearching(true), 5 (deleteButton) calls
        // selectItem(Integer.MIN_VALUE) and 6 (deleted) calls deleteHistory. Nothing happens while
        // searchingViewModel is null.
        switch(callbackArg0) {
            case 1: {
                searchingViewModelJavaLangObjectNull = (searchingViewModel) != (null);
                if (searchingViewModelJavaLangObjectNull) {
                    searchingViewModel.selectPlace("HOME");
                }
                break;
            }
            case 2: {
                searchingViewModelJavaLangObjectNull = (searchingViewModel) != (null);
                if (searchingViewModelJavaLangObjectNull) {
                    searchingViewModel.selectPlace("OFFICE");
                }
                break;
            }
            case 4: {
                searchingViewModelJavaLangObjectNull = (searchingViewModel) != (null);
                if (searchingViewModelJavaLangObjectNull) {
                    searchingViewModel.setSearching(true);
                }
                break;
            }
            case 5: {
                searchingViewModelJavaLangObjectNull = (searchingViewModel) != (null);
                if (searchingViewModelJavaLangObjectNull) {
                    searchingViewModel.selectItem(Integer.MIN_VALUE);
                }
                break;
            }
            case 6: {
                searchingViewModelJavaLangObjectNull = (searchingViewModel) != (null);
                if (searchingViewModelJavaLangObjectNull) {
                    searchingViewModel.deleteHistory();
                }
                break;
            }
        }
    }
    /**
     * Only one Function0 (id 3) exists, so the argument is not inspected. The call needs no view
     * model, using the root view's context with false and 0L, and always returns null.
     */
    @Override
    public final Unit onCallback(int callbackArg0) {
        // hide the keyboard once the list scroll becomes idle
        com.skt.tmaptaxi.base.extension.ViewExtensionsKt.hideKeyboard(getRoot().getContext(), false, 0L);
    return null;
    }
}
