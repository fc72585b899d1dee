package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

/**
 * Menu item that is shown with an arrow and never as a toggle. The click action comes from
 * anonymous subclasses that override onItemClick.
 */
public class DevArrowItem extends DevBaseItem {

    public DevArrowItem(CharSequence title, CharSequence desc, CharSequence extra) {
        super(title, desc, extra);
    }

    @Override
    public boolean isArrow() {
        return true;
    }

    @Override
    public boolean isToggle() {
        return false;
    }
}
