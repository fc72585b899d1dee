/*
 * Base binding for the received-message popup, exposing the message text and the received-time
 * TextView as public final fields set once in the constructor.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupMessageReceivedBinding extends ViewDataBinding {

    public final /* non-null */ TextView receivedMessage;
    public final /* non-null */ TextView receivedTime;

    protected PopupMessageReceivedBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView receivedMessage
        , @NonNull TextView receivedTime
        ) {
        super(bindingComponent, root, localFieldCount);
        this.receivedMessage = receivedMessage;
        this.receivedTime = receivedTime;
    }

}
