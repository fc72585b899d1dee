/*
 * Connects the connect-screen views to an ITidConnectPresenter. The constructor maps 15 view
 * slots, passes 14 of them to the base class, keeps the root ConstraintLayout privately, builds
 * three click listeners with source ids 1 to 3, and then calls invalidateAll. The first binding
 * pass attaches the listeners to the help text, the later button and the confirm button; the
 * presenter-only pass does not reattach them. Each click comes back through
 * _internalCallbackOnClick, which picks the presenter method by source id and skips the call while
 * the presenter is null.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.login.ITidConnectPresenter;

public class ActivityTidConnectBindingImpl extends ActivityTidConnectBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views without binding tags are found by id into slots 4 to 14. Slots 1 to 3 hold the
        // help text, the later button and the confirm button, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tid_connect, 4);
        sViewsWithIds.put(R.id.subscription, 5);
        sViewsWithIds.put(R.id.layer_connect_process, 6);
        sViewsWithIds.put(R.id.icon_tid_connect_process, 7);
        sViewsWithIds.put(R.id.icon_title_tid_connect, 8);
        sViewsWithIds.put(R.id.icon_card_register_process, 9);
        sViewsWithIds.put(R.id.icon_title_card_register, 10);
        sViewsWithIds.put(R.id.icon_all_register_finish_process, 11);
        sViewsWithIds.put(R.id.icon_title_finish_all, 12);
        sViewsWithIds.put(R.id.divider_1, 13);
        sViewsWithIds.put(R.id.divider_2, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final android.view.View.OnClickListener mLaterClickListener;
    private final android.view.View.OnClickListener mHelpClickListener;
    private final android.view.View.OnClickListener mConfirmClickListener;

    public ActivityTidConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers slots 0 to 14, which the casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTidConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in its slot; if the layout does not match, a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags on the clickable views and the root after they have been captured.
        this.confirmButton.setTag(null);
        this.laterButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        // listeners
        mLaterClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mConfirmClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        mHelpClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener-setup flag and replaces any presenter flag still pending.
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
        // Ids other than the presenter's return false to signal that the variable was not taken. A
        // value that is not an ITidConnectPresenter throws at the cast.
        boolean variableSet = true;
        // 25 is the id of the presenter variable
        if (25 == variableId) {
            setPresenter((ITidConnectPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ITidConnectPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Marks the presenter as changed. The pass below acts only on flag 0x2, so no view is
            // touched and the next click simply reads the new presenter.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the bindable presenter property, id 25, see the change.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so flags set while the pass runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ITidConnectPresenter presenter = mPresenter;
        // Example: flags of 0x2 after construction attach the three listeners; flags of 0x1 after
        // setPresenter skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mConfirmClickListener);
            this.laterButton.setOnClickListener(mLaterClickListener);
            // Setting a click listener also makes the text view clickable, so taps on the help
            // text reach the callback.
            this.helpText.setOnClickListener(mHelpClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // The presenter is read at click time in each branch, so the current one is always
                // used.
                ITidConnectPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onSkip();
                }
                break;
            }
            case 2: {
                ITidConnectPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onRetry();
                }
                break;
            }
            case 3: {
                ITidConnectPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onConnect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
