/*
 * Binds the inflated layout and keeps its two icons in step with the text. updateState is the only
 * place that sets both icons. It runs after each edit, once at construction, and again when a
 * checker is set, so the clear icon shows exactly while there is text. The error icon shows while
 * a checker rejects non-empty text, or after showError until the next edit.
 */
package com.skt.tmaptaxi.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
 * Input field of the phone-number sign-in: a number or code field with a clear icon, an error icon
 * shown while the checker rejects the text, and a countdown text with a resend button.
 */
public class PhoneNumberAuthView extends FrameLayout {

    /**
     * Decides whether the text typed so far is valid.
     */
    public interface InputChecker {
        /**
         * Called only for non-empty text, with this view as the first argument.
         */
        boolean validate(PhoneNumberAuthView originView, String input);
    }

    private final AuthInputBinding binding;
    private InputChecker checker;

    public PhoneNumberAuthView(Context context) {
        this(context, null);
    }

    public PhoneNumberAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_phone_number_auth, this, true);
        // The attribute array has one entry, so index 0 is android:hint. The array must be
        // recycled once it has been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        binding.stateEditInput.setHint(attributes.getText(0)); // the layout's android:hint
        attributes.recycle();
        // Setting empty text fires afterTextChanged, which hides both the clear and the error
        // icon.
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
        // A TextWatcher does not fire for the empty starting text, so the icons are set up here.
        updateState("");
    }

    private void updateState(String input) {
        boolean empty = input.isEmpty();
        binding.clearIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Empty text counts as valid even if the checker would reject it, so a cleared field never
        // shows the error icon.
        boolean valid = empty || checker == null || checker.validate(this, input);
        binding.errorIcon.setVisibility(valid ? View.GONE : View.VISIBLE);
    }

    public EditText getEditText() {
        return binding.stateEditInput;
    }

    public Button getResendButton() {
        return binding.resendButton;
    }

    public void setText(CharSequence text) {
        binding.stateEditInput.setText(text);
    }

    /**
     * Adds a watcher rather than replacing one; earlier watchers, including the one that updates
     * the icons, keep running.
     */
    public void setTextWatcher(TextWatcher watcher) {
        binding.stateEditInput.addTextChangedListener(watcher);
    }

    public void setChecker(InputChecker checker) {
        this.checker = checker;
        // Checks the current text against the new checker, so the error icon is right without
        // waiting for an edit.
        updateState(binding.stateEditInput.getText().toString());
    }

    public void showError() {
        // The next edit runs updateState, which may hide this icon again.
        binding.errorIcon.setVisibility(View.VISIBLE);
    }

    public void setTimeText(String text) {
        // The timer layout is made visible here, and nothing in this class hides it again.
        binding.timerLayout.setVisibility(View.VISIBLE);
        binding.timer.setText(text);
    }
}
