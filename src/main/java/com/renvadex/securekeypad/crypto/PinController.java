/*
 * Connects the keypad views to a PinState session and reports progress to a Listener. setupKeypad
 * must run first: it creates the PinState that the touch, click and clear handlers all use, and it
 * labels the buttons. Each ACTION_DOWN outside the blank key is stored as an encrypted coordinate,
 * and the new count is sent to the listener. Once the count reaches maxLength, the whole encrypted
 * payload is dispatched. A click removes the last stored touch.
 */
package com.renvadex.securekeypad.crypto;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class PinController implements View.OnClickListener, View.OnTouchListener {
    public interface Listener {
        void onPinCountChanged(int count);
        void onPinEncrypted(String encryptedPin);
    }

    /**
     * Screen size of the keypad area, set by setKeypadSize and passed to PinState on every touch
     * to scale coordinates and locate the blank key.
     */
    private int width, height;
    private PinState pinState;
    private int maxLength;
    private Listener listener;

    public void onFinish() {
    }

    public void dispatchPinCount(int count) {
        if (listener != null) {
            listener.onPinCountChanged(count);
        }
    }

    public void setKeypadSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatchPinEncrypted(String encryptedPin) {
        if (listener != null) {
            this.listener.onPinEncrypted(encryptedPin);
        }
    }

    public void setupKeypad(String keyInHex, TextView[] buttons, boolean useShuffle) {
        pinState = new PinState();
        pinState.initialize(keyInHex, useShuffle);

        // 변환된 글자 values
        int[] values = pinState.getDigits();
        int value = 0;

        // value advances only on visible buttons, so the digits fill the rest in order. With
        // blankIndex 2, buttons 0 and 1 show values[0] and values[1], button 2 is hidden and
        // button 3 shows values[2]. Eleven buttons minus one blank use all ten digits.
        for (int i = 0; i < buttons.length; i++) {
            // 빈 키 처리
            if (pinState.getBlankIndex() == i) {
                buttons[i].setVisibility(View.INVISIBLE);
                continue;
            }

            // 그 외의 키는 글자 설정
            if (buttons[i] instanceof TextView) {
                buttons[i].setText(String.valueOf(values[value]));
            }
            value++;
        }
    }

    /**
     * Always returns true, so the view keeps receiving the gesture, but only ACTION_DOWN adds a
     * touch. With the default maxLength of 0, every press stops at the first check.
     */
    public boolean handleTouch(View keypadView, int width, int height, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 최대 길이 넘어서는 경우는 무시
            if (pinState.getTouchCount() >= maxLength) {
                return true;
            }

            // 블랭크 키 무시
            if (pinState.isInBlankKey(width, height, event.getX(), event.getY())) {
                return true;
            }

            // 기준 해상도 좌표로 터치 기록
            pinState.recordTouch(width, height, event.getX(), event.getY());
            dispatchPinCount(pinState.getTouchCount());

            // 최대 길이에 도달하면 암호화 결과 전달
            if (pinState.getTouchCount() >= maxLength) {
                dispatchPinEncrypted(pinState.getEncryptedPin());
            }
        }
        return true;
    }

    public void clearPin() {
        pinState.clear();
        dispatchPinCount(pinState.getTouchCount());
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void onClick(View view) {
        pinState.undo();
        dispatchPinCount(pinState.getTouchCount());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(view, width, height, motionEvent);
    }
}
