/*
 * Binds the new-terms screen: a confirm button, a later-text button and an agree-all check box
 * send their events to the presenter, and the later-text button gets underlined text. All of this
 * wiring happens in the first pass after construction, triggered by bit 0x2. Setting a presenter
 * sets bit 0x1, but no pass acts on it, because the listeners look up the presenter each time they
 * fire. The dirty bits live in mDirtyFlags and are read and cleared under the instance lock.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skt.tmaptaxi.base.ui.extensions.TextViewExtensionsKt;

public class ActivityNewTermsBindingImpl extends ActivityNewTermsBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnCheckedChangeListener.Listener, com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Slots 4 to 8 are found by id. Slots 1 to 3 (confirmButton, doItLaterButton and
        // agreeAllCheckBox) carry listeners, and slot 0 is the root, which makes nine slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 4);
        viewsWithIds.put(R.id.subtitle, 5);
        viewsWithIds.put(R.id.agree_all_container, 6);
        viewsWithIds.put(R.id.single_terms_list, 7);
        viewsWithIds.put(R.id.group_terms_list, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ActivityNewTermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ActivityNewTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slots with the superclass parameters in order: 6 is agreeAllContainer, 2
        // is doItLaterButton, 8 is groupTermsList, 3 is agreeAllCheckBox, 1 is confirmButton, 7 is
        // singleTermsList, 5 is subtitle and 4 is title.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.doItLaterButton.setTag(null);
        this.agreeAllCheckBox.setTag(null);
        this.confirmButton.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        // The number given to each listener is the sourceId the callbacks below test: 1 reaches
        // onNextClicked and 2 reaches refreshView. The check-change listener with 3 is the only
        // one of its kind.
        mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnCheckedChangeListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the only bit executeBindings tests, so only a full invalidation
                // attaches the listeners and sets the underlined text.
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
        // Id 25 is the presenter; any other id returns false.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0 (0x1) is recorded, but executeBindings does not act on it. The stored field is
            // enough, because the callbacks read it when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the copy and clear happen together under the lock, a presenter set during
            // this pass leaves bit 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter presenter = this.presenter;
        if ((dirtyFlags & 0x2L) != 0) {

            this.doItLaterButton.setOnClickListener(mCallback2);
            // setUnderLine receives the do_it_later string, looked up through the button's own
            // resources, on each full rebind.
            TextViewExtensionsKt.setUnderLine(this.doItLaterButton, doItLaterButton.getResources().getString(R.string.do_it_later));
            // With a null InverseBindingListener the checked state is never written back to a
            // variable; only mCallback3 hears changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeAllCheckBox, mCallback3, (androidx.databinding.InverseBindingListener)null);
            this.confirmButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is copied to a local so it cannot change between the null check and the
        // call. While it is null, each click does nothing.
        switch (sourceId) {
            // Id 1 is the listener on confirmButton.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter
                    presenter.onNextClicked();
                }
                break;
            }
            // Id 2 is the listener on doItLaterButton, and it calls refreshView.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter
                    presenter.refreshView();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.skplanet.tmaptaxi.android.passenger.ui.login.INewTermsPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // No sourceId check is needed because mCallback3 is the only check-change listener. The
        // boolean it receives is passed on, so a call with true becomes onAllAgreeChanged(true),
        // and a null presenter makes it a no-op.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter
            presenter.onAllAgreeChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
