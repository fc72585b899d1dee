/*
 * Base class for switch rows. It shows a switch instead of the next icon, and a tap on the item
 * area calls onSwitchClick with the opposite of isSwitchOn.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

public class DevSwitchSettingsItem extends DevBaseItem {

    public DevSwitchSettingsItem(CharSequence header, CharSequence title, CharSequence subTitle) {
        super(header, title, subTitle);
    }

    @Override
    public void onItemClick() {
        onSwitchClick(!isSwitchOn());
    }

    @Override
    public boolean hasNextIcon() {
        return false;
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }
}
