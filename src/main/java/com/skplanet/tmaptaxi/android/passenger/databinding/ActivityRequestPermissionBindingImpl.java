/*
 * Binds the permission-request screen's views to an IRequestPermissionPresenter. The constructor
 * finds the views with mapBindings, hands them to the parent class, creates one click listener and
 * schedules a first rebind. setVariable and setPresenter store the presenter and mark it dirty.
 * executeBindings runs after requestRebind and attaches the click listener to confirmButton only
 * when flag 0x2 is set, which invalidateAll does. A click reads the presenter at that moment and
 * calls requestPermissions on it, so a presenter set after the listener is attached still receives
 * clicks.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter;

public class ActivityRequestPermissionBindingImpl extends ActivityRequestPermissionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id go into these slots of the array that mapBindings fills.
        // Slots 0 and 1, the root and the confirm button, are not listed here; they are found
        // through their binding tags, which is why the constructor clears those two tags.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.permission_message_layout, 4);
        sViewsWithIds.put(R.id.permission_message, 5);
        sViewsWithIds.put(R.id.permission_line, 6);
        sViewsWithIds.put(R.id.permission_list, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ActivityRequestPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slot 0 through 7, the highest slot used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRequestPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2, which has no variable behind it, is set, so the next
                // executeBindings attaches the click listener. This assignment also replaces the
                // all-ones starting value of mDirtyFlags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 25 returns false, telling the caller this binding has no such
        // variable. A non-presenter object passed with id 25 fails the cast with
        // ClassCastException.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable IRequestPermissionPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Flag 0x1 marks the presenter as changed, but no view depends on it, because clicks
            // fetch the presenter when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter presenter = this.presenter;
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(clickListener);
        }
    }
    @SuppressLint("NewApi")
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int __methodPostfix, View view){
        // localize variables for thread safety
        // presenter
        com.skplanet.tmaptaxi.android.passenger.ui.home.IRequestPermissionPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Reading the field once into a local keeps the null check and the call on the same object
        // even if setPresenter runs in between; with no presenter the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.requestPermissions();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
