/*
 * Callback for a pager item click, receiving the item's URL string.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view;

/**
 * ClassName   	: IOnPagerItemClickListener
 */
public interface IOnPagerItemClickListener {

    void onPagerItemClick(String url);
}
