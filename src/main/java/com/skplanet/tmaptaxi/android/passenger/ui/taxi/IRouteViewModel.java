/*
 * One route option: its position, labels, route text as a StringBuilder, and a selected flag that
 * can be changed.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

public interface IRouteViewModel {

    int getPosition();

    String getTitle();

    String getSubtitle();

    StringBuilder getRouteText();

    boolean isSelected();
    void setSelected(boolean isSelected);

}
