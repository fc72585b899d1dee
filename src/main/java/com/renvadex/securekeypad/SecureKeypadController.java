/*
 * Shows a SecureKeypad inside a caller's container and passes its events on to a listener the
 * caller supplies. create makes an instance for an activity. show stores the listener and posts
 * the layout work to the container. That work converts the container's bounds to dp, caps the
 * width, builds a new keypad and shows it at those bounds converted back to pixels. dismiss
 * removes the keypad on a later frame, while hide only clears the entered digits.
 */
package com.renvadex.securekeypad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renvadex.securekeypad.core.SecureKeypad;
import com.renvadex.securekeypad.data.KeypadConfig;
import com.renvadex.securekeypad.data.SKeypadInitData;

public class SecureKeypadController {
    private Activity activity;
    private SecureKeypad keypad;
    private final int maxWidth = 640;
    private SecureKeypadListener listener;
    private boolean showPending;
    /**
     * Passes each keypad event to the listener stored by the latest accepted show, and drops the
     * code from onLength; it dereferences listener directly, so events are expected only after
     * show.
     */
    SecureKeypad.Callback callback =new SecureKeypad.Callback(){

        @Override
        public void onShow() {
            listener.onShow();
        }

        @Override
        public void onLength(int code,int length) {
            listener.onLength(length);
        }

        @Override
        public void onError(int code, String message) {
            listener.onError(code,message);
        }

        @Override
        public void onCompleted(String encData) {
            listener.onCompleted(encData);
        }

        @Override
        public void onHide() {
            listener.onHide();
        }

        @Override
        public void onOptionClick() {
            listener.onOptionClick();
        }
    };
    public interface SecureKeypadListener{
        void onShow();
        void onLength(int length);
        void onError(int errorCode,String errorMsg);
        void onCompleted(String encData);
        void onHide();
        void onOptionClick();
    }
    private SecureKeypadController(Activity activity){
        this.activity = activity;

    }
    public static SecureKeypadController create(Activity activity){
         return new SecureKeypadController(activity);
    }

    /**
     * Multiplies by densityDpi/160 and truncates; at 480 dpi, 10 dp gives 30 px.
     */
    public int dpToPx(float dp) {
        return (int) (dp * ((float) activity.getResources().getDisplayMetrics().densityDpi / 160f));
    }
    /**
     * The removal is posted through the keypad view, so the keypad stays until that runnable runs;
     * closeLater does not use the fresh View passed here.
     */
    public void dismiss(){
        if(keypad!=null){
            keypad.closeLater(new View(activity));
        }
    }
    public void show(final ViewGroup viewGroup,final int maxLength,final SKeypadInitData initDat
            ,final boolean enableAnimation,final SecureKeypadListener listener){
        // A show call while the keypad is visible or about to be shown is ignored, and the earlier
        // listener stays in place.
        if(showPending || (keypad!=null && keypad.isShown())) {
            return;
        }
        // Set before posting, so a second show in the same frame is rejected; it is cleared as
        // soon as the posted runnable starts.
        showPending = true;
        this.listener = listener;
        // The bounds are read in a later turn of the UI thread, not inside show itself.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                showPending = false;
                float webHeight = pxToDp(viewGroup.getHeight());
                KeypadConfig.KeypadBounds keypadSize = new KeypadConfig.KeypadBounds();
                keypadSize.x = 0;
                keypadSize.y = (int) pxToDp(viewGroup.getY());
                keypadSize.width = (int) pxToDp(viewGroup.getWidth());
                keypadSize.height = (int) webHeight;
                // wider containers get a centered keypad of maxWidth
                if (keypadSize.width > maxWidth) {
                    // Example: an 800 dp container gives x = (800 - 640) / 2 = 80 and width = 640.
                    keypadSize.x = (keypadSize.width - maxWidth) / 2;
                    keypadSize.width = maxWidth;
                }



                keypad = new SecureKeypad.Builder(activity)
                        .setCallback(callback)
                        .setPublicKey(initDat.publicKey)
                        .setEnabledRandomOrder(false)
                        .setEnablePinLayout(false)
                        .setEnableAnimation(enableAnimation)
                        .setTransactionId(initDat.transactionId)
                        .build();


                // Bounds go back to pixels after two truncating conversions, so an edge can move
                // by a pixel; init is true because a new keypad is built for each accepted show.
                keypad.show(viewGroup,true,maxLength,dpToPx(keypadSize.x) , dpToPx(keypadSize.y), dpToPx(keypadSize.width), dpToPx(keypadSize.height));
            }
        });

    }

    /**
     * The inverse of dpToPx without truncation; at 480 dpi, 30 px gives 10 dp.
     */
    public float pxToDp(float px) {
        return px / ((float) activity.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Clears the entered digits and indicators but leaves the keypad on screen.
     */
    public void hide(){
        if(keypad!=null)keypad.reset();
    }
}
