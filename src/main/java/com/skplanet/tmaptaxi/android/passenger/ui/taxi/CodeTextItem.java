package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

/**
 * A choice shown as text and sent as its code (a cancel reason).
 */
public class CodeTextItem {
    private final String code;
    private final String text;

    public CodeTextItem(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
