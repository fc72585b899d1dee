package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.PayOptionScene;

/**
 * Abstract base of the card sheet, written from its caller (the call screen): the card list, the add
 * and apply rows, and the scene and view model variables.
 */
public abstract class BottomSheetDialogCardSelectBinding extends ViewDataBinding {

    public final RecyclerView listCard;
    public final TextView addCardText;
    public final TextView applyText;

    protected PayOptionScene mPayOptionScene;
    protected SceneCallOptionViewModel mViewModel;

    protected BottomSheetDialogCardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView listCard, TextView addCardText, TextView applyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listCard = listCard;
        this.addCardText = addCardText;
        this.applyText = applyText;
    }

    public abstract void setPayOptionScene(PayOptionScene payOptionScene);

    public abstract void setViewModel(SceneCallOptionViewModel viewModel);
}
