/*
 * Holds typed references to the nine views of an authentication-input layout so callers can reach
 * them without looking them up. The generated subclass AuthInputBindingImpl finds the views, casts
 * them and passes them into the protected constructor. That constructor forwards the binding
 * component, root and observable-field count to ViewDataBinding and stores each view in a final
 * field. No binding variables or expressions are declared, so the class only exposes views.
 */
package com.skt.tmaptaxi.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AuthInputBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final EditText stateEditInput;
    @NonNull
    public final LinearLayout stateLayout;
    @NonNull
    public final TextView timer;
    @NonNull
    public final LinearLayout timerLayout;

    /**
     * The parameter order must match the order in which the subclass passes its cast slots.
     * Swapping two parameters of the same type, such as the two ImageViews, would still compile
     * but would attach the wrong view.
     */
    protected AuthInputBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               ImageView clearIcon,
                               TextView description,
                               ImageView errorIcon,
                               RelativeLayout inputLayout,
                               Button resendButton,
                               EditText stateEditInput,
                               LinearLayout stateLayout,
                               TextView timer,
                               LinearLayout timerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.clearIcon = clearIcon;
        this.description = description;
        this.errorIcon = errorIcon;
        this.inputLayout = inputLayout;
        this.resendButton = resendButton;
        this.stateEditInput = stateEditInput;
        this.stateLayout = stateLayout;
        this.timer = timer;
        this.timerLayout = timerLayout;
    }
}
