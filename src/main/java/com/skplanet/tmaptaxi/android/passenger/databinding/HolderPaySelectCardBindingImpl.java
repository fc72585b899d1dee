/*
 * Draws a payment card tile from a SyrupCardData and checks it when it is the card currently
 * chosen in the scene's popupCurrentCardSelect LiveData. setCardData and setViewModel only record
 * dirty bits and schedule a rebind, and a LiveData change sets its own bit through onFieldChange.
 * executeBindings then reads the card and the selection and writes the views. A tap goes through
 * mCallback1 to _internalCallbackOnClick, which hands the card to the scene. Bits: 0x1 LiveData
 * change, 0x2 card, 0x4 view model, 0x8 full refresh.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

import kotlin.Pair;

public class HolderPaySelectCardBindingImpl extends HolderPaySelectCardBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the register layer is found by id, in slot 6; the bound views are found by their
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.layer_personal_pay_card_register, 6);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;

    public HolderPaySelectCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 card view, 2 provider name, 3 card name, 4 card number, 5 check
        // icon, 6 register layer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HolderPaySelectCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the popupCurrentCardSelect LiveData.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.checkIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.providerName.setTag(null);
        this.cardNumber.setTag(null);
        this.cardName.setTag(null);
        setRootTag(root);
        // The 1 comes back as the first argument of _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside the 0xa, 0xf and 0x8 masks, so the first pass writes every view and
            // attaches the click listener.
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
        // The click handler also reads this field when tapped, so a new card takes effect there
        // without waiting for a rebind.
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
        // Field id 0 is a change of the LiveData's value; any other id is ignored.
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
        // Copying and clearing under the lock keeps changes made during the view writes for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyrupCardData cardData = mCardData;
        SceneCallOptionViewModel viewModel = mViewModel;
        boolean cardDataAlternateNameIsEmpty = false;
        String cardDataAlternateName = null;
        String cardDataProviderName = null;
        String cardDataCardNumber = null;
        int cardDataThemeColor = 0;
        boolean cardDataIdEqualsSelectedCardId = false;

        // Any of the four bits enters here; the card text work below is further limited to 0xa,
        // meaning a card change or a full refresh.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                String cardDataProviderId = null;

                if (cardData != null) {
                    // read cardData.alternateName
                    cardDataAlternateName = cardData.getAlternateName();
                    // read cardData.providerName
                    cardDataProviderName = cardData.getProviderName();
                    // read cardData.cardNumber
                    cardDataCardNumber = cardData.getCardNumber();
                    // read cardData.providerId
                    cardDataProviderId = cardData.getProviderId();
                }


                // A null card gives a null alternate name, which TextUtils treats as empty, so the
                // plain name is chosen.
                cardDataAlternateNameIsEmpty = TextUtils.isEmpty(cardDataAlternateName);
                // One color serves as both the card background and the provider text color.
                cardDataThemeColor = StatusRepository.getThemeColor(cardDataProviderId);
            if((dirtyFlags & 0xaL) != 0) {
                if(cardDataAlternateNameIsEmpty) {
                        // 0x20 tells the code below to read the plain name; 0x10 needs no extra
                        // read because the alternate name is already in hand.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            }

            // The id check runs for every dirty bit, because a change to the card, the view model
            // or the selection can each flip the check mark.
            String cardDataId = null;
            if (cardData != null) {
                // read cardData.id
                cardDataId = cardData.getId();
            }

            SceneCallOptionViewModel.PayOptionScene viewModelPayOptionScene = null;
            if (viewModel != null) {
                // read viewModel.payOptionScene
                viewModelPayOptionScene = viewModel.getPayOptionScene();
            }

            LiveData<Pair<SyrupCardData, Boolean>> viewModelPayOptionsData = null;
            if (viewModelPayOptionScene != null) {
                // read viewModel.payOptionScene.popupCurrentCardSelect
                viewModelPayOptionsData = viewModelPayOptionScene.getPopupCurrentCardSelect();
            }
            // Moves the observer to the current scene's LiveData, or removes it if any link in the
            // chain is null, so only that LiveData sets 0x1.
            updateLiveDataRegistration(0, viewModelPayOptionsData);

            Pair<SyrupCardData, Boolean> viewModelPayOptionsDataValue = null;
            if (viewModelPayOptionsData != null) {
                viewModelPayOptionsDataValue = viewModelPayOptionsData.getValue();
            }

            SyrupCardData selectedCardData = null;
            if (viewModelPayOptionsDataValue != null) {
                selectedCardData = viewModelPayOptionsDataValue.getFirst();
            }

            // Example: card id "A" with selected card "A" gives true; a null selection or a
            // different id gives false.
            String selectedCardDataId = selectedCardData != null ? selectedCardData.getId() : null;
            // A card with no id is never shown as checked.
            if (cardDataId != null) {
                cardDataIdEqualsSelectedCardId = cardDataId.equals(selectedCardDataId);
            }
        }

        // the name is read only when the alternate name is empty
        String cardDataName = ((dirtyFlags & 0x20L) != 0 && cardData != null) ? cardData.getName() : null;
        String cardDataDisplayName = null;
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: alternate name "Work" sets 0x10 and shows "Work"; an empty one sets 0x20
            // and shows the card's name. Without 0xa the card name view is not written and keeps
            // its previous text.
            cardDataDisplayName = cardDataAlternateNameIsEmpty ? cardDataName : cardDataAlternateName;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewExtensionsKt.setBackgroundColorInt(this.cardView, cardDataThemeColor);
                TextViewBindingAdapter.setText(this.providerName, cardDataProviderName);
                this.providerName.setTextColor(cardDataThemeColor);
            TaxiCallBindingsKt.bindCardNumber(this.cardNumber, cardDataCardNumber);
                TextViewBindingAdapter.setText(this.cardName, cardDataDisplayName);
        }
        // The check mark is set on every pass, including one caused only by a LiveData change.
        if ((dirtyFlags & 0xfL) != 0) {

            ViewExtensionsKt.setVisible(this.checkIcon, cardDataIdEqualsSelectedCardId);
        }
        // Set only on a full refresh, because mCallback1 is created once in the constructor and
        // never replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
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



        // With no view model or no scene, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelPayOptionScene = viewModel.getPayOptionScene();

            viewModelPayOptionSceneJavaLangObjectNull = (viewModelPayOptionScene) != (null);
            if (viewModelPayOptionSceneJavaLangObjectNull) {




                // This tile passes true; the pay select row in HolderPaySelectOtherBindingImpl
                // passes false to the same call.
                viewModelPayOptionScene.selectCurrentCard(cardData, true);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
