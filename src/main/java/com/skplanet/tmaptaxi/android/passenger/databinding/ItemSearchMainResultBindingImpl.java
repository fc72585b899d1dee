/*
 * Fills one search result row from a ResultModel and routes taps on the row to the navigation view
 * model. Each setter stores its variable, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then updates only the views
 * whose inputs changed. Bit 0x1 is the result, 0x2 the position, 0x4 the view model and 0x8 a full
 * refresh, which is the only bit that attaches the click listener. The click handler reads the
 * current fields at tap time, so it sends the latest position and result.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public class ItemSearchMainResultBindingImpl extends ItemSearchMainResultBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    private final android.view.View.OnClickListener callback;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with exactly
     * 0x8 before any binding runs.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 of the bindings array is filled with the view whose id is end, and the
        // constructor passes that view on as endGuideline.
        sViewsWithIds.put(R.id.end, 5);
    }

    public ItemSearchMainResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the four tagged views at 1 to 4 and the guideline at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSearchMainResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the divider, 2 the address view, 3 the title view and 4 the name view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to locate the views are cleared once mapping is done, and setRootTag then
        // tags the root with this binding.
        this.addressView.setTag(null);
        this.dividerView.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Ends by scheduling a first full binding pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits instead of OR-ing them, so any earlier per-variable bits are
                // dropped. 0x8 alone still matches every mask tested in executeBindings, because 9
                // and 0xa both include it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a binding pass clears the bits, and true again after
            // any setter call.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing.
        if (22 == variableId) {
            setResult((com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel) variable);
        }
        else if (24 == variableId) {
            // The value is unboxed, so a null Integer here throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setNavigationViewModel((com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, so the next pass rereads distance, address and name. A null result leaves all
     * three texts null, which clears the views.
     */
    public void setResult(ResultModel result) {
        this.resultModel = result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2, which affects only the divider's visibility.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Marks bit 0x4, which no mask in executeBindings tests. The view model is read only when the
     * row is clicked, so this call schedules a pass that updates nothing.
     */
    public void setNavigationViewModel(NavigationViewModel navigationViewModel) {
        this.navigationViewModel = navigationViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is tracked and there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter that runs during this pass
            // sets fresh bits for the next pass, and those bits are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String resultAddress = null;
        java.lang.CharSequence resultName = null;
        com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel result = this.resultModel;
        int position = this.position;
        boolean positionIsNotZero = false;
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.navigationViewModel;
        java.lang.String resultDistance = null;

        // Mask 9 means the result changed or a full refresh is pending. A null result leaves all
        // three strings null.
        if ((dirtyFlags & 9L) != 0) {

                if (result != null) {
                    // read result.distance
                    resultDistance = result.getDistance();
                    // read result.address
                    resultAddress = result.getAddress();
                    // read result.name
                    resultName = result.getName();
                }
        }
        // Mask 0xa means the position changed or a full refresh is pending. For example, position
        // 0 gives false and position 3 gives true.
        if ((dirtyFlags & 0xaL) != 0) {

                // read position != 0
                positionIsNotZero = (position) != (0);
        }
        if ((dirtyFlags & 9L) != 0) {

            // The name is written to addressView, the distance to nameView and the address to
            // titleView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, resultName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, resultDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, resultAddress);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The first row (position 0) passes false, and every later row passes true.
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(this.dividerView, positionIsNotZero);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object is final, so it is attached only on a full refresh.
            this.boundView0.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.navigationViewModel;
        int position = this.position;
        com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel result = this.resultModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before a view model is set does nothing. Otherwise the view model gets a Kotlin
        // Pair of the position and the result, which may be null. For example, the third row sends
        // (2, result).
        if (viewModelJavaLangObjectNull) {

            viewModel.setSelection(kotlin.TuplesKt.to(position, result));
        }
    }
}
