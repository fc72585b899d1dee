package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * Abstract base of the card sheet, written from its caller (the call screen): the card list and the
 * scene and view model variables.
 */
public abstract class BottomSheetDialogCardSelectBinding extends ViewDataBinding {

    public final RecyclerView listCard;

    protected PayOptionScene mPayOptionScene;
    protected SceneCallOptionViewModel mViewModel;

    protected BottomSheetDialogCardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView listCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listCard = listCard;
    }

    public abstract void setPayOptionScene(PayOptionScene payOptionScene);

    public abstract void setViewModel(SceneCallOptionViewModel viewModel);
}
