/*
 * Declares the views of a card row and its two variables, a NewCardModel and a
 * CardSelectViewModel, which are set through abstract setters that a concrete binding implements.
 * The constructor receives seven views already located in the inflated layout. A subclass must
 * pass them in parameter order, which differs from the field order, and since five of them are
 * AppCompatTextView, a swapped argument would still compile.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel;

public abstract class HolderCardItemBinding extends ViewDataBinding {
  public final AppCompatImageView cardImage;

  public final AppCompatTextView cardTypeText;

  public final AppCompatTextView cardAliasText;

  public final AppCompatTextView cardDetailText;

  public final CardView cardView;

  public final AppCompatCheckBox selectCheckBox;

  public final AppCompatTextView cardNumberText;

  /**
   * Protected so a subclass setter can store the view model and its binding pass can read it.
   */
  protected CardSelectViewModel mCardSelectViewModel;

  /**
   * The card shown in this row, stored by the subclass's setCardModel.
   */
  protected NewCardModel mCardModel;

  protected HolderCardItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatTextView cardNumberText,
      AppCompatTextView cardTypeText, CardView cardView, AppCompatTextView cardAliasText,
      AppCompatTextView cardDetailText, AppCompatCheckBox selectCheckBox,
      AppCompatImageView cardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberText = cardNumberText;
    this.cardTypeText = cardTypeText;
    this.cardView = cardView;
    this.cardAliasText = cardAliasText;
    this.cardDetailText = cardDetailText;
    this.selectCheckBox = selectCheckBox;
    this.cardImage = cardImage;
  }

  /**
   * Both setters are abstract, so the stored values reach the views only through the subclass's
   * binding logic.
   */
  public abstract void setCardSelectViewModel(CardSelectViewModel cardSelectViewModel);

  public abstract void setCardModel(NewCardModel cardModel);
}
