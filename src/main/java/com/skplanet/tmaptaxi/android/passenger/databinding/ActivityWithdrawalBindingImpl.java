/*
 * Connects the withdrawal screen's layout to an IWithdrawalPresenter. The two buttons that carry
 * binding tags get click listeners, and each click is forwarded to the presenter. The constructor
 * maps the view tree into an indexed array, hands the views to the superclass and calls
 * invalidateAll, so the first executeBindings pass installs both listeners. The presenter is read
 * only when a click arrives, never while binding, so setPresenter changes no view and may be
 * called before or after the listeners are installed. A click while no presenter is set does
 * nothing.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalPresenter;

public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are found by resource id, and each value is the view's
        // slot in the bindings array; for example, the toolbar lands at bindings[4].
        sViewsWithIds.put(R.id.layout_base, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.agreement_checkbox, 6);
    }
    // views
    private final FrameLayout rootLayout2;
    // listeners
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    // bit 0: presenter, bit 1: initial binding
    private long mDirtyFlags = -1L;

    public ActivityWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots, 0 to 6: slot 0 is the root, slots 1 and 2 are the tagged back and
        // withdrawal buttons, and slots 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawalBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, since nothing here is
        // observed; the argument order decides which slot becomes which superclass view.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1], (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]);
        // The binding tags used to locate views during mapping are cleared once the views are
        // captured, and setRootTag then records this binding on the root view.
        this.backButton.setTag(null);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.withdrawalButton.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new OnClickListener(this, 2);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on: 1 (back button)
        // calls onCloseClicked and 2 (withdrawal button) calls onWithdrawClicked.
        primaryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the -1 start value with only bit 1, the first-binding bit, which is
            // the only bit executeBindings acts on.
            mDirtyFlags = 2;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setPresenter((IWithdrawalPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(IWithdrawalPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0 marks the presenter as changed, but executeBindings does not act on it,
            // because the presenter is consulted only at click time.
            mDirtyFlags |= 0x1L;
        }
        // Id 25 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made while this pass
            // runs sets fresh bits and leads to a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IWithdrawalPresenter presenter = mPresenter;
        // Listeners are installed only on a full invalidation (flags 0x2); a presenter-only change
        // (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(primaryClickListener);
            this.withdrawalButton.setOnClickListener(secondaryClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean jmPresenterJavaLangObjectNull = false;
        // mPresenter is read once into a local, so the null check and the call use the same
        // reference even if setPresenter runs in between.
        IWithdrawalPresenter presenter = mPresenter;


        switch (sourceId) {
            case 2: {
                // presenter != null
                jmPresenterJavaLangObjectNull = (presenter) != (null);
                if (jmPresenterJavaLangObjectNull) {


                    presenter.onWithdrawClicked();
                }
                break;
            }
            case 1: {
                // presenter != null
                jmPresenterJavaLangObjectNull = (presenter) != (null);
                if (jmPresenterJavaLangObjectNull) {


                    presenter.onCloseClicked();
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
