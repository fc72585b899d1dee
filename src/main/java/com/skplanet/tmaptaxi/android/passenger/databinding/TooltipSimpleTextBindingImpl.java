/*
 * Data-binding implementation for a tooltip layout that copies four variables (title, message,
 * sub-message and close-button listener) into its views. Each setter stores its value, sets its
 * own bit in dirtyFlags and requests a rebind; executeBindings later takes a snapshot of the bits
 * and updates only the views whose bits are set. Bit 0x10 stands for "everything", so after
 * invalidateAll every view is refreshed. The message also decides whether the group is visible, so
 * both are updated under the same mask. No observable fields are bound, so field-change callbacks
 * never trigger work.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class TooltipSimpleTextBindingImpl extends TooltipSimpleTextBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array (6 to
     * 12). Slots 0 to 5 are the tagged views that take bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tooltip_arrow, 6);
        sViewsWithIds.put(R.id.tooltip_simple_layout, 7);
        sViewsWithIds.put(R.id.tooltip_title, 8);
        sViewsWithIds.put(R.id.tooltip_divider, 9);
        sViewsWithIds.put(R.id.tooltip_dot_1, 10);
        sViewsWithIds.put(R.id.tooltip_dot_2, 11);
        sViewsWithIds.put(R.id.tooltip_dot_3, 12);
    }

    /**
     * Bits: 0x1 sub-message, 0x2 close listener, 0x4 title, 0x8 message, 0x10 full refresh.
     * Starting at -1 makes hasPendingBindings true before the first executeBindings.
     */
    private long dirtyFlags = -1L;
    /**
     * Slot 5 in the bindings array; it is held only here because its visibility follows the
     * message.
     */
    private final androidx.constraintlayout.widget.Group group;

    public TooltipSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Resolves the 13 view slots from the inflated root before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 matches onFieldChange, which never reports a change.
     */
    private TooltipSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the bound views once they are resolved, so the root tag set
        // below identifies this binding.
        this.rootLayout.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[5];
        this.group.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.subMessageText.setTag(null);
        setRootTag(root);
        // Marks every view dirty so the first pass fills all of them, including null text and the
        // group's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the bits, because 0x10 already falls inside every mask in
            // executeBindings.
            dirtyFlags = 0x10L;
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
        if (17 == variableId) {
            setSubMessage((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setCloseClickListener((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify
     * observers of its id, then schedule a rebind.
     */
    @Override
    public void setSubMessage(java.lang.String SubMessage) {
        this.mSubMessage = SubMessage;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setCloseClickListener(android.view.View.OnClickListener CloseClickListener) {
        this.mCloseClickListener = CloseClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMessage(java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs after the copy
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subMessage = mSubMessage;
        android.view.View.OnClickListener closeClickListener = mCloseClickListener;
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;
        int messageNullVGONE = 0;
        boolean messageNull = false;

        // Mask 0x18 is message (0x8) or full refresh (0x10). For example, setMessage(null) gives
        // 0x8, so messageNull is true and the group gets GONE.
        if ((dirtyFlags & 0x18L) != 0) {

                messageNull = message == null;
            if((dirtyFlags & 0x18L) != 0) {
                if(messageNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // the group is hidden while there is no message
                messageNullVGONE = ((messageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The message and the group's visibility are always applied together, so the text and its
        // container never disagree.
        if ((dirtyFlags & 0x18L) != 0) {
            this.group.setVisibility(messageNullVGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
        // Mask 0x12: only a listener change or a full refresh reattaches the close button's
        // listener.
        if ((dirtyFlags & 0x12L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
        // Mask 0x14: setTitle("A") leaves bits 0x4, so only the title text is rewritten here and
        // the message and group are left untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Mask 0x11: a sub-message change or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subMessageText, subMessage);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
