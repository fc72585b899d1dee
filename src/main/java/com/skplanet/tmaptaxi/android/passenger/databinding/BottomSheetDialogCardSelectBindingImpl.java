package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * Binding of the card sheet, which the mapper names: it finds the card list and keeps the scene and
 * view model variables; the list's adapter (set by the call screen) shows the cards. The add row adds
 * a card and apply applies the row picked in the list, as the coupon sheet's rows do; the sheet opens
 * from the personal payment layer, so the card is the passenger's default one.
 */
public class BottomSheetDialogCardSelectBindingImpl extends BottomSheetDialogCardSelectBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_card, 1);
        sViewsWithIds.put(R.id.tv_add_item, 2);
        sViewsWithIds.put(R.id.tv_apply, 3);
    }

    public BottomSheetDialogCardSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomSheetDialogCardSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        addCardText.setOnClickListener(new OnClickListener(this, 1));
        applyText.setOnClickListener(new OnClickListener(this, 2));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PayOptionScene payOptionScene = mPayOptionScene;
        if (payOptionScene == null) {
            return;
        }
        if (sourceId == 1) {
            payOptionScene.processAddCard(true, true);
        } else {
            payOptionScene.confirmPayOption(true);
        }
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setPayOptionScene((PayOptionScene) variable);
        } else if (1 == variableId) {
            setViewModel((SceneCallOptionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPayOptionScene(PayOptionScene payOptionScene) {
        this.mPayOptionScene = payOptionScene;
    }

    @Override
    public void setViewModel(SceneCallOptionViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
