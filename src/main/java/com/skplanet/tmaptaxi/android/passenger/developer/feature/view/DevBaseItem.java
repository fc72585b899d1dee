package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

/**
 * One row of a developer menu: an optional header above it, a title and a subtitle. Subclasses
 * override the click, the switch state and the decorations they need.
 */
public abstract class DevBaseItem {

    private final CharSequence header;
    private final CharSequence title;
    private final CharSequence subtitle;

    public DevBaseItem(CharSequence header, CharSequence title, CharSequence subtitle) {
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
    }

    public void onItemClick() {
    }

    public void onSwitchClick(boolean on) {
    }

    public boolean isSwitchOn() {
        return false;
    }

    /**
     * Whether the row flips its switch itself on a tap; otherwise the item refreshes the rows.
     */
    public boolean togglesOnClick() {
        return isToggle();
    }

    public CharSequence getHeader() {
        return header;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return true;
    }

    public CharSequence getValue() {
        return null;
    }

    public boolean isValueEnabled() {
        return true;
    }

    public boolean hasNextIcon() {
        return isArrow();
    }

    public boolean hasSwitch() {
        return isToggle();
    }

    public boolean isArrow() {
        return false;
    }

    public boolean isToggle() {
        return false;
    }
}
