/*
 * Hides the soft keyboard whenever the user starts dragging the suggestion list. The binding has
 * no variables and no observed fields. The constructor's invalidateAll sets bit 0x1; the first
 * executeBindings then installs a Function0 callback as the RecyclerView's drag listener. Each
 * drag calls onCallback, which asks hideKeyboard to act on the root view's context.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;
import com.skt.tmaptaxi.base.ui.extensions.RecyclerExtensionsKt;

import kotlin.Unit;

public class FragmentSearchSuggestionBindingImpl extends FragmentSearchSuggestionBinding implements Function0.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final kotlin.jvm.functions.Function0 clickCallback;

    public FragmentSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 2 slots, the root layout at 0 and the RecyclerView at 1. No id map is needed
        // because both views are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.suggestion.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets bit 0x1, so the drag listener is attached once per full
        // invalidation and not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            RecyclerExtensionsKt.setOnDragListener(this.suggestion, clickCallback);
        }
    }

    @Override
    public final Unit onCallback(int callbackId) {
        // Runs each time a drag of the list begins. The arguments false and 0L are passed to hideKeyboard
        // as they are.
        ViewExtensionsKt.hideKeyboard(this.getRoot().getContext(), false, 0L);
        return null;
    }
}
