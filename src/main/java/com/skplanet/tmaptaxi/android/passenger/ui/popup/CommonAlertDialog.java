/*
 * Builds and shows the app's standard alert dialog. A Builder lazily creates one
 * CommonAlertDialog, and each setter writes a field on it; show() then dims the window and shows
 * it. Showing triggers onCreate, which inflates the layout once and turns those stored fields into
 * visible views, buttons and listeners, so content setters must run before the first show().
 * Negative clicks always dismiss before calling the caller's listener, positive clicks dismiss
 * only when asked, and action clicks never do. dismiss() can also hide the soft keyboard, and the
 * back key reports to an optional listener after the default handling.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogCommonAlertBinding;
import com.skt.tmaptaxi.base.extension.ContextExtensionsKt;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class CommonAlertDialog extends AppCompatDialog {

    public static final Companion Companion = new Companion();

    /**
     * Called after the platform's default back handling, whether or not the dialog is cancelable.
     */
    public interface BackKeyListener {
        void onBackKey(DialogInterface dialog);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Builder builder(Context context) {
            return new Builder(context);
        }

        /**
         * Shows a message-only dialog whose OK button dismisses it and runs no listener; no title
         * is set, so the title view is hidden.
         */
        public final void showMessage(Context context, String message) {
            builder(context)
                    .setMessage(message)
                    .setOkButton(null)
                    .show();
        }

        public final void showMessageRes(Context context, int resourceId) {
            showMessage(context, context.getString(resourceId));
        }
    }

    public static final Builder builder(Context context) {
        return Companion.builder(context);
    }

    public static final void showMessageRes(Context context, int resourceId) {
        Companion.showMessageRes(context, resourceId);
    }

    public static final class Builder {

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }
        }

        private Context context;

        /**
         * Created on the first setter or show() call and then reused, so one Builder always
         * configures and shows the same dialog instance.
         */
        private final Lazy<CommonAlertDialog> dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = LazyKt.lazy(() -> new CommonAlertDialog(this.context));
        }

        /**
         * Applied directly to the dialog, unlike the content setters, so it still takes effect
         * after show().
         */
        public final Builder setCancelable(boolean cancelable) {
            getDialog().setCancelable(cancelable);
            return this;
        }

        public final Builder setTitle(int resourceId) {
            return setTitle(context.getString(resourceId));
        }

        /**
         * Content setters only store values on the dialog; bindViews reads them once during
         * onCreate, so changes after the first show() do not reach the views. A null or blank
         * title hides the title view.
         */
        public final Builder setTitle(String title) {
            getDialog().title = title;
            return this;
        }

        public final Builder setMessage(int resourceId) {
            return setMessage(context.getString(resourceId));
        }

        public final Builder setMessage(String message) {
            getDialog().message = message;
            return this;
        }

        /**
         * Handed to the dialog in initContent, so it must be set before the first show() to take
         * effect.
         */
        public final Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            getDialog().dismissListener = listener;
            return this;
        }

        public final Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            getDialog().cancelListener = listener;
            return this;
        }

        public final Builder setPositiveButton(int resourceId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(resourceId), listener, true);
        }

        public final Builder setPositiveButton(int resourceId, DialogInterface.OnClickListener listener, boolean dismiss) {
            return setPositiveButton(context.getString(resourceId), listener, dismiss);
        }

        /**
         * A null or blank text hides the positive button. With dismiss false, a click only calls
         * the listener and the dialog stays open.
         */
        public final Builder setPositiveButton(String text, DialogInterface.OnClickListener listener, boolean dismiss) {
            getDialog().positiveText = text;
            getDialog().positiveListener = listener;
            getDialog().dismissOnPositive = dismiss;
            return this;
        }

        public final Builder setOkButton(DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(R.string.ok), listener, true);
        }

        public final Builder setNegativeButton(int resourceId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(resourceId), listener);
        }

        /**
         * A null or blank text removes the negative button and its separator, and gives the
         * positive button the single-button background.
         */
        public final Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            getDialog().negativeText = text;
            getDialog().negativeListener = listener;
            return this;
        }

        public final Builder setCancelButton(DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(R.string.cancel), listener);
        }

        public final Builder setActionButton(int iconRes, int textResourceId, DialogInterface.OnClickListener listener) {
            return setActionButton(iconRes, context.getString(textResourceId), listener);
        }

        /**
         * The icon is drawn left of the text only when iconRes is above 0; clicking the action
         * button does not dismiss the dialog.
         */
        public final Builder setActionButton(int iconRes, String text, DialogInterface.OnClickListener listener) {
            getDialog().actionIconRes = iconRes;
            getDialog().actionText = text;
            getDialog().actionListener = listener;
            return this;
        }

        public final Builder setCustomView(View view) {
            getDialog().customView = view;
            return this;
        }

        public final Builder setCanceledOnTouchOutside(boolean cancel) {
            getDialog().setCanceledOnTouchOutside(cancel);
            return this;
        }

        public final Builder setBackKeyListener(BackKeyListener listener) {
            getDialog().backKeyListener = listener;
            return this;
        }

        public final Builder setHideKeyboardOnDismiss(boolean hide) {
            getDialog().hideKeyboardOnDismiss = hide;
            return this;
        }

        /**
         * Without this flag, the positive text still gets the highlight colour whenever the
         * negative button is also visible.
         */
        public final Builder setHighlightPositiveButton(boolean highlight) {
            getDialog().highlightPositiveButton = highlight;
            return this;
        }

        public final Builder setLargeTitle(boolean large) {
            getDialog().largeTitle = large;
            return this;
        }

        /**
         * Dims the area behind the dialog to 65% before showing; the first show runs onCreate,
         * which binds all the stored content.
         */
        public final CommonAlertDialog show() {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0.65F);
            }
            getDialog().show();
            return getDialog();
        }

        /**
         * Same as show(), but cancelability is set last, overriding any earlier setCancelable
         * call.
         */
        public final CommonAlertDialog showCancelable(boolean cancelable) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0.65F);
            }

            getDialog().setCancelable(cancelable);
            getDialog().show();
            return getDialog();
        }

        private final CommonAlertDialog getDialog() {
            return dialog.getValue();
        }
    }

    /**
     * Assigned in bindViews, so it is null until the dialog has been shown once.
     */
    private Button positiveButton;

    private String title;

    private String message;

    /**
     * False by default, so the positive button closes the dialog only when its setter passed true,
     * as setOkButton and the two-argument setPositiveButton do.
     */
    private boolean dismissOnPositive;

    private boolean largeTitle;

    private String positiveText;
    private String negativeText;
    private String actionText;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener actionListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;
    private BackKeyListener backKeyListener;

    private View customView;

    private int backgroundRes;

    private int actionIconRes;

    private boolean hideKeyboardOnDismiss;
    private boolean highlightPositiveButton;

    public CommonAlertDialog(Context context) {
        super(context, R.style.CommonAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContent();
    }

    /**
     * When requested, hides the soft keyboard from the window's currently focused view before
     * dismissing; if there is no window, a null view is passed.
     */
    @Override
    public void dismiss() {
        if (hideKeyboardOnDismiss) {
            Window window = getWindow();
            // Kotlin default-argument form: both optional parameters take their defaults
            ViewExtensionsKt.hideKeyboardInView(window != null ? window.getCurrentFocus() : null, false, 0L, 3, null);
        }

        super.dismiss();
    }

    /**
     * Listeners are registered here rather than in the Builder, so they reflect the values stored
     * before the dialog was first shown.
     */
    private void initContent() {

        DialogCommonAlertBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_common_alert, null, false);

        setContentView(binding.getRoot());

        bindViews(binding);

        setOnDismissListener(dismissListener);
        setOnCancelListener(cancelListener);
    }

    private void bindViews(DialogCommonAlertBinding binding) {

        positiveButton = binding.positiveButton;

        // Lets a long message scroll inside its text view.
        binding.messageText.setMovementMethod(new ScrollingMovementMethod());

        // Blank means null or whitespace only; for example, "  " hides the button just as null
        // does.
        boolean isEmptyNegativeText = negativeText == null || StringsKt.isBlank(negativeText);

        if (isEmptyNegativeText) {
            // 취소버튼 제거
            binding.negativeButton.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
            if (positiveButton != null) {
                positiveButton.setBackgroundResource(R.drawable.custom_dialog_one_btn);
            }
        } else {
            // Button Clicks
            binding.negativeButton.setText(negativeText);
            // Dismisses first and then reports which = 0 to the listener, so the listener runs
            // while the dialog is already closing.
            binding.negativeButton.setOnClickListener(view -> {
                CommonAlertDialog.this.dismiss();

                // Call Listener
                DialogInterface.OnClickListener listener = negativeListener;
                if (listener != null) {
                    listener.onClick(CommonAlertDialog.this, 0);
                }
            });
        }

        if (positiveText == null || StringsKt.isBlank(positiveText)) {
            if (positiveButton != null) {
                positiveButton.setVisibility(View.GONE);
            }
        } else {
            if (positiveButton != null) {
                positiveButton.setText(positiveText);
            }
            if (positiveButton != null) {
                // Reports which = 1; the dialog closes before the listener runs only when
                // dismissOnPositive is set.
                positiveButton.setOnClickListener(view -> {
                    if (dismissOnPositive) {
                        CommonAlertDialog.this.dismiss();
                    }

                    // Call Listener
                    DialogInterface.OnClickListener listener = positiveListener;
                    if (listener != null) {
                        listener.onClick(CommonAlertDialog.this, 1);
                    }
                });
            }
        }

        if (actionText == null || StringsKt.isBlank(actionText)) {
            binding.actionButton.setVisibility(View.GONE);
        } else {
            // ActionIcon Handling
            if (actionIconRes > 0) {
                // Puts the icon left of the text with 10 dp of spacing.
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(actionIconRes, 0, 0, 0);
                binding.actionButton.setCompoundDrawablePadding(ContextExtensionsKt.dip(getContext(), 10.0F));
            }
            binding.actionButton.setText(actionText);
            // Reports which = 1, the same value the positive button sends, and leaves the dialog
            // open.
            binding.actionButton.setOnClickListener(view -> {
                // Call Listener
                DialogInterface.OnClickListener listener = actionListener;
                if (listener != null) {
                    listener.onClick(CommonAlertDialog.this, 1);
                }
            });
        }

        // 강조 설정 또는 두 버튼이 모두 보일 때 확인 버튼 강조 색상 적용
        boolean bothButtonsVisible = binding.negativeButton.getVisibility() == View.VISIBLE
                && positiveButton != null && positiveButton.getVisibility() == View.VISIBLE;
        // The negative button's visibility here is the one decided above, so a dialog with both
        // buttons gets the highlighted positive text colour even without
        // setHighlightPositiveButton.
        if (highlightPositiveButton || bothButtonsVisible) {
            if (positiveButton != null) {
                positiveButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.selector_dialog_positive_button_text));
            }
        } else {
            if (positiveButton != null) {
                positiveButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.selector_dialog_button_text));
            }
        }

        binding.titleText.setVisibility(title != null && !StringsKt.isBlank(title) ? View.VISIBLE : View.GONE);
        binding.titleText.setText(title);

        // Bold at 22 dp; largeTitle also switches the margin rule below to 16 dp top and bottom.
        if (largeTitle) {
            binding.titleText.setTypeface(binding.titleText.getTypeface(), Typeface.BOLD);
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F);
        }

        // A custom view replaces the message, which stays hidden even if one was set.
        if (customView == null) {
            binding.messageText.setVisibility(message != null && !StringsKt.isBlank(message) ? View.VISIBLE : View.GONE);
            binding.messageText.setText(message);
        } else {

            binding.messageText.setVisibility(View.GONE);

            // When both buttons are gone, a view with id top_separator inside the custom view is
            // hidden, if the custom view has one.
            if (positiveButton != null && positiveButton.getVisibility() == View.GONE
                    && binding.negativeButton.getVisibility() == View.GONE) {

                View topSeparator = customView.findViewById(R.id.top_separator);
                if (topSeparator != null) {
                    topSeparator.setVisibility(View.GONE);
                }
            }

            // Added into contentLayout at full width and at its own height.
            binding.contentLayout.addView(
                    customView,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    )
            );
        }

        // Title spacing: a large title gets 16 dp above and below. Otherwise the bottom gap is 23
        // dp only when a visible action button or message follows, and 0 otherwise; for example, a
        // title-only dialog with a custom view gets 0.
        ViewGroup.LayoutParams layoutParams = binding.titleText.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (largeTitle) {
                params.topMargin = ContextExtensionsKt.dip(getContext(), 16);
                params.bottomMargin = ContextExtensionsKt.dip(getContext(), 16);
            } else {
                if (binding.actionButton.getVisibility() == View.VISIBLE
                        || binding.messageText.getVisibility() == View.VISIBLE) {
                    params.bottomMargin = ContextExtensionsKt.dip(getContext(), 23);
                } else {
                    params.bottomMargin = 0;
                }
            }
        }
        if (backgroundRes > 0) {
            binding.contentContainer.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Has no effect until the dialog has been shown, because positiveButton is still null before
     * bindViews.
     */
    public final void setPositiveEnabled(boolean enabled) {
        Button button = positiveButton;
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    /**
     * The default handling runs first and cancels the dialog when it is cancelable; the listener
     * is then called in either case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackKeyListener listener = backKeyListener;
        if (listener != null) {
            listener.onBackKey(this);
        }
    }
}
