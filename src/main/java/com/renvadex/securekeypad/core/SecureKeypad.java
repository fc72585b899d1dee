/*
 * Shows a numeric PIN keypad as an overlay on an activity's root view, hands the entered digits to
 * a PinController, and reports progress and the result through a Callback. Builder collects the
 * options, and build makes an instance that keeps it. show can build the KeypadView and
 * PinController through initKeypad, sizes them, wraps the view in a transparent FrameLayout added
 * to the root view, and fires onShow. PinController reports digit counts and the encrypted PIN,
 * which is wrapped in JSON with the transaction id. dismissView, closeLater and close all end in
 * removeKeypad, which detaches the overlay and fires onHide, while reset clears input without
 * hiding.
 */
package com.renvadex.securekeypad.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

import com.renvadex.securekeypad.crypto.PinController;
import com.renvadex.securekeypad.crypto.PinCrypto;
import com.renvadex.securekeypad.ui.KeypadView;
import com.skplanet.keypad.R;

public class SecureKeypad {
    private ViewGroup rootView;
    private FrameLayout overlay;
    private PinController pinController;
    private KeypadView keypadView;
    private Builder builder;
    private String encryptedPin;
    /**
     * True from a successful show until the next removeKeypad; it makes a repeated show return
     * false.
     */
    private boolean shown;

    /**
     * The keypad width and its height without the header, as passed to PinController.
     */
    private int width, height;

    /**
     * SecureKeypad reads the options back through the getters; maxLength has no setter and is
     * written by show and setMaxLength.
     */
    public static class Builder {
        private Activity activity;
        private Callback callback;
        private String publicKey;
        private String doneTitle;
        private String optionText;
        private boolean enabledRandomOrder;
        private String transactionId;
        private int maxLength;
        private boolean enablePinLayout;
        private boolean enableAnimation;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setPublicKey(String cipherKey) {
            this.publicKey = cipherKey;
            return this;
        }

        public Builder setEnabledRandomOrder(boolean enabled) {
            this.enabledRandomOrder = enabled;
            return this;
        }

        public Builder setDoneTitle(String doneTitle) {
            this.doneTitle = doneTitle;
            return this;
        }

        public Builder setEnablePinLayout(boolean enablePinLayout) {
            this.enablePinLayout = enablePinLayout;
            return this;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public Builder setOptionText(String optionText) {
            this.optionText = optionText;
            return this;
        }

        public Builder setEnableAnimation(boolean enableAnimation) {
            this.enableAnimation = enableAnimation;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Callback getCallback() {
            return callback;
        }

        public String getDoneTitle() {
            return doneTitle;
        }

        public String getOptionText() {
            return optionText;
        }

        public boolean isEnabledRandomOrder() {
            return enabledRandomOrder;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public boolean isEnablePinLayout() {
            return enablePinLayout;
        }

        public boolean isEnableAnimation() {
            return enableAnimation;
        }

        /**
         * Only stores this Builder; the public key is checked later, in initKeypad.
         */
        public SecureKeypad build() {
            SecureKeypad controller = new SecureKeypad();
            controller.setBuilder(this);
            return controller;
        }
    }

    public interface Callback {
        void onShow();

        void onLength(int code, int length);

        void onError(int code, String message);

        void onCompleted(String message);

        void onHide();

        void onOptionClick();
    }

    /**
     * Returns the offset added to the keypad's top margin. If the visible frame starts at 63 and
     * the content top is 0, the values differ and it returns 0 + 63 = 63; if both are 63, it
     * returns 63.
     */
    private int getStatusBarOffset(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop = window.findViewById(android.R.id.content).getTop();
        return (contentViewTop != statusBarHeight ? contentViewTop + statusBarHeight : contentViewTop);
    }

    /**
     * Wraps the encrypted PIN with the transaction id and a fixed envType; on a JSON error it
     * reports error 4 but still returns what was put so far.
     */
    private String buildEncData(String encData) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("transactionId", builder.getTransactionId());
            jsonObject.put("encData", encData);
            jsonObject.put("envType", "mobile");

        } catch (JSONException e) {
            builder.getCallback().onError(4, "Fail EncData");
        }
        return jsonObject.toString();
    }

    /**
     * Decodes the Base64 key, has PinCrypto turn the bytes into a key, casts it to RSAPublicKey
     * and returns its modulus as lowercase hex; any exception, a failed cast included, yields
     * null, which initKeypad reports as an invalid key.
     */
    private String toModulusHex(String publicKey) {
        String modulus = null;
        try {
            byte[] key = Base64.decode(publicKey, Base64.NO_WRAP);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) PinCrypto.x509KeyFromBytes(key);
            modulus = rsaPublicKey.getModulus().toString(16);
        } catch (GeneralSecurityException e) {

        } catch (Exception e) {

        }
        return modulus;
    }

    /**
     * Builds a new PinController and KeypadView, finishing any earlier controller, and wires the
     * buttons; it reports an error and returns false if the OS is older than Gingerbread or the
     * key gives no modulus.
     */
    private boolean initKeypad(View parent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            builder.getCallback().onError(2, "Not supported os version");
            return false;
        }
        if (pinController != null) pinController.onFinish();
        pinController = new PinController();
        keypadView = new KeypadView(parent.getContext());
        keypadView.setNumberKeyOnTouchListener(pinController);
        keypadView.setEnablePinLayout(builder.isEnablePinLayout());
        keypadView.setOptionButtonText(builder.getOptionText());
        // With no done title the done button is hidden and the result is delivered as soon as it
        // is encrypted; otherwise the button starts disabled.
        if (TextUtils.isEmpty(builder.getDoneTitle())) {
            keypadView.setDoneButtonVisibility(View.GONE);
        } else {
            keypadView.setDoneButtonText(builder.getDoneTitle());
            keypadView.setDoneButtonEnable(false);
        }
        String modulus = toModulusHex(builder.getPublicKey());
        if (TextUtils.isEmpty(modulus)) {
            builder.getCallback().onError(4, "Invalid public key");
            return false;
        }

        // The modulus is handed to PinController with the number buttons, which PinController then
        // handles.
        pinController.setupKeypad(modulus, keypadView.getNumberButtons(), builder.isEnabledRandomOrder());
        pinController.setListener(new PinController.Listener() {
            @Override
            public void onPinCountChanged(int pinCount) {
                // Done is enabled only at exactly maxLength digits, such as 6 of 6; onLength
                // always gets code 1.
                keypadView.setDoneButtonEnable(builder.getMaxLength() == pinCount);
                keypadView.updatePinIndicators(pinCount);
                builder.getCallback().onLength(1, pinCount);
            }

            @Override
            public void onPinEncrypted(String encrypted) {
                // Kept until the done button is pressed, then delivered by buttonClickListener.
                encryptedPin = buildEncData(encrypted);
                // without a done button the result is delivered right away
                if (TextUtils.isEmpty(builder.getDoneTitle())) {
                    builder.getCallback().onCompleted(encryptedPin);
                    encryptedPin = null;
                }
            }
        });
        // button tag types: 2 = back, 3 = done, 4 = exit
        keypadView.setBackButtonTag(new ButtonTag(2, null));
        keypadView.setBackButtonOnClickListener(pinController);
        keypadView.setDoneButtonTag(new ButtonTag(3, null));
        keypadView.setDoneButtonOnClickListener(buttonClickListener);
        keypadView.setExitButtonTag(new ButtonTag(4, null));
        keypadView.setExitButtonOnClickListener(buttonClickListener);
        keypadView.setOptionButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.getCallback().onOptionClick();
            }
        });
        return true;
    }

    /**
     * Unlike removeKeypad, this also finishes the PinController; it dereferences pinController, so
     * initKeypad must have run.
     */
    public void close() {
        shown = false;
        removeKeypad();
        pinController.onFinish();
    }

    /**
     * Updates the builder (used for the done-button check), the controller and the view together
     * so the three limits match.
     */
    public void setMaxLength(int maxLength) {
        builder.maxLength = maxLength;
        pinController.setMaxLength(maxLength);
        keypadView.setMaxLength(maxLength);
    }

    private class ButtonTag {
        int type;
        String text;

        public ButtonTag(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /**
     * With animation on, the keypad stays attached until the dismiss animation ends.
     */
    public void dismissView(View view) {
        if (builder.isEnableAnimation()) {
            animateDismiss(view);
        } else {
            removeKeypad();
        }
    }

    private void animateDismiss(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_dismiss_translate_alpha);


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeKeypad();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        keypadView.startAnimation(animation);
    }

    /**
     * Acts on the exit and done buttons by their ButtonTag type; the back button's clicks go to
     * PinController, and any other type is ignored.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ButtonTag buttonTag = (ButtonTag) view.getTag();
            switch (buttonTag.type) {
                case 4: // exit
                    dismissView(view);
                    break;
                case 3: // done
                    // Sends the stored result, which is null if nothing has been encrypted yet,
                    // then clears input; the button stays disabled until the count reaches
                    // maxLength again.
                    builder.getCallback().onCompleted(encryptedPin);
                    reset();
                    view.setEnabled(false);
                    break;
            }
        }
    };

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns false with no change if the keypad is already shown or initialisation fails; init
     * false reuses the existing view and controller, so the first call needs init true.
     */
    public boolean show(ViewGroup parent, boolean init, int maxlength, int x, int y, int width, int height) {
        if (isShown()) {
            return false;
        }
        if (init && initKeypad(parent) == false) return false;
        this.width = width;
        // The header is subtracted so PinController gets only the key area: a height of 700 with a
        // 100 px header gives 600.
        this.height = height - keypadView.getHeaderHeight();
        pinController.setKeypadSize(this.width, this.height);
        pinController.setMaxLength(maxlength);
        keypadView.setMaxLength(maxlength);
        builder.maxLength = maxlength;
        this.shown = true;
        // The overlay is created once, reused across shows, and added to the parent's root view.
        rootView = (ViewGroup) parent.getRootView();
        if (overlay == null) {
            overlay = new FrameLayout(parent.getContext());
            overlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false means this listener does not consume touches.
                    return false;
                }
            });
        }
        overlay.setBackgroundColor(Color.parseColor("#00000000"));
        // The overlay is added with a copy of the root view's own layout params.
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(rootView.getLayoutParams());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // The top margin adds the status-bar offset to y; the right and bottom margins reuse width
        // and height.
        layoutParams.setMargins(x,y+getStatusBarOffset(builder.getActivity()), width, height);
        overlay.addView(keypadView, layoutParams);
        rootView.addView(overlay, rootLayoutParams);

        // onShow fires when the show animation starts, or at once without animation.
        if (builder.isEnableAnimation()) {
            Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.anim_show_translate_alpha);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    builder.getCallback().onShow();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            keypadView.startAnimation(animation);
        } else {
            builder.getCallback().onShow();
        }



        return true;
    }

    /**
     * Clears input but keeps the keypad visible; pinController and keypadView must exist, so
     * initKeypad must have run.
     */
    public void reset() {
        encryptedPin = null;
        pinController.clearPin();
        keypadView.resetPinIndicators();
    }

    /**
     * The removal runs from the keypad view's message queue after the current UI work; the view
     * argument is not used.
     */
    public void closeLater(View view) {
        keypadView.post(new Runnable() {
            @Override
            public void run() {
                removeKeypad();
            }
        });

    }

    /**
     * Detaches the view from the overlay and the overlay from the root so a later show can add
     * them again; onHide fires on every call, even when nothing was attached.
     */
    public void removeKeypad() {
        shown = false;
        if (overlay != null) overlay.removeView(keypadView);
        if (rootView != null) rootView.removeView(overlay);

        builder.getCallback().onHide();
    }

    public boolean isShown() {
        return shown;
    }
}
