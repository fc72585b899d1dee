/*
 * Declares the view handles and the presenter slot for the phone certification layout. The layout
 * has a phone number entry with a send button, a code entry with its confirm button, a message
 * text, and a title bar with a close button. The subclass passes every view once through the
 * constructor and stores the presenter via setPresenter. setPresenter is abstract so the
 * implementing class can also mark the binding pending. The views are final and never replaced;
 * only presenter may change.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter;
import com.skt.tmaptaxi.base.ui.widget.PhoneNumberAuthView;

public abstract class ActivityPhoneCertificationBinding extends ViewDataBinding {

    public final PhoneNumberAuthView certificationCode;
    public final Button sendButton;
    public final TextView certificationMessage;
    public final PhoneNumberAuthView certificationPhoneNumber;
    public final Button codeConfirmButton;
    public final LinearLayout codeConfirmLayout;
    public final LinearLayout phoneNumberLayout;
    public final ImageButton closeButton;
    public final RelativeLayout titleLayout;
    public final TextView titleText;
    /**
     * Null until setPresenter runs; the subclass's click handling checks for null before using it.
     */
    protected IPhoneCertificationPresenter presenter;

    protected ActivityPhoneCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PhoneNumberAuthView certificationCode, Button sendButton, TextView certificationMessage,
        PhoneNumberAuthView certificationPhoneNumber, Button codeConfirmButton, LinearLayout codeConfirmLayout,
        LinearLayout phoneNumberLayout, ImageButton closeButton, RelativeLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certificationCode = certificationCode;
        this.sendButton = sendButton;
        this.certificationMessage = certificationMessage;
        this.certificationPhoneNumber = certificationPhoneNumber;
        this.codeConfirmButton = codeConfirmButton;
        this.codeConfirmLayout = codeConfirmLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.closeButton = closeButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * ActivityPhoneCertificationBindingImpl stores the value in presenter, flags the change and
     * requests a rebind.
     */
    public abstract void setPresenter(IPhoneCertificationPresenter presenter);
}
