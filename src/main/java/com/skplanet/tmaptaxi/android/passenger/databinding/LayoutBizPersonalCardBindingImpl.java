/*
 * Draws one card entry from a NewCardModel: the card's color, its provider name, a name line built
 * from the display name and short card number, and an error state that swaps which views show and
 * which arrow is drawn. Setters mark bit 0x1 (card model) or 0x2 (click listener) and request a
 * rebind, and invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock. It
 * recomputes every card-derived value when 0x1 or 0x4 is set, and reattaches the root's click
 * listener when 0x2 or 0x4 is set.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;

public class LayoutBizPersonalCardBindingImpl extends LayoutBizPersonalCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * Provider name text, which the base type does not expose. It is colored with the same int as
     * the card background.
     */
    private final android.widget.TextView textView;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        // There are no id-only views here, so all seven views are found by tag and bound through
        // expressions.
        sViewsWithIds = null;
    }
    /**
     * Shown only when the card model reports no error.
     */
    private final androidx.constraintlayout.widget.Group group;
    /**
     * Arrow icon whose drawable depends on the error state.
     */
    private final android.widget.ImageView iconView;

    public LayoutBizPersonalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, card 1, provider text 2, name 3, group 4, phone 5, icon 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutBizPersonalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[4];
        this.group.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which fills the card views and sets the root listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks tested later, 5 and 6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 match what setCardModel and setClickListener report. Any other id returns
        // false.
        if (2 == variableId) {
            setCardModel((com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(NewCardModel cardModel) {
        this.cardModel = cardModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable cardModelErrorNullArrowDrawable = null;
        java.lang.Throwable cardModelGetError = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel cardModel = this.cardModel;
        int cardModelCardCompanyCode = 0;
        java.lang.String cardModelDisplayNameShortCardNumber = null;
        boolean cardModelErrorNull = false;
        java.lang.String cardModelShortProviderName = null;
        int cardModelErrorNullGroupVisibility = 0;
        int cardModelErrorNullPhoneVisibility = 0;
        java.lang.String cardModelDisplayName = null;
        java.lang.String cardModelShortCardNumber = null;

        // A null model leaves the strings null and the company code 0. Its error also reads as
        // null, so a null model is drawn in the no-error state.
        if ((dirtyFlags & 0x5L) != 0) {

                if (cardModel != null) {
                    // read cardModel.displayName
                    cardModelDisplayName = cardModel.getDisplayName();
                    // read cardModel.cardCompanyCode
                    cardModelCardCompanyCode = cardModel.getCardCompanyCode();
                    // read cardModel.error
                    cardModelGetError = cardModel.getError();
                    // read cardModel.shortCardNumber
                    cardModelShortCardNumber = cardModel.getShortCardNumber();
                    // read cardModel.shortProviderName
                    cardModelShortProviderName = cardModel.getShortProviderName();
                }

                // read cardModel.error == null
                cardModelErrorNull = (cardModelGetError) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(cardModelErrorNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read cardModel.displayName + " " + cardModel.shortCardNumber
                cardModelDisplayNameShortCardNumber = (cardModelDisplayName + " ") + cardModelShortCardNumber;
                // read cardModel.error == null ? VISIBLE : INVISIBLE
                cardModelErrorNullGroupVisibility = cardModelErrorNull ? (0) : (4);
                // read cardModel.error == null ? INVISIBLE : VISIBLE
                cardModelErrorNullPhoneVisibility = cardModelErrorNull ? (4) : (0);
                // With a null error the group is VISIBLE (0), the phone view INVISIBLE (4) and the
                // arrow grey. Any error gives the reverse visibilities and the red arrow. The
                // drawable is loaded with the icon view's own context.
                cardModelErrorNullArrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), cardModelErrorNull ? R.drawable.ico_common_arrow_grey : R.drawable.ico_common_arrow_red);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The company code int is used directly as a color for both the card background and
            // the provider text. A null model gives 0.
            this.cardView.setCardBackgroundColor(cardModelCardCompanyCode);
            // For example, display name "Card" and short number "1234" give "Card 1234". A null
            // part is concatenated as the text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, cardModelDisplayNameShortCardNumber);
            // INVISIBLE (4) still keeps the view's space in the layout, whichever state is shown.
            this.phoneView.setVisibility(cardModelErrorNullPhoneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, cardModelShortProviderName);
            this.textView.setTextColor(cardModelCardCompanyCode);
            this.group.setVisibility(cardModelErrorNullGroupVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, cardModelErrorNullArrowDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener removes any earlier one from the root.
            this.boundView0.setOnClickListener(clickListener);
        }
    }
}
