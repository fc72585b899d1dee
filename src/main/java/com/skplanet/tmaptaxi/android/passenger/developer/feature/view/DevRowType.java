package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

/**
 * The ordinals serve as adapter view type ids. Reordering or adding constants changes the ids and
 * the view type count.
 */
public enum DevRowType {
        /** Header Row */
        HEADER_ROW,

        /** Normal Row */
        NORMAL_ROW;
}
