/*
 * Abstract base that adds nothing to NestedScrollView.OnScrollChangeListener, so subclasses must
 * still implement onScrollChange.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import androidx.core.widget.NestedScrollView;

public abstract class NestedScrollViewScrollListener implements NestedScrollView.OnScrollChangeListener {

}
