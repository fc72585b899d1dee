/*
 * Holds the single button of a dislike list item, which the subclass constructor passes in.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DislikeListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button dislikeButton;

  protected DislikeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dislikeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dislikeButton = dislikeButton;
  }
}
