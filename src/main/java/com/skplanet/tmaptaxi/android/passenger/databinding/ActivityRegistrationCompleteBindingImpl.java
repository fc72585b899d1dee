/*
 * Binds the registration complete layout's confirm button to
 * IRegistrationCompletePresenter.onConfirm. The constructor maps four slots and keeps the root
 * FrameLayout itself, since the base class has no field for it. It then creates a single listener
 * with source id 1 and calls invalidateAll; the first executeBindings attaches that listener. The
 * presenter is read only at click time, so it may be set before or after binding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;

public class ActivityRegistrationCompleteBindingImpl extends ActivityRegistrationCompleteBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager and the indicator are id-only views at slots 2 and 3. Slot 0 is the root and
        // slot 1 the confirm button, both found by binding tag.
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityRegistrationCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count, covering 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Kept in this class only so its binding tag can be cleared.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the one that makes executeBindings attach the listener.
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
        // 25 matches the id passed to notifyPropertyChanged in setPresenter; other ids return
        // false.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 records the change; no view depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so flags set during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter presenter = this.presenter;
        // Runs on the first pass and after any invalidateAll, but not after a presenter change
        // alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mCallback1);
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
        com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter presenter = this.presenter;

        // With no presenter set, the click is dropped. The source id is not checked because only
        // the single listener with id 1 calls in.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            // read presenter.onConfirm()
            presenter.onConfirm();

        }
    }
}
