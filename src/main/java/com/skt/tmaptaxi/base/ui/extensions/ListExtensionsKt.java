/*
 * Null-safe emptiness check: true only for a non-null list with at least one element. Both null
 * and empty give false.
 */
package com.skt.tmaptaxi.base.ui.extensions;

import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.List;

public final class ListExtensionsKt
{
    public static final <T> boolean isNotEmpty(@Nullable List<? extends T> $this$isNotEmpty)
    {
        Collection collection = $this$isNotEmpty;
        return !(collection == null || collection.isEmpty());
    }

    public ListExtensionsKt()
    {
    }
}
