/*
 * Callback for a click on an item inside a group, given both the group and child positions.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view;

import android.view.View;

/**
 * ClassName   	: IOnGroupItemClickListener
 */
public interface IOnGroupItemClickListener {

    void onGroupItemClick(View v, int groupPosition, int childPosition);
}
