/*
 * Asks a `MultiPageLoader` for the next page whenever a `RecyclerView` is scrolled while at its
 * vertical end. It also calls `onLeaveBottom` once each time the list scrolls away from the end.
 */
package com.skt.tmaptaxi.base.ui.widget.paging;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Cleared at the bottom and set after `onLeaveBottom`, so that callback fires once per
     * departure, including on the first scroll that is not at the end.
     */
    private boolean notified;
    private final MultiPageLoader loader;

    public PageScrollListener(MultiPageLoader multiPageLoader) {
        Intrinsics.checkParameterIsNotNull(multiPageLoader, "multiPageLoader");
        this.loader = multiPageLoader;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        // While a page is loading, neither callback fires and `notified` keeps its value.
        if (this.loader.isLoading()) {
            return;
        }

        // The end is reached when offset plus extent covers the range, e.g. offset 900 + extent
        // 100 >= range 1000; content shorter than the view meets this on any scroll.
        if(recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()){
            this.loader.loadNextPage();
            this.notified = false;
        } else if (!this.notified) {
            this.loader.onLeaveBottom();
            this.notified = true;
        }
    }
}
