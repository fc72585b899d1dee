package com.renvadex.securekeypad.data;

/**
 * Keypad settings read from the page's show request (skeypad://show?metadata=...).
 */
public class KeypadConfig {
    public boolean initialize;
    public String transactionId;
    public String publicKey;
    public String doneTitle;
    public String optionText;
    public int maxLength;
    public boolean enabledRandomOrder;
    public boolean enabledPinLayout;
    public boolean enableAnimation;
    public KeypadBounds bounds;

    /** Position and size of the keypad, in dp. */
    public static class KeypadBounds {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
