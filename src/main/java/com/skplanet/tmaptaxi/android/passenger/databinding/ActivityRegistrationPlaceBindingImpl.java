/*
 * Forwards clicks on the registered places back button to IRegistrationPlacePresenter.refreshView.
 * The constructor maps five slots, creates one listener with source id 1 and calls invalidateAll;
 * the first executeBindings attaches that listener to backButton. The presenter is looked up when
 * the click arrives, so setting it later needs no reattachment.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;

public class ActivityRegistrationPlaceBindingImpl extends ActivityRegistrationPlaceBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, title and list are id-only views at slots 2 to 4, while the root at slot 0
        // and backButton at slot 1 are found by binding tag. The list's id is place_list_view, and
        // it reaches the field placeRecyclerView through slot 4.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.place_list_view, 4);
    }
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityRegistrationPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, covering 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The tags that marked the bound views are cleared once lookup is done.
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 is enough to make executeBindings attach the listener.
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
        // 25 is the id that setPresenter announces; any other id returns false.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter bit only marks the binding pending; nothing in executeBindings reacts
            // to it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag raised meanwhile is
            // handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter presenter = this.presenter;
        // The listener is attached on a full invalidation only.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter presenter = this.presenter;

        // With no presenter set, the click does nothing. There is one listener, so the source id
        // needs no check.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // read presenter.refreshView()
            presenter.refreshView();

        }
    }
}
