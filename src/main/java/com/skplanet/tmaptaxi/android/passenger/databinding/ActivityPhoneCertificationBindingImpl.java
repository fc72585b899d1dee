/*
 * Connects the phone certification layout to an IPhoneCertificationPresenter for two clicks: the
 * send button asks for a code, and the close button goes back. The constructor maps an eleven-slot
 * view array, clears binding tags, creates two listeners and calls invalidateAll. The first
 * executeBindings attaches the listeners, and each click then runs _internalCallbackOnClick, which
 * reads the current presenter. mDirtyFlags, guarded by synchronized(this), records whether the
 * listeners need attaching (0x2) or the presenter changed (0x1).
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;

public class ActivityPhoneCertificationBindingImpl extends ActivityPhoneCertificationBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views occupy slots 3 to 10. Slot 0 is the root layout, and slots 1 and 2 are the
        // close and send buttons, which carry binding tags.
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.phone_number_layout, 5);
        sViewsWithIds.put(R.id.certification_message, 6);
        sViewsWithIds.put(R.id.certification_phone_number, 7);
        sViewsWithIds.put(R.id.code_confirm_layout, 8);
        sViewsWithIds.put(R.id.certification_code, 9);
        sViewsWithIds.put(R.id.code_confirm, 10);
    }
    /**
     * All bits are set, so the binding reads as pending until invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPhoneCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, covering 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.skt.tmaptaxi.base.ui.widget.PhoneNumberAuthView) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.skt.tmaptaxi.base.ui.widget.PhoneNumberAuthView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.sendButton.setTag(null);
        // The base class has no field for the root LinearLayout, so it is kept here, which lets
        // its tag be cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        // Field names and source ids are crossed: mCallback1 carries id 2 and goes on sendButton,
        // while mCallback2 carries id 1 and goes on closeButton. The ids, not the field names,
        // decide which presenter method runs.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 drives executeBindings, so a full invalidation sets just that bit.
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
        // 25 matches the id that setPresenter announces. Other ids return false and leave the
        // presenter unchanged.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter bit marks the binding pending, but executeBindings has nothing to redo
            // for it, because clicks read presenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag set during this pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter presenter = this.presenter;
        // Listeners are attached only on a full invalidation; setting the presenter alone does not
        // reattach them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sendButton.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback2);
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
        com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter presenter = this.presenter;

        // The presenter is read once; with no presenter the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // A tap on sendButton arrives with source id 2 and calls onRequestCode. A tap on
            // closeButton arrives with id 1 and calls onBackClicked. Other ids do nothing.
            switch(sourceId) {
                case 1: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.onBackClicked()
                    presenter.onBackClicked();
                    break;
                }
                case 2: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.onRequestCode()
                    presenter.onRequestCode();
                    break;
                }
            }
        }
    }
}
