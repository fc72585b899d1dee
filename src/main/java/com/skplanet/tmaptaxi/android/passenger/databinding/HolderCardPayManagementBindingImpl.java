/*
 * Shows one payment card entry from an AppPayCardModel. The entry shows a usage label, the card
 * title, the alias, a card colour, and an arrow and status that depend on whether the card is
 * registered. Setting the model sets bit 0x1, and a full invalidate sets 0x2. executeBindings
 * takes both bits and writes every view in one pass. Nothing is observed, so the views change only
 * when setPayCard or invalidateAll runs.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.business.CallUseCase;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;

public class HolderCardPayManagementBindingImpl extends HolderCardPayManagementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    private final Group detailGroup;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HolderCardPayManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots, indexes 0 to 7. Views 3 and 5 have no public field here and
        // are kept as private fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HolderCardPayManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: this binding observes no LiveData or observable fields.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.countText.setTag(null);
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.statusText.setTag(null);
        this.arrowIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.detailGroup = (Group) bindings[5];
        this.detailGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings treats it the same
                // as a new pay card.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false.
        if (2 == variableId) {
            setPayCard((com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayCard(com.skplanet.tmaptaxi.android.passenger.ui.menu.model.AppPayCardModel PayCard) {
        this.mPayCard = PayCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AppPayCardModel paymentScene = mPayCard;
        NewCardModel payCard = null;
        int composition3 = 0;
        String composition4 = null;
        String paymentSceneGetAlias = null;
        Drawable compositionArrowIconGetContextMboundView7ContextGetDrawableArrowIconGetContextR_drawableIcoCommonArrowGreyArrowIconGetContextR_drawableIcoCommonArrowRed = null;
        int countUseCaseInt00 = 0;
        int paymentSceneInt04Int0 = 0;
        int paymentSceneInt0MboundView3GetContextGetString_1_cardFormat = 0;

        // With a null model every derived value stays at its default, registered becomes false,
        // and the row shows the unregistered layout.
        if ((dirtyFlags & 0x3L) != 0) {
            String card = null;
            CallUseCase countUseCase = null;
            boolean paymentSceneIsRegistered = false;
            String paymentNumber = null;

            if (paymentScene != null) {
                payCard = paymentScene.getCardModel();
                card = paymentScene.getCardName();
                countUseCase = paymentScene.getCallUseCase();
                // The visibility, arrow and status choices below all depend on this one flag.
                paymentSceneIsRegistered = !paymentScene.isUnregistered();
                paymentNumber = paymentScene.getCardNumber();
                paymentSceneGetAlias = paymentScene.getAlternateName();
            }

            if (paymentSceneIsRegistered) {
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            }
            else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L;
            }

            if (payCard != null) {
                // The company code is used directly as a colour int for both the card background
                // and the alias text colour. With no card model the colour is 0.
                composition3 = payCard.getCardCompanyCode();
            }
            // Joins name and number with a single space; for example, "Card" and "1234" give "Card
            // 1234".
            composition4 = card + " " + paymentNumber;
            paymentSceneInt04Int0 = paymentSceneIsRegistered ? View.VISIBLE : View.INVISIBLE;
            // The arrow is grey for a registered card and red for an unregistered one.
            // AppCompatResources loads it from the arrow view's own context.
            compositionArrowIconGetContextMboundView7ContextGetDrawableArrowIconGetContextR_drawableIcoCommonArrowGreyArrowIconGetContextR_drawableIcoCommonArrowRed = AppCompatResources.getDrawable(this.arrowIcon.getContext(),
                    paymentSceneIsRegistered ? R.drawable.ico_common_arrow_grey : R.drawable.ico_common_arrow_red);
            // The status text and the detail group are shown in opposite cases: the status only
            // when unregistered, the details only when registered. The hidden one is INVISIBLE, so
            // it keeps its space.
            paymentSceneInt0MboundView3GetContextGetString_1_cardFormat = paymentSceneIsRegistered ? View.INVISIBLE : View.VISIBLE;
            // A result of 0 means there is no string resource to show.
            countUseCaseInt00 = ((countUseCase != null) ? countUseCase.getStringResId() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes null instead of calling getString(0), which would throw
            // Resources.NotFoundException.
            this.countText.setText(countUseCaseInt00 != 0 ? this.countText.getContext().getString(countUseCaseInt00) : null);
            TextViewBindingAdapter.setText(this.titleText, composition4);
            this.cardView.setCardBackgroundColor(composition3);
            this.statusText.setVisibility(paymentSceneInt0MboundView3GetContextGetString_1_cardFormat);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, compositionArrowIconGetContextMboundView7ContextGetDrawableArrowIconGetContextR_drawableIcoCommonArrowGreyArrowIconGetContextR_drawableIcoCommonArrowRed);
            TextViewBindingAdapter.setText(this.mboundView3, paymentSceneGetAlias);
            this.mboundView3.setTextColor(composition3);
            this.detailGroup.setVisibility(paymentSceneInt04Int0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are registered for observation.
        return false;
    }
}
