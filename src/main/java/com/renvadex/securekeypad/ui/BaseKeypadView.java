/*
 * Inflates the layout its subclass names and adds it as the only child of this FrameLayout,
 * keeping a reference for getMainLayout. getResourceLayout runs inside this constructor, before
 * the subclass's own field initializers, so it must not depend on subclass fields.
 */
package com.renvadex.securekeypad.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A keypad view that shows the layout its subclass names in getResourceLayout().
 */
public abstract class BaseKeypadView extends FrameLayout {
    private final View mainLayout;

    public BaseKeypadView(Context context) {
        super(context);
        // With attachToRoot false, inflate returns the inflated view itself and still uses this
        // parent's layout params. addView then attaches it.
        mainLayout = LayoutInflater.from(context).inflate(getResourceLayout(), this, false);
        addView(mainLayout);
    }

    protected abstract int getResourceLayout();

    public View getMainLayout() {
        return mainLayout;
    }
}
