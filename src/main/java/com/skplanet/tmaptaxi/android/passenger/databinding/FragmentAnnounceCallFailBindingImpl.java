package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailPresenter;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

/**
 * confirmButton clicks call onConfirmClicked and footerLayout clicks call refreshView. Bit 0x1
 * marks a new presenter and 0x2 a full rebind.
 */
public class FragmentAnnounceCallFailBindingImpl extends FragmentAnnounceCallFailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_layout, 3);
        sViewsWithIds.put(R.id.error_car, 4);
        sViewsWithIds.put(R.id.call_fail_label1, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    private long mDirtyFlags = -1L;

    public FragmentAnnounceCallFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array size. Index 0 is the root, 1 and 2 are the clickable views, and
        // 3 to 5 are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Source ids 1 and 2 given to the click callbacks must match the cases in onClick2.
     */
    private FragmentAnnounceCallFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        // initialize components
        this.confirmButton.setTag(null);
        // The root at index 0 has no public field. It is held here only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 25 is accepted. Any other id returns false.
        if (25 == variableId) {
            setPresenter((IAnnounceCallFailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(IAnnounceCallFailPresenter Presenter) {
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
            // Snapshots and clears the flags under the lock, so changes made during binding set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IAnnounceCallFailPresenter presenter = mPresenter;
        // Listeners are attached only on a full rebind (0x2). A new presenter needs no reattach,
        // because the callbacks read mPresenter on every click.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.onThrottleClick(this.confirmButton, this.mCallback4, 1000L);
            ViewExtensionsKt.onThrottleClick(this.footerLayout, this.mCallback5, 1000L);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull1 = false;
                // A single read of the field keeps the null check and the call consistent. With no
                // presenter, the click does nothing.
                IAnnounceCallFailPresenter presenter1 = mPresenter;


                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onConfirmClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull2 = false;
                IAnnounceCallFailPresenter presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.refreshView();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
