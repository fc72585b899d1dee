/*
 * Shows a search result's name in one text view and passes taps on the row to the navigation view
 * model. Setters store a variable, set a dirty bit (0x1 result, 0x2 position, 0x4 view model) and
 * request a rebind, while 0x8 marks a full refresh. executeBindings takes and clears the bits
 * under the lock and updates only what changed. The click handler reads the current result and
 * position at tap time.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

public class ItemSearchSubResultBindingImpl extends ItemSearchSubResultBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    private final android.view.View.OnClickListener callback;

    /**
     * Starts with all bits set, and the constructor's invalidateAll then sets it to exactly 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // The divider and guideline are located by id into slots 2 and 3. No expression here
        // writes to either, and the constructor leaves their tags untouched.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.end, 3);
    }

    public ItemSearchSubResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the text view at 1, the divider at 2 and the guideline at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSearchSubResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.endTextView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which sets the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bits. 0x8 alone is enough, because both masks
                // executeBindings tests (9 and 0x8) include it.
                dirtyFlags = 0x8L;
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
        // Each id mirrors the one its setter reports. Unknown ids return false.
        if (22 == variableId) {
            setResult((com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel) variable);
        }
        else if (24 == variableId) {
            // The value is unboxed, so a null value throws NullPointerException.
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
     * Marks bit 0x1, so the next pass rereads the name. A null result clears the text.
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
     * No mask in executeBindings tests bit 0x2. With no divider binding in this row, the position
     * matters only to the click handler.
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
     * No mask tests bit 0x4 either, since the view model is used only on click.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a setter racing with this
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel result = this.resultModel;
        int position = this.position;
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.navigationViewModel;
        java.lang.CharSequence resultName = null;

        // A null result leaves resultName null, so the text view is cleared.
        if ((dirtyFlags & 9L) != 0) {

                if (result != null) {
                    // read result.name
                    resultName = result.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback is final, so attaching it on full refreshes only is enough.
            this.boundView0.setOnClickListener(callback);
        }
        if ((dirtyFlags & 9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTextView, resultName);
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
        // Taps are ignored until a view model is set. After that, each tap sends the pair
        // (position, result), and result may be null.
        if (viewModelJavaLangObjectNull) {

            viewModel.setSelection(kotlin.TuplesKt.to(position, result));
        }
    }
}
