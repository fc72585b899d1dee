/*
 * Builds the PIN keypad screen from the layout returned by getResourceLayout and keeps references
 * to its parts: eleven number labels, six PIN indicator dots, and the delete, done, exit and
 * option controls. The setters let outside code attach listeners, tags, text and colors without
 * touching the layout. setMaxLength chooses how many indicators are shown, and updatePinIndicators
 * fills them as the entered count changes. A single touch listener covers the whole keypad area
 * rather than each number button.
 */
package com.renvadex.securekeypad.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skplanet.keypad.R;

public class KeypadView extends BaseKeypadView {

    private int pinLength;
    private LinearLayout pinLayout;
    private LinearLayout deleteButton;
    private View exitButton;
    private TextView optionButton;
    private View keypadView;
    private Button doneButton;
    private TextView[] numberButtons;
    private View[] pinIndicators;

    public KeypadView(Context context) {
        super(context);
        // Relies on getMainLayout() returning the inflated layout by the time the constructor body
        // runs.
        initViews();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.view_keypad_skpay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void initViews() {

        keypadView = getMainLayout().findViewById(R.id.keypad);
        pinLayout = (LinearLayout) getMainLayout().findViewById(R.id.pin);

        // Only six indicators exist, which caps the PIN length this view can display.
        pinIndicators = new View[6];
        pinIndicators[0] = getMainLayout().findViewById(R.id.pin_index_0);
        pinIndicators[1] = getMainLayout().findViewById(R.id.pin_index_1);
        pinIndicators[2] = getMainLayout().findViewById(R.id.pin_index_2);
        pinIndicators[3] = getMainLayout().findViewById(R.id.pin_index_3);
        pinIndicators[4] = getMainLayout().findViewById(R.id.pin_index_4);
        pinIndicators[5] = getMainLayout().findViewById(R.id.pin_index_5);

        for (int i = 0; i < 6; i++) {
            pinIndicators[i].setVisibility(View.GONE);
        }

        // 숫자 버튼 초기화
        numberButtons = new TextView[11];
        numberButtons[0] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_0);
        numberButtons[1] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_1);
        numberButtons[2] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_2);
        numberButtons[3] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_3);
        numberButtons[4] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_4);
        numberButtons[5] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_5);
        numberButtons[6] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_6);
        numberButtons[7] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_7);
        numberButtons[8] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_8);
        numberButtons[9] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_9);
        numberButtons[10] = (TextView) getMainLayout().findViewById(R.id.skeypad_index_10);

        deleteButton = (LinearLayout) getMainLayout().findViewById(R.id.skeypad_delete);
        doneButton = (Button) getMainLayout().findViewById(R.id.skeypad_done);

        exitButton = getMainLayout().findViewById(R.id.iv_exit);
        optionButton = (TextView) getMainLayout().findViewById(R.id.tv_option);
        Typeface tf_s = null;
        Typeface tf_r = null;

        // Tries the "Fonts" asset folder first and, on any exception, retries the same bold and
        // regular number fonts from the lowercase "fonts" folder. A failure there is not caught.
        try {
            tf_s = Typeface.createFromAsset(getContext().getAssets(), "Fonts/eleven_street_only_bold_number.otf");
            tf_r = Typeface.createFromAsset(getContext().getAssets(), "Fonts/eleven_street_only_number.otf");
        } catch (Exception e) {
            tf_s = Typeface.createFromAsset(getContext().getAssets(), "fonts/eleven_street_only_bold_number.otf");
            tf_r = Typeface.createFromAsset(getContext().getAssets(), "fonts/eleven_street_only_number.otf");
        }

        // Every number label gets the bold font at 21 dip; the regular font goes to the notice and
        // option text.
        for (TextView numberButton : numberButtons) {
            numberButton.setTypeface(tf_s);
            numberButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        }

        TextView tv_notify = (TextView) getMainLayout().findViewById(R.id.tv_notify);
        tv_notify.setTypeface(tf_r);
        optionButton.setTypeface(tf_r);
    }

    public void setExitButtonOnClickListener(OnClickListener l) {
        exitButton.setOnClickListener(l);
    }

    public TextView[] getNumberButtons() {
        return numberButtons;
    }

    /**
     * Returns the declared layout height. This is a pixel size only when the layout fixes one;
     * MATCH_PARENT and WRAP_CONTENT come back as their negative constants.
     */
    public int getHeaderHeight() {
        return getMainLayout().findViewById(R.id.header).getLayoutParams().height;
    }

    /**
     * A null or empty text hides the option button, and any other text shows it.
     */
    public void setOptionButtonText(String text) {
        optionButton.setVisibility((!TextUtils.isEmpty(text)) ? (View.VISIBLE) : (View.GONE));
        optionButton.setText(text);
    }

    public void setExitButtonTag(Object o) {
        exitButton.setTag(o);
    }

    public void setOptionButtonOnClickListener(OnClickListener l) {
        optionButton.setOnClickListener(l);
    }

    public void setEnablePinLayout(boolean b) {
        pinLayout.setVisibility((b) ? (View.VISIBLE) : (View.GONE));
    }

    /**
     * The listener goes on the keypad container, so the pressed key must be worked out from touch
     * coordinates, not from individual button clicks.
     */
    public void setNumberKeyOnTouchListener(View.OnTouchListener onTouchListener) {
        keypadView.setOnTouchListener(onTouchListener);
    }

    /**
     * The "back" setters act on the delete button.
     */
    public void setBackButtonOnClickListener(View.OnClickListener onClickListener) {
        deleteButton.setOnClickListener(onClickListener);
    }

    public void setBackButtonTag(Object o) {
        deleteButton.setTag(o);
    }

    public void setDoneButtonOnClickListener(View.OnClickListener onClickListener) {
        doneButton.setOnClickListener(onClickListener);
    }

    public void setDoneButtonTag(Object tag) {
        doneButton.setTag(tag);
    }

    public void setDoneButtonVisibility(int visibility) {
        doneButton.setVisibility(visibility);
    }

    public void setDoneButtonEnable(boolean enable) {
        doneButton.setEnabled(enable);
    }

    public void setDoneButtonText(String text) {
        doneButton.setText(text);
    }

    public void setNumberButtonColor(int color) {
        for (TextView button : numberButtons) {
            button.setBackgroundColor(color);
        }
    }

    /**
     * maxLength must be between 0 and 6, since a larger value runs past pinIndicators. It first
     * hides all six and then shows the first maxLength, so a smaller second call also hides the
     * extras.
     */
    public void setMaxLength(int maxLength) {
        for (int i = 0; i < pinIndicators.length; i++) {
            pinIndicators[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < maxLength; i++) {
            pinIndicators[i].setVisibility(View.VISIBLE);
        }
        pinLength = maxLength;
    }

    /**
     * Only the first pinLength dots change. With pinLength 4 and a count of 2, dots 0 and 1 get
     * the red shape and dots 2 and 3 the plain one.
     */
    public void updatePinIndicators(int touchedPinCount) {
        for (int i = 0; i < pinLength; i++) {
            pinIndicators[i].setBackgroundResource(
                    (i < touchedPinCount) ? (R.drawable.round_red_bg_shape) : (R.drawable.round_bg_shape));
        }
    }

    public void resetPinIndicators() {
        for (int i = 0; i < pinIndicators.length; i++) {
            // Resets all six dots, including hidden ones, not just the first pinLength.
            pinIndicators[i].setBackgroundResource(R.drawable.round_bg_shape);
        }
    }
}
