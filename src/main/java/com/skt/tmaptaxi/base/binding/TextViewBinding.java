/*
 * Binds a String to a layout whose root view is itself a TextView, keeping the value in the text
 * field inherited from BaseViewDataBinding. setVariable routes values by id to setText or
 * setViewModel. setText marks dirty bit 0x02 and requests a rebind, while invalidateAll marks bit
 * 0x04. executeBindings takes and clears the flags under the lock, then pushes the text to the
 * view whenever either bit was set.
 */
package com.skt.tmaptaxi.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModel;

import com.skt.tmaptaxi.base.BaseConstants;

public class TextViewBinding extends BaseViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView textView;
    private long mDirtyFlags = -1L;

    public TextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, mapBindings needs only one slot, which holds the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        textView = (TextView) bindings[0];
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Rebinds all the variables and requests a re-render.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x04L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if there are pending updates.
     *
     * @return {@code true} if calling {@link #executeBindings()} will result in UI
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // An unknown id returns false. A value of the wrong type for a known id fails its cast
        // with a ClassCastException.
        if (BaseConstants.SECOND_CONSTANT == variableId) {
            setViewModel((ViewModel) value);
        }
        else if (BaseConstants.FIRST_CONSTANT == variableId) {
            setText((String) value);
        }
        else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so a new view model on its own never
        // refreshes the view.
        this.viewModel = ViewModel;
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            // OR-ing keeps bits that are already pending, such as 0x04 from a full invalidation.
            mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(BaseConstants.FIRST_CONSTANT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // The mask 0x06 covers both bits. After setText on clean flags, 0x02 & 0x06 = 0x02, so the
        // text is applied. After invalidateAll, 0x04 & 0x06 = 0x04, which re-applies the current
        // text even when it is null.
        if ((dirtyFlags & 0x06L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
