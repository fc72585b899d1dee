/*
 * Registers a scroll listener on a RecyclerView that runs the given block whenever scrolling
 * enters the dragging state, that is, when a touch drag of the list begins. Each call adds another
 * listener, so calling it twice runs both blocks.
 */
package com.skt.tmaptaxi.base.ui.extensions;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecyclerExtensionsKt
{
    public static final void setOnDragListener(@NotNull final RecyclerView $this$setOnDragListener, @NotNull final Function0<Unit> block)
    {
        Intrinsics.checkParameterIsNotNull($this$setOnDragListener, "$this$setOnDragListener");
        Intrinsics.checkParameterIsNotNull(block, "block");
        $this$setOnDragListener.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState)
            {
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // Only the transition into SCROLL_STATE_DRAGGING counts, so the block runs once
                // per drag. Settling after a fling, and idle, are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) block.invoke();
            }
        });
    }
}
