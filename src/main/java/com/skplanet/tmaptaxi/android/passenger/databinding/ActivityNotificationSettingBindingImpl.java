/*
 * Wires the notification settings screen so that five clickable views each forward a click to a
 * presenter method. The constructor maps the inflated hierarchy into an array, hands the views to
 * the base class, creates one OnClickListener per source id 1 to 5 and calls invalidateAll. The
 * first executeBindings then attaches those listeners. A presenter given through setPresenter or
 * setVariable is read only when a click arrives, so it can be set before or after the listeners
 * are attached. mDirtyFlags is shared state guarded by synchronized(this): bit 0x2 means the
 * listeners still need attaching, and bit 0x1 means the presenter changed.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;

/**
 * Binds the notification settings layout to an INotificationSettingPresenter. Every click goes
 * through _internalCallbackOnClick, which picks the presenter call by source id.
 */
public class ActivityNotificationSettingBindingImpl extends ActivityNotificationSettingBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that carry only an id go to array slots 6 to 10. Slots 0 to 5 are the views that
        // get bindings, and mapBindings locates them through their binding tags.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.notification_event_title, 8);
        sViewsWithIds.put(R.id.notification_push_title, 9);
        sViewsWithIds.put(R.id.notification_sms_title, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10 used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // These tags existed only so mapBindings could find the views; clearing them leaves the
        // tags free for other use.
        this.backButton.setTag(null);
        this.settingsContainer.setTag(null);
        this.titleText.setTag(null);
        this.smsSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.nightSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // The second constructor argument is the source id passed back to
        // _internalCallbackOnClick; here mCallbackN carries id N.
        mCallback4 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        // Schedules the first binding pass, which is where the listeners get attached. Without it
        // the views would stay unclickable until something else requested a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR: a full invalidation is expressed as bit 0x2
            // alone, the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next binding pass clears the flags,
            // including the presenter bit 0x1 that executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the same id that setPresenter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable. A value of the wrong
        // type fails the cast with ClassCastException.
        if (25 == variableId) {
            setPresenter((com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 only marks the binding pending; no view depends on the presenter, because
            // clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set by another thread after this
            // point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter presenter = this.presenter;
        // Only a full invalidation attaches the listeners. A later setPresenter sets bit 0x1
        // alone, so it skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view: backButton 1, titleText 2, pushSwitch 3, smsSwitch 4, nightSwitch
            // 5. A view that shares a callback with another would call the same presenter method.
            this.backButton.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
            this.smsSwitch.setOnClickListener(mCallback4);
            this.pushSwitch.setOnClickListener(mCallback3);
            this.nightSwitch.setOnClickListener(mCallback5);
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
        com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter presenter = this.presenter;

        // The presenter is read once into a local; if no presenter is set, the click is dropped
        // silently.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // Source id to presenter call: 1 refreshView, 2 onPushToggled, 3 onAllToggled, 4
            // onSmsToggled, 5 save. An id outside 1 to 5 does nothing. For example, a tap on
            // pushSwitch arrives with id 3 and so calls onAllToggled.
            switch(sourceId) {
                case 4: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.onSmsToggled()
                    presenter.onSmsToggled();
                    break;
                }
                case 5: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.save()
                    presenter.save();
                    break;
                }
                case 2: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.onPushToggled()
                    presenter.onPushToggled();
                    break;
                }
                case 3: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.onAllToggled()
                    presenter.onAllToggled();
                    break;
                }
                case 1: {
                    // read presenter
                     presenter = this.presenter;
                    // read presenter.refreshView()
                    presenter.refreshView();
                    break;
                }
            }
        }
    }
}
