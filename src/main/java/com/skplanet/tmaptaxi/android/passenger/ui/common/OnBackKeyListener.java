/*
 * Single-method callback invoked on a back-key press, returning a boolean.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.common;

public interface OnBackKeyListener {
    boolean onBackKeyPressed();
}
