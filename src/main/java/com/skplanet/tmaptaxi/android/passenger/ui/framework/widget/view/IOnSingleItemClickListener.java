/*
 * Callback for a click on one item, given its view and its position.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view;

import android.view.View;

/**
 * ClassName   	: IOnSingleItemClickListener
 */
public interface IOnSingleItemClickListener {

    void onItemClick(View v, int position);
}
