package com.renvadex.securekeypad.data;

/**
 * One key cell of the keypad grid, in pixels of the reference resolution.
 */
public class KeyBounds {
    public int x;
    public int y;
    public int width;
    public int height;

    public KeyBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
