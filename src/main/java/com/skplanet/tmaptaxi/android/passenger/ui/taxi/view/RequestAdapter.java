package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemPassengerRequestIconBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skt.tmaptaxi.base.extension.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * RecyclerView.Adapter for PassengerRequestInfoModel icons (type 1: the selected ones) or checkable
 * rows (type 0: all candidates, a tap goes to the view model's selectItem).
 */
public final class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ViewModel viewModel;
    private final int type;

    /**
     * The waiting screen passes its screen width for the checkable rows; the rows are laid out by
     * their own layout, so it is not read here.
     */
    public RequestAdapter(ViewModel viewModel, int type, int width) {
        this(viewModel, type);
    }

    /**
     * The icon adapter of the riding screen, which needs no view model.
     */
    public RequestAdapter() {
        this(null, 1);
    }

    public RequestAdapter(ViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    /**
     * items holds all candidates; itemMap holds only the selected ones, keyed by their index in
     * items.
     */
    private List<PassengerRequestInfoModel> items = CollectionsKt.emptyList();
    /**
     * TreeMap keeps the selected models in ascending index order, which is the display order.
     */
    private final Map<Integer, PassengerRequestInfoModel> itemMap = new TreeMap<>();

    @Override
    public int getItemCount() {
        // Icons count the selected entries, rows every candidate.
        return type == 0 ? items.size() : itemMap.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        if (type == 0) {
            ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_passenger_request, parent, false);
            return new RecyclerView.ViewHolder(row.getRoot()) { };
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_passenger_request_icon, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026                   false)");
        return new IconViewHolder((ItemPassengerRequestIconBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (type == 0) {
            ViewDataBinding row = DataBindingUtil.getBinding(holder.itemView);
            PassengerRequestInfoModel model = items.get(position);
            row.setVariable(10, model);
            row.setVariable(4, itemMap.containsValue(model));
            row.setVariable(26, viewModel);
            row.executePendingBindings();
        } else if (holder instanceof IconViewHolder) {
            // Map values are copied to a list on every bind. A position past the end gives null
            // and binds nothing; a model with no small image binds a null url.
            PassengerRequestInfoModel model = CollectionsKt.getOrNull(CollectionsKt.toList(itemMap.values()), position);
            if (model != null) {
                String image = model.getSmallImage();
                if (image != null) {
                    ((IconViewHolder) holder).bindUrl(image);
                } else {
                    ((IconViewHolder) holder).binding.setVariable(31, null);
                    ((IconViewHolder) holder).binding.executePendingBindings();
                }
            }
        }
    }

    public final void setItems(List<PassengerRequestInfoModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // itemMap is not cleared, so earlier selections keep their old indices and models.
        this.items = items;
        notifyDataSetChanged();
    }

    public final void selectMatching(Function1<? super PassengerRequestInfoModel, Boolean> predicate) {
        Intrinsics.checkParameterIsNotNull(predicate, "predicate");
        // Nothing changes when no item matches. Selecting the same index again replaces its entry,
        // so a selection never appears twice.
        Integer index = ViewExtensionsKt.indexOrNullOf(items, predicate);
        if (index != null) {
            itemMap.put(index, items.get(index));
            notifyDataSetChanged();
        }
    }

    /**
     * Selects the first matching candidate, or unselects it when it is selected.
     */
    public final void toggleItem(Function1<? super PassengerRequestInfoModel, Boolean> predicate) {
        Integer index = ViewExtensionsKt.indexOrNullOf(items, predicate);
        if (index != null) {
            if (itemMap.remove(index) == null) {
                itemMap.put(index, items.get(index));
            }
            notifyDataSetChanged();
        }
    }

    public final Map<Integer, PassengerRequestInfoModel> getSelectedItems() {
        return itemMap;
    }

    public final void clearSelection() {
        itemMap.clear();
        notifyDataSetChanged();
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {

        private final ItemPassengerRequestIconBinding binding;

        public IconViewHolder(ItemPassengerRequestIconBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
        }

        public final void bindUrl(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            binding.setVariable(31, url);
            // Applied immediately so a recycled row shows the new url before it is drawn.
            binding.executePendingBindings();
        }
    }
}
