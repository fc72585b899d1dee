/*
 * Declares the view fields of the message screen binding: a title bar with an action button and
 * text, a message list, and an input area with an edit box and a send button. A subclass passes in
 * the views it finds, and the protected constructor stores each one in a public final field. No
 * view model variable is declared.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMessageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout inputArea;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageButton titleAction;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the subclass
   * tracks.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout inputArea, EditText messageEdit, RecyclerView recyclerView,
      Button sendButton, ImageButton titleAction, LinearLayout titleLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputArea = inputArea;
    this.messageEdit = messageEdit;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.titleAction = titleAction;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }
}
