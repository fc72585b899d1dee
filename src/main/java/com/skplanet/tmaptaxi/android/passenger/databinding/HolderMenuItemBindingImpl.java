/*
 * Keeps a menu row in step with a MenuItemModel: the label shows item.titleRes, and the observable
 * item.enabled flag shows or hides the icon. setItem and changes to that flag only record dirty
 * bits and ask for a rebind. The view writes happen later in executeBindings, which takes and
 * clears the bits under the lock. Bit 0x1 marks a flag change, 0x2 a new item and 0x4 a full
 * refresh, so a flag flip alone never touches the label.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;

public class HolderMenuItemBindingImpl extends HolderMenuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the border is found by id, in slot 3, because it has no bound value; the label and icon
     * in slots 1 and 2 are found by their tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.border, 3);
    }
    private final ConstraintLayout mboundView0;

    public HolderMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 is the root layout, 1 the label, 2 the icon and 3 the
        // border.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HolderMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for item.enabled.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 alone hits both the 0x6 and 0x7 masks in
            // executeBindings, so the first pass writes the label and the icon.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 14: item
        if (14 == variableId) {
            setItem((MenuItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(MenuItemModel Item) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableField<Boolean> itemEnabled, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; returning true
        // tells the base class a rebind is needed.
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
        // Bits are copied and cleared under the lock, so a change that arrives during the view
        // writes sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemTitleRes = 0;
        MenuItemModel item = mItem;
        ObservableField<Boolean> itemEnabled = null;
        boolean itemEnabledValue = false;
        int iconVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read item.titleRes
                    itemTitleRes = ((dirtyFlags & 0x6L) != 0) ? (item != null ? item.getTitleRes() : 0) : 0;
                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.getEnabled();
                }
                // Re-registering on each pass moves the observer to the current item's flag, or
                // drops it when the item or flag is null, so an old item's flag stops causing
                // rebinds.
                updateRegistration(0, itemEnabled);


                // A null item or flag leaves itemEnabledValue false, which makes the icon
                // invisible.
                if (itemEnabled != null) {
                    // read item.enabled.get()
                    itemEnabledValue = ViewDataBinding.safeUnbox(itemEnabled.get());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemEnabledValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // the icon keeps its space while hidden
                    iconVisibility = itemEnabledValue ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: after setItem the bits are 0x2, so the label is set again; after only a flag
        // change they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                this.label.setText(itemTitleRes);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.icon.setVisibility(iconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
