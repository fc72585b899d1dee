/*
 * Binds one row of a card selection list to a card model and the card selection view model, and
 * sends the row's two clicks back to that view model. Each setter and the observed
 * selected-card-id LiveData set a bit in mDirtyFlags and ask for a rebind. executeBindings takes
 * and clears those bits, works out which views to show, the texts and the selected state, and
 * writes only the views that depend on the changed inputs. The bits are 0x1 for the card id
 * LiveData, 0x2 for the view model, 0x4 for the card model and 0x8 for a full rebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel;
import com.skt.tmaptaxi.base.ui.extensions.TextViewExtensionsKt;

public class HolderCardItemBindingImpl extends HolderCardItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HolderCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array, indexes 0 to 7, with the tagged views of the layout;
        // no extra views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HolderCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, which executeBindings later points at the
        // view model's card id LiveData.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view.
        this.cardNumberText.setTag(null);
        this.cardTypeText.setTag(null);
        this.cardView.setTag(null);
        this.cardAliasText.setTag(null);
        this.cardDetailText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.cardImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which also attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; the 0xf and 0x8 checks in executeBindings treat
                // it as "everything changed".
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
        // Variable ids 20 and 3 are the only ones this binding accepts; any other id returns false
        // so the caller knows it was not set.
        if (20 == variableId) {
            setCardSelectViewModel((com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel) variable);
        }
        else if (3 == variableId) {
            setCardModel((com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardSelectViewModel(com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel CardSelectViewModel) {
        this.mCardSelectViewModel = CardSelectViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding first, then asks for a rebind so the new view model
        // is read on the next frame.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCardModel(com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the card id LiveData registered in
                // executeBindings.
                return onChangeViewModelData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<String> ViewModelData, int fieldId) {
        // Field id 0 means the LiveData value changed; marking bit 0x1 makes the next
        // executeBindings re-check the selection.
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
            // The bits are read and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CardSelectViewModel cardSelectViewModel = mCardSelectViewModel;
        NewCardModel cardModel = mCardModel;
        boolean hasCard = false;
        boolean notSelected = false;
        int addCardVisibility = 0;
        int cardInfoVisibility = 0;
        String cardModelCardNumberText = null;
        String cardModelCardAlias = null;
        String cardModelCardTypeName = null;

        // 0xf covers all four input bits, so selection is recomputed on any change.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<String> viewModelData = null;
            if (cardSelectViewModel != null) {
                viewModelData = cardSelectViewModel.getCardId();
            }
            // Re-points slot 0 at the current view model's LiveData; passing null when there is no
            // view model stops the old observation.
            updateLiveDataRegistration(0, viewModelData);

            String cardModelGetCardNumber = null;
            if (cardModel != null) {
                cardModelGetCardNumber = cardModel.getId();
            }

            String viewModelDataGetValue = null;
            if (viewModelData != null) {
                viewModelDataGetValue = viewModelData.getValue();
            }

            boolean selected = false;
            if (viewModelDataGetValue != null) {
                // Selected only when the observed id equals this card's id. For example, LiveData
                // "A" and card id "A" give true. A null observed value always gives false.
                selected = viewModelDataGetValue.equals(cardModelGetCardNumber);
            }
            if (selected) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            notSelected = !selected;

            // 0xc means the card model changed or a full rebind is running; a view-model-only
            // change skips the visibility and text work.
            if ((dirtyFlags & 0xcL) != 0) {
                // A card with a null id is the "add card" row: the add text and image become
                // visible, and the card info views become INVISIBLE but still keep their layout
                // space.
                hasCard = cardModelGetCardNumber != null;
                if (hasCard) {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                }
                cardInfoVisibility = hasCard ? View.VISIBLE : View.INVISIBLE;
                addCardVisibility = hasCard ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xcL) != 0 && cardModel != null) {
                // The texts stay null when there is no card model, so the text views are cleared.
                cardModelCardNumberText = cardModel.getShortCardNumber();
                cardModelCardAlias = cardModel.getDisplayName();
                cardModelCardTypeName = cardModel.getShortProviderName();
            }
        }

        // the card's own colour is only read when the item holds a card
        int cardBackgroundColor = ((dirtyFlags & 0x200L) != 0 && cardModel != null) ? cardModel.getCardCompanyCode() : 0;
        // For an "add card" row the card background is white. A real card uses the value returned
        // by getCardCompanyCode directly as the colour int.
        if ((dirtyFlags & 0xcL) != 0) {
            if (!hasCard) {
                cardBackgroundColor = getColorFromResource(this.cardView, R.color.white);
            }
        }
        else {
            cardBackgroundColor = 0;
        }

        // Listeners are attached only on a full rebind, so normal data changes do not replace
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardNumberText.setOnClickListener(mCallback1);
            this.selectCheckBox.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardNumberText.setVisibility(addCardVisibility);
            TextViewBindingAdapter.setText(this.cardTypeText, cardModelCardTypeName);
            this.cardTypeText.setVisibility(cardInfoVisibility);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            TextViewBindingAdapter.setText(this.cardAliasText, cardModelCardAlias);
            this.cardAliasText.setVisibility(cardInfoVisibility);
            this.cardDetailText.setVisibility(cardInfoVisibility);
            // The card number goes through the shared setCardNumber extension rather than a plain
            // setText.
            TextViewExtensionsKt.setCardNumber(this.cardDetailText, cardModelCardNumberText);
            this.selectCheckBox.setVisibility(cardInfoVisibility);
            this.cardImage.setVisibility(addCardVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The checkbox of the card that is already selected is disabled, so it takes no clicks
            // and selectCard is not called for it again.
            this.selectCheckBox.setEnabled(notSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the listener on cardNumberText, which is the "add card" view, and id 2 is
        // the listener on selectCheckBox. Each reads the field into a local and does nothing when
        // no view model is set.
        if (sourceId == 1) {
            CardSelectViewModel cardSelectViewModel = mCardSelectViewModel;
            if (cardSelectViewModel != null) {
                cardSelectViewModel.addCard();
            }
        }
        else if (sourceId == 2) {
            CardSelectViewModel cardSelectViewModel = mCardSelectViewModel;
            NewCardModel cardModel = mCardModel;
            if (cardSelectViewModel != null) {
                // Passes the current card model, which may be null, to the view model.
                cardSelectViewModel.selectCard(cardModel);
            }
        }
    }
}
