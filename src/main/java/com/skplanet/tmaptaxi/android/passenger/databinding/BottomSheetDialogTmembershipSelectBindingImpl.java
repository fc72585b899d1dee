/*
 * Gives the T membership sheet a single click target, its apply layout, and forwards clicks to the
 * current PayOptionScene. The constructor maps seven slots, clears the binding tags, creates the
 * listener and invalidates, so the first executeBindings installs it. Flags set by later scene
 * changes lead to passes that change nothing. Both the scene and the view model are accepted
 * through setVariable, but only the scene is read, and only at click time.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * Only the apply layout is wired. A click on it calls confirmTMembership on the current scene.
 */
public class BottomSheetDialogTmembershipSelectBindingImpl extends BottomSheetDialogTmembershipSelectBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_top, 2);
        sViewsWithIds.put(R.id.tv_selection_label, 3);
        sViewsWithIds.put(R.id.border, 4);
        sViewsWithIds.put(R.id.list_tmembership, 5);
        sViewsWithIds.put(R.id.tv_apply, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // bit 0: payOptionScene, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public BottomSheetDialogTmembershipSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots run from 0 to 6: 0 is the root, 1 is the tagged apply layout, and 2 to 6 come from
        // sViewsWithIds. tv_apply in slot 6 becomes applyButton, yet the listener goes on the
        // layout in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BottomSheetDialogTmembershipSelectBindingImpl(DataBindingComponent bindingComponent, View root,
                                                          Object[] bindings) {
        // Nothing is watched for changes here, so the observable field count is 0.
        super(bindingComponent, root, 0, (android.view.View) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]);
        this.applyLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 is the full-rebind bit, which executeBindings checks.
                mDirtyFlags = 0x4L;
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
            if (21 == variableId) {
                setPayOptionScene((PayOptionScene) variable);
            } else if (1 == variableId) {
                setViewModel((SceneCallOptionViewModel) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPayOptionScene(PayOptionScene PayOptionScene) {
        this.mPayOptionScene = PayOptionScene;
        synchronized (this) {
                // Bit 0 marks the scene change; executeBindings does not test it, because clicks
                // read mPayOptionScene directly.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SceneCallOptionViewModel ViewModel) {
        // This only stores the view model, with no bit, notification or rebind, since nothing
        // bound here reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayOptionScene payOptionScene = mPayOptionScene;

        // The listener is wired only on a full invalidation; a scene-only change (0x1) skips it.
        if ((dirtyFlags & 0x4L) != 0) {
                this.applyLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean jmPayOptionSceneJavaLangObjectNull = false;
        // The only listener created here uses id 1, so sourceId is not checked; a null scene makes
        // the click do nothing.
        PayOptionScene payOptionScene = mPayOptionScene;


        // payOptionScene != null
        jmPayOptionSceneJavaLangObjectNull = (payOptionScene) != (null);
        if (jmPayOptionSceneJavaLangObjectNull) {
                payOptionScene.confirmTMembership();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
