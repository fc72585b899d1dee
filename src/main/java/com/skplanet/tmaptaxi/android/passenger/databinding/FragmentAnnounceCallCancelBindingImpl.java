/*
 * Concrete binding for the call-cancel announcement: it maps layout views into a bindings array,
 * attaches two throttled click listeners on a full rebind and forwards clicks to the presenter.
 * Construction ends with invalidateAll, so the first executeBindings attaches both listeners.
 * Setting the presenter marks a bit and requests a rebind, but executeBindings reads nothing from
 * it. The callbacks read mPresenter only when a click fires, so a presenter set later still
 * receives clicks. Dirty flags are read and written under synchronized(this).
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelPresenter;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

/**
 * contentLayout clicks call onCloseClicked (recall) and confirmButton clicks call confirmCancel. Dirty
 * bits: 0x1 means a new presenter was set, and 0x2 means a full rebind.
 */
public class FragmentAnnounceCallCancelBindingImpl extends FragmentAnnounceCallCancelBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions take slots 3 to 7 of the bindings array; slots 0 to 2 are
     * rootLayout, contentLayout and confirmButton, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_icon, 3);
        sViewsWithIds.put(R.id.cancel_call_label, 4);
        sViewsWithIds.put(R.id.cancel_call_description, 5);
        sViewsWithIds.put(R.id.cancel_refuse, 6);
        sViewsWithIds.put(R.id.cancel_refused, 7);
    }
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Starts with every bit set so the binding reports pending work from the start; the
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAnnounceCallCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the bindings array size, one slot for each index 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAnnounceCallCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed to _internalCallbackOnClick, so 1 and 2 must match its
        // cases.
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so a pending 0x1 is dropped; that loses nothing because 0x1
            // causes no view work in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 25, the one setPresenter reports through notifyPropertyChanged, is accepted;
        // other ids return false, and a non-presenter object under id 25 throws
        // ClassCastException.
        if (25 == variableId) {
            setPresenter((IAnnounceCallCancelPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(IAnnounceCallCancelPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IAnnounceCallCancelPresenter presenter = mPresenter;
        // Listeners are attached only on a full rebind. After the first bind, setPresenter leaves
        // flags at 0x1, so executeBindings just clears them, and clicks still reach the new
        // presenter because the callbacks read mPresenter when fired.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.onThrottleClick(this.contentLayout, this.mCallback2, 1000L);
            ViewExtensionsKt.onThrottleClick(this.confirmButton, this.mCallback3, 1000L);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mPresenter once so the null check and the call see the same reference;
        // a click before any presenter is set does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull1 = false;
                IAnnounceCallCancelPresenter presenter1 = mPresenter;


                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull2 = false;
                IAnnounceCallCancelPresenter presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.confirmCancel();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered for this layout.
        return false;
    }

}
