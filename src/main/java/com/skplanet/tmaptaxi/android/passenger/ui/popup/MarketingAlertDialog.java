/*
 * Builds and shows a marketing dialog from settings gathered in a Builder. Builder.show creates
 * the dialog around that builder and shows it. onCreate then reads the builder once: it loads the
 * image with Glide, wires the image, check box and button, and sets the dismiss listener. Callers
 * read the check box state through isNoShowAnymoreChecked.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogMarketingAlertBinding;

/**
 * The marketing pop-up: a tappable image, a "don't show again" box and one button.
 */
public class MarketingAlertDialog extends AppCompatDialog {

    /**
     * Read only in onCreate, so builder changes made after the dialog has been created are not
     * applied.
     */
    private final Builder builder;
    private DialogMarketingAlertBinding binding;

    private MarketingAlertDialog(Context context, Builder builder) {
        super(context, R.style.CommonAlertDialog);
        this.builder = builder;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMarketingAlertBinding.inflate(LayoutInflater.from(getContext()), null, false);
        setContentView(binding.getRoot());
        // Only outside touches are blocked; the dialog can still be cancelled in other ways, such
        // as with the back key.
        setCanceledOnTouchOutside(false);

        // With no URL, the image view keeps whatever the layout gives it.
        if (builder.imageUrl != null) {
            Glide.with(getContext()).load(builder.imageUrl).into(binding.imageContent);
        }
        // A tap on the image reports BUTTON_NEUTRAL and does not dismiss; with no listener the tap
        // does nothing.
        binding.imageContent.setOnClickListener(v -> {
            if (builder.imageListener != null) {
                builder.imageListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
            }
        });

        // A resource id of 0 means no check box was set, so the box is hidden and never wired.
        if (builder.checkBoxTextRes != 0) {
            binding.checkBox.setText(builder.checkBoxTextRes);
            binding.checkBox.setOnCheckedChangeListener(builder.checkedChangeListener);
        } else {
            binding.checkBox.setVisibility(View.GONE);
        }

        // With 0, the button keeps the layout's text.
        if (builder.buttonTextRes != 0) {
            binding.positiveButton.setText(builder.buttonTextRes);
        }
        // A supplied listener takes over closing, so the dialog stays open unless that listener
        // dismisses it; without a listener the button just dismisses.
        binding.positiveButton.setOnClickListener(v -> {
            if (builder.buttonListener != null) {
                builder.buttonListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        });
        // A null listener from the builder leaves no dismiss callback.
        setOnDismissListener(builder.dismissListener);
    }

    public boolean isNoShowAnymoreChecked() {
        // Returns false before onCreate has run, since the binding is still null then.
        return binding != null && binding.checkBox.isChecked();
    }

    /**
     * Each setter overwrites the earlier value and returns the builder for chaining; unset ints
     * stay 0 and unset listeners stay null.
     */
    public static class Builder {
        private final Context context;
        private String imageUrl;
        private DialogInterface.OnClickListener imageListener;
        private int buttonTextRes;
        private DialogInterface.OnClickListener buttonListener;
        private int checkBoxTextRes;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private DialogInterface.OnDismissListener dismissListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setImage(String url, DialogInterface.OnClickListener listener) {
            this.imageUrl = url;
            this.imageListener = listener;
            return this;
        }

        public Builder setButton(int textRes, DialogInterface.OnClickListener listener) {
            this.buttonTextRes = textRes;
            this.buttonListener = listener;
            return this;
        }

        public Builder setCheckBox(int textRes, CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxTextRes = textRes;
            this.checkedChangeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Dialog.show runs onCreate on the first show, so the returned dialog is already built and
         * its check box can be read.
         */
        public MarketingAlertDialog show() {
            MarketingAlertDialog dialog = new MarketingAlertDialog(context, this);
            dialog.show();
            return dialog;
        }
    }
}
