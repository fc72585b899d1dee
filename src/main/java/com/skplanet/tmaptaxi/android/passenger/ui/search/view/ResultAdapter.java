/*
 * Feeds a RecyclerView of search results as a flat list of main and sub rows, followed by one
 * extra row that always sits at the end and shows or hides a loading indicator. getItemViewType
 * picks type 0, 1 or 2 from the position and the row's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder pushes the navigation view model, the position and the row
 * into the holder. clear, appendItems and replaceItems swap the result list, and each then sends
 * the matching change notifications. showLoading and hideLoading flip the search-active flag in
 * the shared ResultViewModel and rebind the trailing row.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchLoadingBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchMainResultBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchSubResultBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.ResultViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final ResultAdapter.Companion companion = new ResultAdapter.Companion((DefaultConstructorMarker)null);
    private final NavigationViewModel navigationViewModel;
    private final ResultViewModel resultViewModel;
    /**
     * Never null: it starts empty and is only replaced, by clear, appendItems or replaceItems. Its
     * size is one less than getItemCount, because the last adapter position belongs to the loading
     * row.
     */
    private List<? extends ResultModel> items;

    /**
     * Indexes the results directly, so the loading row's position, getItemCount() - 1, is out of
     * range and throws.
     */
    public final ResultModel getItem(int position) {
        return this.items.get(position);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * Leaves only the loading row, and its loader then binds hidden because the list is empty.
     */
    public final void clear() {
        this.items = CollectionsKt.emptyList();
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object holder;
        switch (viewType) {
            case 0: {
                ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_main_result, parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(…                   false)");
                ItemSearchMainResultBinding mainBinding = (ItemSearchMainResultBinding)viewBinding;
                holder = new ResultAdapter.MainViewHolder(mainBinding);
                break;
            }
            case 1: {
                ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_sub_result, parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(…                   false)");
                ItemSearchSubResultBinding subBinding = (ItemSearchSubResultBinding)viewBinding;
                holder = new ResultAdapter.SubViewHolder(subBinding);
                break;
            }
            default: {
                ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_loading, parent, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(…                   false)");
                ItemSearchLoadingBinding loadingBinding = (ItemSearchLoadingBinding)viewBinding;
                holder = new ResultAdapter.LoadingViewHolder(loadingBinding);
            }
        }

        return (RecyclerView.ViewHolder)holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ResultAdapter.MainViewHolder) {
            ResultAdapter.MainViewHolder mainHolder = (ResultAdapter.MainViewHolder)holder;
            mainHolder.bindViewModel(this.navigationViewModel);
            mainHolder.bindPosition(position);
            mainHolder.bindResult(this.items.get(position));
        } else if (holder instanceof ResultAdapter.SubViewHolder) {
            ResultAdapter.SubViewHolder subHolder = (ResultAdapter.SubViewHolder)holder;
            subHolder.bindViewModel(this.navigationViewModel);
            subHolder.bindPosition(position);
            subHolder.bindResult(this.items.get(position));
        } else if (holder instanceof ResultAdapter.LoadingViewHolder) {
            ResultAdapter.LoadingViewHolder loadingHolder = (ResultAdapter.LoadingViewHolder)holder;
            // Shown only when more pages exist, no search is active and at least one result is
            // listed. For example, after clear() it stays hidden even when hasNext is true.
            boolean showLoader = this.resultViewModel.isHasNext() && !this.resultViewModel.isSearchActive() && !((Collection)this.items).isEmpty();
            loadingHolder.bindLoading(showLoader);
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == this.items.size()) {
            viewType = 2;
        } else {
            ResultModel item = this.items.get(position);
            if (item instanceof ResultModel.MainPoi) {
                viewType = 0;
            } else {
                viewType = 1;
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return this.items.size() + 1;
    }

    public final void appendItems(List<? extends ResultModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Read before the list grows, so this counts the old results plus the trailing row. For
        // example, 5 items gives 6, and appending 3 then passes (5) and (5, 3).
        int prevSize = this.getItemCount();
        // Builds a fresh list from the old and new results, so neither the previous list nor the
        // argument is modified.
        List addedItems = new ArrayList();
        addedItems.addAll(this.items);
        addedItems.addAll(items);
        this.items = addedItems;
        // prevSize - 1 was the loading row's position. That row is marked changed, and the new
        // rows are inserted starting there, which moves the loading row to the new end. An empty
        // argument inserts nothing but still rebinds that row.
        this.notifyItemChanged(prevSize - 1);
        this.notifyItemRangeInserted(prevSize - 1, items.size());
    }

    public final void replaceItems(List<? extends ResultModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Includes the trailing row. Going from 10 items to 4 gives prevSize 11 and newSize 4, so
        // (4, 6) is passed below.
        int prevSize = this.getItemCount();
        int newSize = items.size();
        // Keeps the caller's list itself rather than a copy.
        this.items = items;
        // Only the size difference is reported as removed or inserted. Growing from 2 items to 5
        // gives prevSize 3 and inserts (2, 3); equal sizes skip both branches.
        if (prevSize - 1 > newSize) {
            this.notifyItemRangeRemoved(newSize, prevSize - 1 - newSize);
        } else if (newSize > prevSize - 1) {
            this.notifyItemRangeInserted(prevSize - 1, newSize - (prevSize - 1));
        }

        // Every row up to and including the loading row is then rebound, because a position may
        // now hold a different result.
        this.notifyItemRangeChanged(0, newSize + 1);
    }

    /**
     * Sets the shared flag before rebinding the last row, so the loader condition in
     * onBindViewHolder reads the new value. While the flag is set, that condition is false.
     */
    public final void showLoading() {
        this.resultViewModel.setSearchActive(true);
        this.notifyItemChanged(this.getItemCount() - 1);
    }

    /**
     * Clears the flag and rebinds the last row, so the loader can show again if more pages exist
     * and results are listed.
     */
    public final void hideLoading() {
        this.resultViewModel.setSearchActive(false);
        this.notifyItemChanged(this.getItemCount() - 1);
    }

    /**
     * Both view models are read at bind time, so later changes to their state appear on the next
     * rebind.
     */
    public ResultAdapter(NavigationViewModel navigation, ResultViewModel result) {
        super();
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(result, "result");
        this.navigationViewModel = navigation;
        this.resultViewModel = result;
        this.items = CollectionsKt.emptyList();
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        private final ItemSearchLoadingBinding binding;

        /**
         * executePendingBindings applies the value at once, so the row is already correct when
         * RecyclerView lays it out in the same pass.
         */
        public final void bindLoading(boolean isLoading) {
            this.binding.setVariable(11, isLoading);
            this.binding.executePendingBindings();
        }

        public LoadingViewHolder(ItemSearchLoadingBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Makes the same three binding calls as MainViewHolder, against the sub-result layout's
     * binding, and each setter applies its value immediately.
     */
    public static final class SubViewHolder extends RecyclerView.ViewHolder {

        private final ItemSearchSubResultBinding binding;

        public final void bindViewModel(ViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.binding.setVariable(19, viewModel);
            this.binding.executePendingBindings();
        }

        public final void bindPosition(int position) {
            this.binding.setVariable(24, position);
            this.binding.executePendingBindings();
        }

        public final void bindResult(ResultModel result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.binding.setVariable(22, result);
            this.binding.executePendingBindings();
        }

        public SubViewHolder(ItemSearchSubResultBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    /**
     * Binds a main-result row. The view model, position and result are separate binding variables,
     * and onBindViewHolder sets all three on every bind.
     */
    public static final class MainViewHolder extends RecyclerView.ViewHolder {

        private final ItemSearchMainResultBinding binding;

        public final void bindViewModel(ViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.binding.setVariable(19, viewModel);
            this.binding.executePendingBindings();
        }

        public final void bindPosition(int position) {
            this.binding.setVariable(24, position);
            this.binding.executePendingBindings();
        }

        public final void bindResult(ResultModel result) {
            Intrinsics.checkNotNullParameter(result, "result");
            this.binding.setVariable(22, result);
            this.binding.executePendingBindings();
        }

        public MainViewHolder(ItemSearchMainResultBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    private static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
