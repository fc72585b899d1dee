package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
 * RecyclerView.Adapter for PassengerRequestInfoModel icons
 */
public final class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
        // The count is the number of selected entries, not the size of items.
        return itemMap.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_passenger_request_icon, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026                   false)");
        return new IconViewHolder((ItemPassengerRequestIconBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof IconViewHolder) {
            // Map values are copied to a list on every bind. A position past the end gives null
            // and binds nothing, as does a model with no small image.
            PassengerRequestInfoModel model = CollectionsKt.getOrNull(CollectionsKt.toList(itemMap.values()), position);
            if (model != null) {
                String image = model.getSmallImage();
                if (image != null) {
                    ((IconViewHolder) holder).bindUrl(image);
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
