package com.skt.tmaptaxi.base.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.skt.tmaptaxi.base.R;
import com.skt.tmaptaxi.base.binding.AuthInputBinding;

/**
 * An input field for a phone number or a verification code. Non-empty text shows a clear icon;
 * text that the checker rejects shows the error icon instead. The timer line (with the resend
 * button) appears once a time text is set.
 */
public class PhoneNumberAuthView extends FrameLayout {

    public interface InputChecker {
        boolean validate(PhoneNumberAuthView originView, String input);
    }

    private final AuthInputBinding binding;
    private InputChecker checker;

    public PhoneNumberAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_phone_number_auth, this, true);
        binding.clearIcon.setOnClickListener(v -> setText(""));
        binding.stateEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState(s.toString());
            }
        });
    }

    private void updateState(String text) {
        boolean error = !text.isEmpty() && checker != null && !checker.validate(this, text);
        binding.errorIcon.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.clearIcon.setVisibility(!text.isEmpty() && !error ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return binding.stateEditInput;
    }

    public Button getResendButton() {
        return binding.resendButton;
    }

    public void setText(String text) {
        binding.stateEditInput.setText(text);
    }

    public void setTimeText(String text) {
        binding.timer.setText(text);
        binding.timerLayout.setVisibility(View.VISIBLE);
    }

    public void setTextWatcher(TextWatcher watcher) {
        binding.stateEditInput.addTextChangedListener(watcher);
    }

    public void setChecker(InputChecker checker) {
        this.checker = checker;
    }

    public void showError() {
        binding.clearIcon.setVisibility(View.GONE);
        binding.errorIcon.setVisibility(View.VISIBLE);
    }
}
