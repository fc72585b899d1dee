/*
 * Runs the phone-number verification screen as the view of a presenter, in two stages.
 * showPhoneNumberInput sets up number entry, and each edit is forwarded to the presenter. After
 * showCodeInput switches layouts, code edits go to the presenter, which then pushes back the code,
 * the timer text and the enabled state of the send, confirm and resend buttons. Back and the
 * confirm tap are handed to the presenter. dismissDialogs also closes the send-limit dialog this
 * class keeps.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityPhoneCertificationBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IPhoneCertificationView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.PhoneCertificationPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.utils.PermissionChecker;
import com.skt.tmaptaxi.base.ui.phone.PhoneNumberFormatter;
import com.skt.tmaptaxi.base.ui.widget.PhoneNumberAuthView;
import com.skt.tts.commonlib.listener.ThrottledClickListener;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.util.KeyboardUtils;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.StringUtil;

/**
 *  휴대폰 인증
 */
public class PhoneCertificationActivity extends CommonUseCaseActivity implements IPhoneCertificationView
{

    private IPhoneCertificationPresenter presenter;
    private ActivityPhoneCertificationBinding binding;
    /**
     * Held so dismissDialogs can close it; null while no such dialog is open.
     */
    private CommonAlertDialog sendLimitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The presenter and binding are ready before super.onCreate runs.
        presenter = new PhoneCertificationPresenter(this);
        binding   = DataBindingUtil.setContentView(this, R.layout.activity_phone_certification);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewClicked(View view)
    {
        // Only the confirm button is handled; any other clicked id is ignored here.
        if (view.getId() == R.id.code_confirm) {
            presenter.onVerifyClicked();
        }
    }

    @Override
    public void showPhoneNumberInput()
    {
        // Disabling long click on the code field turns off long-press actions such as the paste
        // menu.
        binding.certificationCode.getEditText()
                                          .setLongClickable(false);
        binding.phoneNumberLayout.setVisibility(View.VISIBLE);
        binding.codeConfirmLayout.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
        binding.certificationPhoneNumber.getEditText()
                                        .setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The send button starts disabled; the presenter turns it on through setCodeButtonEnabled.
        binding.sendButton.setEnabled(false);

        binding.certificationPhoneNumber.getEditText()
                                        .setOnEditorActionListener((v, submitId, event) -> onPhoneEditorAction(v, submitId,
                                                                                                               event));
        // Only onTextChanged is overridden. It passes the field's current text to the presenter on
        // every change.
        binding.certificationPhoneNumber.setTextWatcher(new PhoneNumberFormatter()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                presenter.onPhoneNumberEntered(s.toString());
            }
        });
        binding.certificationPhoneNumber.setChecker(new PhoneNumberAuthView.InputChecker()
             {
                 @Override
                 public boolean validate(PhoneNumberAuthView originView, String input)
                 {
                     // Accepts the input only when StringUtil.isValidPhoneNumber does.
                     return StringUtil.isValidPhoneNumber(input);
                 }
             }
        );

        // With READ_PHONE_STATE granted, the device's own number is normalized and shown only as a
        // hint, so the field stays empty until typed. No hint is set when normalization gives
        // null. Without the permission the field text is cleared instead.
        if (PermissionChecker.isGranted(this, PermissionChecker.Permission.READ_PHONE_STATE)) {
            String phoneNumber = NetworkStateUtils.getPhoneNumber();
            phoneNumber = PhoneNumberFormatter.normalize(phoneNumber);
            if(phoneNumber != null)
            binding.certificationPhoneNumber.getEditText().setHint(
                    PhoneNumberFormatter.Companion.format(phoneNumber));

            AnalyticsTool.trackEvent("/start/mdn/input tel", "tap_inputfield");
        }else{
            binding.certificationPhoneNumber.setText("");
        }
    }

    /**
     * Returns false in every case, so the action is not consumed and the IME's default handling
     * still runs after focus and the keyboard are dropped.
     */
    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE){
            binding.certificationPhoneNumber.clearFocus();
            hideKeyboard();
            return false;
        }

        return false;
    }

    /**
     * fromMyInfo picks the change-number title; otherwise the certification title is shown.
     */
    @Override
    public void showTitle(boolean fromMyInfo)
    {
        // 문구 변경
        binding.titleText.setText(getString(fromMyInfo ? R.string.my_info_phone_number_change_title : R.string.certification_title));
    }

    @Override
    public void showSendLimitDialog()
    {
        // The positive button calls dismissDialogs, which closes this dialog and clears
        // sendLimitDialog.
        sendLimitDialog = CommonAlertDialog.builder(this)
                                           .setMessage(R.string.certification_send_limit_error)
                                           .setNegativeButton((String) null, null)
                                           .setPositiveButton(R.string.ok, new ThrottledDialogListener()
                                           {
                                               @Override
                                               public void onDialogClick(DialogInterface dialog, int which)
                                               {
                                                   dismissDialogs();
                                               }
                                           })
                                           .show();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes only to the presenter; super is not called, so the screen stays unless the
        // presenter closes it.
        presenter.onBackClicked();
    }

    /**
     * Shows the code-sent toast; the keyboard itself is hidden in hideKeyboard.
     */
    @Override
    public void showCodeSentToast()
    {
        TtsToast.showText(getResources().getString(R.string.certification_code_message_send));
    }


    @Override
    public void showPhoneNumberError()
    {
        // Shows the error through PhoneNumberAuthView's own showError.
        binding.certificationPhoneNumber.showError();
    }

    @Override
    public void setCodeButtonEnabled(boolean enabled)
    {
        // Called by the presenter after it checks each number entered through
        // onPhoneNumberEntered.
        binding.sendButton.setEnabled(enabled);
    }

    @Override
    public void hideKeyboard()
    {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Switches to code entry: the phone layout is hidden, the code layout shown, and the code
     * cleared and focused. Resend stays disabled until setResendEnabled(true).
     */
    @Override
    public void showCodeInput()
    {
        // The number layout is hidden and the code layout shown, so only one stage is visible at a
        // time.
        binding.phoneNumberLayout.setVisibility(View.GONE);
        binding.codeConfirmLayout.setVisibility(View.VISIBLE);

        binding.certificationCode.setText("");
        // In touch mode a view must be focusable in touch mode for requestFocus to take.
        binding.certificationCode.getEditText()
                                    .setFocusableInTouchMode(true);
        binding.certificationCode.getEditText()
                                    .requestFocus();
        binding.certificationCode.getEditText()
                                 .setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Same DONE handling as the phone field: drop focus, hide the keyboard, and leave the
        // action unconsumed.
        binding.certificationCode.getEditText()
                                 .setOnEditorActionListener((v, submitId, event) -> onCodeEditorAction(v, submitId, event));

        // addTextChangedListener adds a watcher rather than replacing one. Each call of
        // showCodeInput attaches another, and the presenter then gets every change once per attached
        // watcher.
        binding.certificationCode.getEditText()
                                 .addTextChangedListener(new TextWatcher()
                                 {
                                     @Override
                                     public void beforeTextChanged(CharSequence s, int start, int count, int after)
                                     {
                                     }

                                     @Override
                                     public void onTextChanged(CharSequence s, int start, int before, int count)
                                     {
                                         presenter.onCodeEntered(s.toString());
                                     }

                                     @Override
                                     public void afterTextChanged(Editable s)
                                     {
                                     }
                                 });
        // Resend taps go to the presenter, which enables the button again through
        // setResendEnabled.
        binding.certificationCode.getResendButton()
                                 .setEnabled(false);
        binding.certificationCode.getResendButton()
                                 .setOnClickListener(new ThrottledClickListener()
                                 {
                                     @Override
                                     public void onThrottledClick(View view)
                                     {
                                         presenter.onResendClicked();
                                     }
                                 });
    }

    /**
     * Returns false in both branches, like onPhoneEditorAction.
     */
    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE){
            binding.certificationCode.clearFocus();
            hideKeyboard();
            return false;
        }

        return false;
    }

    @Override
    public void showCode(String code)
    {
        // The hint is reset, then the code is shown. For "123456" the cursor moves to index 6, the
        // end. An empty code skips the selection call.
        binding.certificationCode.getEditText()
                                 .setHint(R.string.certification_code_hint);
        binding.certificationCode.setText(code);
        if (StringUtil.isNotEmpty(code)) {
            binding.certificationCode.getEditText()
                                     .setSelection(code.length());
        }
    }

    @Override
    public void showRemainingTime(String time)
    {
        // The presenter formats the time string; it is shown as given.
        binding.certificationCode.setTimeText(time);

    }

    @Override
    public void showTimeEnd()
    {
        // Replaces the countdown text once time runs out.
        binding.certificationCode.setTimeText(getString(R.string.certification_time_end));
    }

    @Override
    public void clearCode()
    {
        // Clears the code and focuses the code view again so a new code can be typed.
        binding.certificationCode.setText(null);
        binding.certificationCode.getEditText()
                                 .setFocusableInTouchMode(true);
        binding.certificationCode.requestFocus();
    }

    @Override
    public void setResendEnabled(boolean enabled)
    {
        binding.certificationCode.getResendButton()
                                 .setEnabled(enabled);
    }

    @Override
    public void setConfirmEnabled(boolean enabled)
    {
        binding.codeConfirmButton.setEnabled(enabled);

    }

    @Override
    public void dismissDialogs(){
        // Base-class dialogs close first, then the send-limit dialog. Nulling the field makes
        // repeated calls skip it.
        super.dismissDialogs();
        if (sendLimitDialog != null){
            sendLimitDialog.dismiss();
            sendLimitDialog = null;
        }
    }
}
