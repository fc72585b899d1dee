/*
 * Shows one image. `setImageUrl` stores the URL, sets bit 0x1 and schedules a rebind, and
 * `executeBindings` hands the URL to `GlideBindingsKt.setImage`. The root layout and ImageView are
 * private fields, so callers affect the image only through the URL variable. Nothing is observed,
 * so `onFieldChange` always returns false.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.binding.GlideBindingsKt;

public class ItemPassengerRequestIconBindingImpl extends ItemPassengerRequestIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1: imageUrl, 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView icon;

    public ItemPassengerRequestIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: root layout at 0 and image view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPassengerRequestIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the 0x3 mask, so the first pass loads whatever URL is held, or
                // null if none was set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // The setter does not compare with the old URL, so setting the same URL again still marks
        // the bit and reloads the image on the next pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;

        // 0x3 covers a URL change (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            GlideBindingsKt.setImage(this.icon, imageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
