/*
 * Binds the help desk layout and routes back-button clicks to the presenter. The static table
 * places the ids in slots 2 to 6, while slot 1 holds the back button and slot 0 the outer
 * container. Two dirty bits are used: 0x1 marks a presenter change and 0x2 marks a full
 * invalidation. executeBindings attaches the click listener only when 0x2 is set. A click reads
 * the presenter at that moment and calls refreshView if it is present.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskPresenter;

public class ActivityHelpDeskBindingImpl extends ActivityHelpDeskBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.help_desk_description, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    private final View.OnClickListener onClickListener;

    public ActivityHelpDeskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slots 0 to 6, so the highest id slot, recycler_view at 6, stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHelpDeskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes backButton and bindings[0] becomes container. bindings[2], the view
        // with id toolbar, is passed as the rootLayout parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.backButton.setTag(null);
        // Both views are found without an id entry, so their tags are cleared after lookup.
        this.container.setTag(null);
        setRootTag(root);
        // Source id 1 identifies the back button when OnClickListener calls _internalCallbackOnClick.
        this.onClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 makes the next executeBindings attach the back-button listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 25 is the only variable id this binding accepts, and it stores the presenter. Any other
        // id returns false and changes nothing.
        if (25 == variableId) {
            setPresenter((IHelpDeskPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(IHelpDeskPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Only the 0x1 bit is set, so a later executeBindings does not reattach the listener.
            // The listener stays in place because it already reads the presenter at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 25 changed before the rebind is requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during the view
            // updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IHelpDeskPresenter presenter = this.presenter;
        // Trace: the constructor's invalidateAll leaves 0x2, so the listener is attached on the
        // first pass; a later presenter change leaves only 0x1, and 0x1 & 0x2 is zero, so the
        // listener is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        boolean presenterJavaLangObjectNull = false;
        IHelpDeskPresenter presenter = this.presenter;

        // The presenter is read when the click happens, so a presenter set after binding still
        // receives clicks, and a click with no presenter does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.refreshView();
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
