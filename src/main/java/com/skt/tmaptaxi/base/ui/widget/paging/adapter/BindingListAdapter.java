/*
 * Shows a list of `DataSetItem` rows in a `RecyclerView` through data binding. Each row pairs a
 * `ViewType` with an object, and the `ViewType`'s int is used both as the row's view type and as
 * the layout inflated for it. Every holder is bound with the shared `ViewModel` and its row's
 * object, under the adapter's lifecycle owner. `updateItems` replaces the rows, either with a full
 * refresh or with a `DiffUtil` diff against the old rows. The optional filters can override how
 * that diff matches rows. `Builder` assembles row lists to pass in.
 */
package com.skt.tmaptaxi.base.ui.widget.paging.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaptaxi.base.ui.widget.paging.holder.BindingViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BindingListAdapter extends RecyclerView.Adapter {

    private final LifecycleOwner lifecycleOwner;
    private final List<DataSetItem> items;
    private final ViewModel viewModel;
    /**
     * Null until set; when set and it returns non-null, its answer decides `areContentsTheSame`.
     */
    private kotlin.jvm.functions.Function1<? super Pair<DataSetItem, DataSetItem>, Boolean> contentsTheSameFilter;
    /**
     * Null until set; when set and it returns non-null, its answer decides `areItemsTheSame` for
     * rows of equal view type.
     */
    private kotlin.jvm.functions.Function1<? super Pair<DataSetItem, DataSetItem>, Boolean> itemsTheSameFilter;

    public BindingListAdapter(LifecycleOwner lifecycleOwner, ViewModel viewModel) {
        super();

        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");

        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        // The adapter owns this list; `updateItems` copies the given rows into it rather than
        // keeping the caller's list.
        this.items = new ArrayList<>();
    }

    /**
     * `viewType` is handed to `DataBindingUtil.inflate` as a layout resource id, so every
     * `ViewType` must return a data-bound layout id. Passing `false` leaves attaching the view to
     * the `RecyclerView`. The lifecycle owner is set so lifecycle-aware bindings in the layout
     * update with it.
     */
    public BindingViewHolder createBindingHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
    
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                viewType,
                parent,
                false
        );
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026 viewType, parent, false)");
        binding.setLifecycleOwner(this.lifecycleOwner);
        return new BindingViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // The row's object may be null; it is bound as is, next to the shared view model.
        Object item = items.get(position).getItem();
        holder.bind(viewModel, item);
    }

    @Override
    public final int getItemViewType(int position) {
        // This value reaches `onCreateViewHolder` and becomes the layout id inflated there.
        return items.get(position).getViewType().getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Scans the rows in order, comparing each wrapped object with `equals` semantics. It returns
     * the first match, so for rows `[A, B, A]` searching `A` gives 0, and it returns -1 when
     * nothing matches.
     */
    public final int indexOfItem(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        int index = 0;
        for (DataSetItem dataSetItem : this.items) {
            if (Intrinsics.areEqual(dataSetItem.getItem(), item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final void updateItems(List<DataSetItem> list, boolean enforceRefresh) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        // A forced refresh skips diffing and redraws every row without move or change animations.
        if (enforceRefresh) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        } else {
            // The diff must run before the list is cleared, because `DiffCallback` reads
            // `this.items` directly. `calculateDiff` finishes its comparisons within this call.
            DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new DiffCallback(this.items, list));
            Intrinsics.checkExpressionValueIsNotNull(calculateDiff, "DiffUtil.calculateDiff(diffUtilCallback)");
            // The rows are replaced before the updates are dispatched, so `getItemCount` and
            // binding already see the new rows when the `RecyclerView` applies the changes.
            this.items.clear();
            this.items.addAll(list);
            calculateDiff.dispatchUpdatesTo(this);
        }
    }

    /**
     * Always takes the diff path, so unchanged rows keep their views and changes animate.
     */
    public final void submitItems(List<DataSetItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        updateItems(list, false);
    }

    /**
     * The filter receives `(old, new)` row pairs and is only asked once their view types are
     * equal.
     */
    public final void setItemsTheSameFilter(kotlin.jvm.functions.Function1<? super Pair<DataSetItem, DataSetItem>, Boolean> invoker) {
        Intrinsics.checkParameterIsNotNull(invoker, "invoker");

        this.itemsTheSameFilter = invoker;
    }

    public final void setContentsTheSameFilter(kotlin.jvm.functions.Function1<? super Pair<DataSetItem, DataSetItem>, Boolean> invoker) {
        Intrinsics.checkParameterIsNotNull(invoker, "invoker");

        this.contentsTheSameFilter = invoker;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((BindingViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    /**
     * Implementations return a layout resource id, which doubles as the `RecyclerView` view type.
     */
    public interface ViewType {
        int getViewType();
    }

    /**
     * Two rows are equal when both the view type and the wrapped object are equal; a null object
     * counts as equal to another null.
     */
    public static final class DataSetItem {

        private final ViewType viewType;
        private Object item;

        public DataSetItem(ViewType viewType, Object item) {
            Intrinsics.checkParameterIsNotNull(viewType, "viewType");
            this.viewType = viewType;
            this.item = item;
        }

        public final ViewType getViewType() {
            return this.viewType;
        }

        public final Object getItem() {
            return this.item;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DataSetItem) {
                    DataSetItem item = (DataSetItem) obj;
                    if (Intrinsics.areEqual(this.viewType, item.viewType) && Intrinsics.areEqual(this.item, item.item)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ViewType type = this.viewType;
            int itemHash = 0;
            // The hash is `31 * hash(viewType) + hash(item)`, with 0 for a null item; e.g. type
            // hash 2 and item hash 5 give 67.
            int hashCode = (type != null ? type.hashCode() : 0) * 31;
            Object item = this.item;
            if (item != null) {
                itemHash = item.hashCode();
            }
            return hashCode + itemHash;
        }

        @Override
        public String toString() {
            return "DataSetItem(viewType=" + this.viewType + ", item=" + this.item + ")";
        }


    }

    /**
     * Inner class so it can read the adapter's two filter fields at diff time.
     */
    public final class DiffCallback extends DiffUtil.Callback {

        private final List<DataSetItem> newItems;
        private final List<DataSetItem> oldItems;

        public DiffCallback(List<DataSetItem> oldList, List<DataSetItem> newList) {
            super();

            Intrinsics.checkParameterIsNotNull(oldList, "oldList");
            Intrinsics.checkParameterIsNotNull(newList, "newList");

            this.oldItems = oldList;
            this.newItems = newList;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DataSetItem oldItem = this.oldItems.get(oldItemPosition);
            DataSetItem newItem = this.newItems.get(newItemPosition);

            // Rows of different view types are never treated as the same row, whatever the filter
            // would say.
            if (!Intrinsics.areEqual(oldItem.getViewType(), newItem.getViewType())) {
                return false;
            }
            Boolean filtered = null;
            if (itemsTheSameFilter != null) {
                filtered = itemsTheSameFilter.invoke(TuplesKt.to(oldItem, newItem));
            }
            // 필터 결과가 없으면 같은 인스턴스인지로 판단
            return filtered != null ? filtered : oldItem.getItem() == newItem.getItem();
        }

        /**
         * `DiffUtil` calls this only for pairs that `areItemsTheSame` matched. Without a filter
         * answer, the wrapped objects are compared with null-safe `equals`, so an equal but new
         * instance counts as unchanged.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DataSetItem oldItem = this.oldItems.get(oldItemPosition);
            DataSetItem newItem = this.newItems.get(newItemPosition);

            if (contentsTheSameFilter != null) {
                Boolean filtered = contentsTheSameFilter.invoke(TuplesKt.to(oldItem, newItem));
                if (filtered != null) {
                    return filtered;
                }
            }
            return Intrinsics.areEqual(oldItem.getItem(), newItem.getItem());
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }
    }

    /**
     * Collects rows in the order they are added, for `submitItems` or `updateItems`.
     */
    public static final class Builder {

        private final List<DataSetItem> items;

        public Builder() {
            this.items = new ArrayList<>();
        }

        private Builder addDataSetItem(DataSetItem dataSetItem) {
            this.items.add(dataSetItem);
            return this;
        }

        /**
         * For example, mask 3 adds a row with a null item while mask 1 keeps the given item; only
         * the value-2 bit of `mask` is checked, and `marker` is ignored.
         */
        public static Builder addItem$default(Builder builder, ViewType viewType, Object item, int mask, Object marker) {
            // When bit 2 of mask is set, item is replaced with null before the item is added.
            if ((mask & 2) != 0) {
                item = null;
            }
            return builder.addItem(viewType, item);
        }

        public final Builder addItem(ViewType viewType, Object item) {
            Intrinsics.checkParameterIsNotNull(viewType, "viewType");
            addDataSetItem(new DataSetItem(viewType, item));
            return this;
        }

        /**
         * Wraps every element in its own row under the same view type, keeping list order. An
         * empty list adds nothing.
         */
        public final Builder addItem(ViewType viewType, List<? extends Object> items) {
            Intrinsics.checkParameterIsNotNull(viewType, "viewType");
            Intrinsics.checkParameterIsNotNull(items, "items");

            Iterable source = items;
            Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

            for (Object item : source) {
                mapped.add(new DataSetItem(viewType, item));
            }

            this.items.addAll((List) mapped);
            return this;
        }

        /**
         * Returns the builder's own list, so rows added afterwards also show up in it.
         */
        public final List<DataSetItem> getItems() {
            return this.items;
        }
    }
}
