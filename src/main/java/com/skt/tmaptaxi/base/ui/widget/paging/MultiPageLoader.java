/*
 * Callbacks a scrolling list uses to check loading, fetch more pages and report leaving the
 * bottom.
 */
package com.skt.tmaptaxi.base.ui.widget.paging;

public interface MultiPageLoader {
    boolean isLoading();

    void loadNextPage();

    void onLeaveBottom();
}
