/*
 * Binds a pay selection row whose check icon follows the second value of the scene's
 * popupCurrentCardSelect LiveData, and whose inner container passes its card to the scene when
 * tapped. Setters and LiveData changes set dirty bits (0x1 LiveData, 0x2 card, 0x4 view model, 0x8
 * full refresh) and request a rebind. executeBindings reads the view model chain, writes the check
 * icon and, on a full refresh, attaches the click listener. No view shows the card; it is read
 * only when the row is tapped.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

import kotlin.Pair;

public class HolderPaySelectOtherBindingImpl extends HolderPaySelectOtherBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The name and the direct payment icon have no bound value and are found by id in slots 3
        // and 4; the check icon and both layouts are found by their tags.
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_directly_payment, 4);
    }
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final View.OnClickListener mCallback1;

    public HolderPaySelectOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the outer layout, 1 the inner layout that takes taps, 2 the check icon, 3
        // the name, 4 the direct payment icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderPaySelectOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the popupCurrentCardSelect LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        this.checkIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The 1 comes back as callbackArg_0; this binding has only one callback, so the handler
        // never checks it.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks in executeBindings, so the first pass sets the check icon and
            // attaches the listener.
            mDirtyFlags = 0x8L;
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
        // 12: cardData, 34: viewModel
        if (12 == variableId) {
            setCardData((SyrupCardData) variable);
        }
        else if (34 == variableId) {
            setViewModel((SceneCallOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardData(SyrupCardData CardData) {
        // Bit 0x2 is outside the 0xd mask, so a card change alone writes no view; the click
        // handler reads this field directly.
        this.mCardData = CardData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewModel(SceneCallOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayOptionsData((LiveData<Pair<SyrupCardData, Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPayOptionsData(LiveData<Pair<SyrupCardData, Boolean>> ViewModelPayOptionsData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyrupCardData cardData = mCardData;
        SceneCallOptionViewModel viewModel = mViewModel;
        boolean cardShowCheckBoolean = false;

        // 0xd covers a LiveData change, a view model change or a full refresh; 0x2 is left out
        // because nothing shown depends on the card.
        if ((dirtyFlags & 0xdL) != 0) {
            SceneCallOptionViewModel.PayOptionScene viewModelPayOptionScene = null;
            LiveData<Pair<SyrupCardData, Boolean>> viewModelPayOptionsData = null;
            Pair<SyrupCardData, Boolean> viewModelPayOptionsDataValue = null;
            Boolean viewModelPayOptionsDataValueSecond = null;



                if (viewModel != null) {
                    // read viewModel.payOptionScene
                    viewModelPayOptionScene = viewModel.getPayOptionScene();
                }


                if (viewModelPayOptionScene != null) {
                    // read viewModel.payOptionScene.popupCurrentCardSelect
                    viewModelPayOptionsData = viewModelPayOptionScene.getPopupCurrentCardSelect();
                }
                // Moves the observer to the current scene's LiveData, or removes it when the chain
                // breaks, so only that LiveData sets 0x1.
                updateLiveDataRegistration(0, viewModelPayOptionsData);


                if (viewModelPayOptionsData != null) {
                    // read viewModel.payOptionScene.popupCurrentCardSelect.getValue()
                    viewModelPayOptionsDataValue = viewModelPayOptionsData.getValue();
                }


                if (viewModelPayOptionsDataValue != null) {
                    viewModelPayOptionsDataValueSecond = viewModelPayOptionsDataValue.getSecond();
                }


                    // the check shows while the flag of the selection is not set
                    cardShowCheckBoolean = !ViewDataBinding.safeUnbox(viewModelPayOptionsDataValueSecond);
        }
        // Example: Pair(card, false) shows the check and Pair(card, true) hides it; a null value
        // or a missing scene leaves the Boolean null, safeUnbox turns it into false, and the check
        // shows.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewExtensionsKt.setVisible(this.checkIcon, cardShowCheckBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Taps are taken by the inner container in slot 1, not by the outer root.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_2) {
        // viewModel
        SceneCallOptionViewModel viewModel = mViewModel;
        // viewModel.payOptionScene
        SceneCallOptionViewModel.PayOptionScene viewModelPayOptionScene = null;
        // cardData
        SyrupCardData cardData = mCardData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.payOptionScene != null
        boolean viewModelPayOptionSceneJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model or no scene, the tap is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModelPayOptionScene = viewModel.getPayOptionScene();

            viewModelPayOptionSceneJavaLangObjectNull = (viewModelPayOptionScene) != (null);
            if (viewModelPayOptionSceneJavaLangObjectNull) {




                // This row passes false where the card tile in HolderPaySelectCardBindingImpl
                // passes true.
                viewModelPayOptionScene.selectCurrentCard(cardData, false);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
