/*
 * Keeps a search-result screen's two sort radio buttons in step with a ResultViewModel's sorting
 * LiveData, in both directions. executeBindings checks the button whose SortingType equals the
 * current value, and the click callbacks write a SortingType back through setSorting. Each source
 * of change sets a bit in mDirtyFlags: 0x1 for the observed sorting LiveData, 0x2 for a new view
 * model and 0x4 for a full invalidation. The setter and the LiveData callback set their bit and
 * request a rebind. executeBindings then takes the bits and clears them under the lock, and
 * touches only the views those bits cover.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SortingType;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.ResultViewModel;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression are listed here with their slot in the
        // array that mapBindings fills. The private constructor casts slots 3, 4 and 5 to the
        // RadioGroup, RecyclerView and TextView.
        sViewsWithIds.put(R.id.sorting, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.empty, 5);
    }
    /**
     * Starts with every bit set, so any check passes until the constructor's invalidateAll narrows
     * it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: the root at 0, the two bound buttons at 1 and 2, and the three
        // id-only views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; index 0 is the sorting LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (RadioButton) bindings[2]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (RadioButton) bindings[1]
            , (RadioGroup) bindings[3]
            );
        // Clearing the tags after mapBindings has used them to find the views leaves the views
        // free for other uses.
        this.sortDistanceButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sortPriceButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because it lies inside the 0x7 mask and also passes the 0x4
                // check, so both checked states and both listeners are rebuilt.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false, so the caller learns that
        // this binding did not take the value.
        if (33 == variableId) {
            setResultViewModel((ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultViewModel(ResultViewModel ResultViewModel) {
        this.resultViewModel = ResultViewModel;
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
                return onChangeViewModelSorting((LiveData<SortingType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSorting(LiveData<SortingType> ViewModelSorting, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and causes no rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing inside the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ResultViewModel resultViewModel = this.resultViewModel;
        boolean viewModelSortingDistance = false;
        boolean viewModelSortingAccuracy = false;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<SortingType> viewModelSorting = null;
                SortingType viewModelSortingGetValue = null;

                if (resultViewModel != null) {
                    // read viewModel.sorting
                    viewModelSorting = resultViewModel.getSorting();
                }
                // Points observer slot 0 at the current view model's LiveData, or at nothing when
                // there is no view model, so later value changes reach onChangeViewModelSorting.
                updateLiveDataRegistration(0, viewModelSorting);

                if (viewModelSorting != null) {
                    // read viewModel.sorting.value
                    viewModelSortingGetValue = viewModelSorting.getValue();
                }

                // Compares by identity with the singleton instances. A null value, from a missing
                // view model or an unset LiveData, makes both flags false, so neither button is
                // checked.
                viewModelSortingDistance = (viewModelSortingGetValue) == (SortingType.Distance.INSTANCE);
                viewModelSortingAccuracy = (viewModelSortingGetValue) == (SortingType.Accuracy.INSTANCE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.sortDistanceButton, viewModelSortingDistance);
            CompoundButtonBindingAdapter.setChecked(this.sortPriceButton, viewModelSortingAccuracy);
        }
        // Listeners are attached only on a full invalidation, because they never depend on the
        // view model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.sortDistanceButton.setOnClickListener(mCallback2);
            this.sortPriceButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        ResultViewModel resultViewModel = this.resultViewModel;

        switch(callbackId) {
            case 1: {
                // With no view model set, a click changes no state.
                if (resultViewModel != null) {
                        resultViewModel.setSorting(SortingType.Accuracy.INSTANCE);
                }
                break;
            }
            case 2: {
                if (resultViewModel != null) {
                        resultViewModel.setSorting(SortingType.Distance.INSTANCE);
                }
                break;
            }
        }
    }
}
