package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * The card sheet: its card list, the pay-option scene and the call-option view model.
 */
public abstract class BottomSheetDialogCardSelectBinding extends ViewDataBinding {
    public final RecyclerView listCard;

    protected PayOptionScene mPayOptionScene;
    protected SceneCallOptionViewModel mViewModel;

    /** The parameters come in the order of the Impl's super(...) call. */
    protected BottomSheetDialogCardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listCard = listCard;
    }

    public abstract void setPayOptionScene(PayOptionScene payOptionScene);

    public abstract void setViewModel(SceneCallOptionViewModel viewModel);
}
