/*
 * Holds final references to the views of one list row: top and bottom border views, a delete icon,
 * a pin icon, and two text views inside a constraint layout root. The concrete subclass in this
 * document finds each view and passes it through the protected constructor, which stores it once.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRecentDestinationItemBinding extends ViewDataBinding {
  public final View bottomBorder;

  public final ImageView deleteButton;

  /**
   * The row's outermost layout, which the subclass takes from binding slot 0.
   */
  public final ConstraintLayout root;

  public final TextView favoriteAddress;

  public final ImageView favoritePin;

  public final TextView favoritePoi;

  public final View topBorder;

  protected LayoutRecentDestinationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBorder, ImageView deleteButton, ConstraintLayout root,
      TextView favoriteAddress, ImageView favoritePin, TextView favoritePoi, View topBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.deleteButton = deleteButton;
    this.root = root;
    this.favoriteAddress = favoriteAddress;
    this.favoritePin = favoritePin;
    this.favoritePoi = favoritePoi;
    this.topBorder = topBorder;
  }
}
