/*
 * Wires the terms-agreement views to an ITermsAgreePresenter through the Android data binding
 * library. The constructor maps the inflated layout into an array, hands the views to the base
 * class, creates three callback listeners keyed by source ids 1 to 3 and calls invalidateAll. The
 * first executeBindings pass then attaches those listeners; later presenter changes only set a
 * dirty bit and do not touch the views. When a view fires, its listener routes back into
 * _internalCallbackOnClick or onCheckedChanged, which read mPresenter at that moment and forward
 * the event only if it is non-null.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITermsAgreePresenter;

public class ActivityTermsAgreeBindingImpl extends ActivityTermsAgreeBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnCheckedChangeListener.Listener, com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views looked up by id go into slots 4 to 8; slots 0 to 3 hold the root and the three
        // views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.agree_all_container, 6);
        sViewsWithIds.put(R.id.single_terms_list, 7);
        sViewsWithIds.put(R.id.group_terms_list, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mGroupAgreeCheckedChangeListener;
    private final android.view.View.OnClickListener mAgreeButtonClickListener;
    private final android.view.View.OnClickListener mAgreeAllClickListener;

    public ActivityTermsAgreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers slots 0 to 8: slot 0 is the root ConstraintLayout, 1 the agree-all check
        // box, 2 the agree button, 3 the group check box, and 4 to 8 the views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The tags are cleared once the views have been captured in the bindings array.
        this.agreeAllCheckBox.setTag(null);
        this.groupAgreeCheckBox.setTag(null);
        this.agreeButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mAgreeButtonClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mGroupAgreeCheckedChangeListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnCheckedChangeListener(this, 3);
        mAgreeAllClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Marks the one-time listener setup as pending and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the listener-setup flag, and replaces any bits set earlier.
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
        // Returns false for any id other than the presenter's, so the caller knows the value was
        // not taken. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 25 is the id of the presenter variable
        if (25 == variableId) {
            setPresenter((ITermsAgreePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ITermsAgreePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only records that the presenter changed. executeBindings acts on flag 0x2 alone, so
            // the listeners are not reattached; they read the new presenter on the next event.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable presenter property about the change before the rebind is
        // scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag raised during this pass
            // is kept for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ITermsAgreePresenter Presenter = mPresenter;
        // Example: after construction the flags are 0x2, so the three listeners are attached.
        // After a later setPresenter alone they are 0x1, and nothing happens here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.agreeAllCheckBox.setOnClickListener(mAgreeAllClickListener);
            this.agreeButton.setOnClickListener(mAgreeButtonClickListener);
            // The inverse listener is null, so check changes go only to the presenter and are not
            // written back into a bound variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.groupAgreeCheckBox, mGroupAgreeCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so there is never a change to
        // report.
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // The presenter is read fresh for each click, so one set after binding still
                // receives events.
                ITermsAgreePresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onAgreeAll();
                }
                break;
            }
            case 2: {
                ITermsAgreePresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onNext();
                }
                break;
            }
        }
    }
    /**
     * Only the group check box uses this listener, so sourceId is not examined; the new checked
     * state is passed straight to the presenter.
     */
    @Override
    public final void onCheckedChanged(int sourceId , android.widget.CompoundButton button, boolean isChecked) {
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        ITermsAgreePresenter Presenter = mPresenter;

        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {

            Presenter.onAgreeStateChanged(isChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
