/*
 * Holds the views of one chat row: a header separator with a driver name, then a sent-message
 * block and a received-message block, each with a container, a message text and a time text. It
 * declares no binding variables, so none of these views carries a bound value.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HolderMessageChatBinding extends ViewDataBinding {
  public final ConstraintLayout containerReceivedMessage;

  public final ConstraintLayout containerSentMessage;

  public final TextView driverName;

  public final View headSeparator;

  public final TextView receivedMessage;

  public final TextView receivedTimeInfo;

  public final TextView sentMessage;

  public final TextView sentTimeInfo;

  /**
   * Stores the references in the order given; the subclass supplies them from its slot array.
   */
  protected HolderMessageChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerReceivedMessage, ConstraintLayout containerSentMessage,
      TextView driverName, View headSeparator, TextView receivedMessage, TextView receivedTimeInfo,
      TextView sentMessage, TextView sentTimeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerReceivedMessage = containerReceivedMessage;
    this.containerSentMessage = containerSentMessage;
    this.driverName = driverName;
    this.headSeparator = headSeparator;
    this.receivedMessage = receivedMessage;
    this.receivedTimeInfo = receivedTimeInfo;
    this.sentMessage = sentMessage;
    this.sentTimeInfo = sentTimeInfo;
  }
}
