package com.skt.tmaptaxi.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager indicator view of the card selection layout; nothing sets it up, so it shows nothing.
 */
public class SimplePagerIndicator extends View {

    public SimplePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
