/*
 * Holds the views of one menu row (a divider, a title text and an icon) and the menu item shown in
 * it; a subclass decides how setItem turns that item into view state.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;

public abstract class HolderMenuItemBinding extends ViewDataBinding {
  public final View border;

  public final TextView label;

  public final ImageView icon;

  /**
   * Last item given to setItem; the subclass reads it when it rebinds, and it may be null.
   */
  protected MenuItemModel mItem;

  protected HolderMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, TextView label, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.label = label;
    this.icon = icon;
  }

  public abstract void setItem(MenuItemModel item);
}
