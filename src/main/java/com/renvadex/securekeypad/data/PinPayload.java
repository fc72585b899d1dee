package com.renvadex.securekeypad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What a PIN entry sends: the encrypted keypad settings, blank keys and touches.
 */
public class PinPayload {
    public String settings;
    public List<String> blankKeys = new ArrayList<>();
    public List<String> touches = new ArrayList<>();

    /** The grid and the digit order on it, in the reference resolution. */
    public static class KeypadSettings {
        public int rows;
        public int cols;
        public int width;
        public int height;
        public int[] digits;

        public KeypadSettings(int rows, int cols, int width, int height, int[] digits) {
            this.rows = rows;
            this.cols = cols;
            this.width = width;
            this.height = height;
            this.digits = digits;
        }
    }

    /** One touch, in the reference resolution. */
    public static class Touch {
        public float x;
        public float y;

        public Touch(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
