/*
 * Attaches the coupon sheet's clickable layouts to a PayOptionScene, looking the scene up only
 * when a click arrives. The constructor maps eleven slots, gives the views to the superclass and
 * invalidates, so the first executeBindings installs both listeners. Later passes change nothing,
 * because no view reads the scene or the view model. setVariable accepts two ids, one for the
 * scene and one for a SceneCallOptionViewModel, but only the scene setter marks a bit and requests
 * a rebind.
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
 * Wires the coupon sheet's two clickable layouts: the add row opens coupon registration, apply confirms. No
 * view state is bound from the scene.
 */
public class BottomSheetDialogCouponSelectBindingImpl extends BottomSheetDialogCouponSelectBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_top, 3);
        sViewsWithIds.put(R.id.tv_selection_label, 4);
        sViewsWithIds.put(R.id.border, 5);
        sViewsWithIds.put(R.id.list_coupon, 6);
        sViewsWithIds.put(R.id.v_add_border, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.tv_add_item, 9);
        sViewsWithIds.put(R.id.tv_apply, 10);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    // bit 0: payOptionScene, bit 2: initial binding
    private long mDirtyFlags = -1L;

    public BottomSheetDialogCouponSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots run from 0 to 10: 0 is the root, 1 and 2 are the tagged primary and secondary
        // layouts, and 3 to 10 are found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BottomSheetDialogCouponSelectBindingImpl(DataBindingComponent bindingComponent, View root,
                                                     Object[] bindings) {
        // No observable fields are tracked; the argument order fixes which slot becomes which
        // superclass view, for example bindings[1] is primaryLayout and bindings[2] is
        // secondaryLayout.
        super(bindingComponent, root, 0, (android.view.View) bindings[5], (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[7]);
        // Binding tags are cleared after mapping, and setRootTag records this binding on the root
        // view.
        this.primaryLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 calls
        // showCouponRegister and 2 calls confirmCoupon.
        secondaryClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 marks a full rebind, which is the only bit executeBindings checks.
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
            // Any id not listed returns false, so the caller knows the variable does not belong to
            // this layout.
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
                // Bit 0 records the scene change, but executeBindings does not act on it, since
                // clicks read the field directly.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SceneCallOptionViewModel ViewModel) {
        // This only stores the view model: no dirty bit, notification or rebind follows, because
        // no binding in this class reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes made during the pass set new bits
            // for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayOptionScene payOptionScene = mPayOptionScene;

        // For example, after the constructor the flags are 0x4 and the listeners are set; a
        // following setPayOptionScene leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
                this.primaryLayout.setOnClickListener(primaryClickListener);
                this.secondaryLayout.setOnClickListener(secondaryClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean jmPayOptionSceneJavaLangObjectNull = false;
        // mPayOptionScene is read once so the null check and the call see the same object; with no
        // scene, a click is ignored.
        PayOptionScene payOptionScene = mPayOptionScene;


        switch(sourceId) {
            case 1: {
                // payOptionScene != null
                jmPayOptionSceneJavaLangObjectNull = (payOptionScene) != (null);
                if (jmPayOptionSceneJavaLangObjectNull) {
                        payOptionScene.showCouponRegister();
                }
                break;
            }
            case 2: {
                // payOptionScene != null
                jmPayOptionSceneJavaLangObjectNull = (payOptionScene) != (null);
                if (jmPayOptionSceneJavaLangObjectNull) {
                        payOptionScene.confirmCoupon();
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
