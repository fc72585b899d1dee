/*
 * Feeds a RecyclerView with PlaceModel rows, each inflated from item_search_history_poi and bound
 * through data binding to the place, its position, its checked flag and the two view models given
 * to the constructor. The rows are replaced whole by setItems or pruned by filterItems. Checked
 * rows are tracked apart from the rows in a position-keyed map: toggleCheck, toggleAll and
 * clearChecks change it, and onBindViewHolder reads it back. Every change ends with a RecyclerView
 * notify call so the affected rows are rebound.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchHistoryPoiBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.PlaceModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 장소 리스트 어댑터 클래스
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both view models are bound into every row; they are typed as plain ViewModel, and
     * PlaceViewHolder picks the binding variable by testing for NavigationViewModel.
     */
    private final ViewModel navigationViewModel;
    private final ViewModel searchingViewModel;
    /**
     * Starts empty so getItemCount is 0 before the first setItems; setItems and filterItems
     * replace the list rather than changing it in place.
     */
    private List<PlaceModel> places;

    /**
     * Maps an adapter position to the place checked at that position; a key being present is the
     * row's checked state, and the map's size against the row count decides isAllChecked.
     */
    private final ArrayMap<Integer, PlaceModel> checks;

    public HistoryAdapter(ViewModel navigation, ViewModel searching) {
        super();
        places = CollectionsKt.emptyList();
        navigationViewModel = navigation;
        searchingViewModel = searching;
        checks = new ArrayMap<Integer, PlaceModel>();
    }

    /**
     * Returns the field itself, so callers always see the current selection; HistoryFragment reads
     * its size and values for the delete flow.
     */
    public final ArrayMap<Integer, PlaceModel> getChecks() {
        return checks;
    }

    /**
     * Holds one row's binding and sets its variables by ID; executeBindings has to run after the
     * setters so the values are applied at once.
     */
    public static final class PlaceViewHolder extends RecyclerView.ViewHolder {

        private final ItemSearchHistoryPoiBinding binding;

        public PlaceViewHolder(ItemSearchHistoryPoiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // 숫자는 데이터 바인딩 변수 ID
        public final void bindViewModel(ViewModel viewModel) {
            Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
            // Any view model that is not a NavigationViewModel goes to the other variable, so the
            // two calls in onBindViewHolder fill two different variables.
            int variableId = (viewModel instanceof NavigationViewModel) ? 19 : 28;
            binding.setVariable(variableId, viewModel);
        }

        public final void bindPlace(PlaceModel place) {
            Intrinsics.checkParameterIsNotNull(place, "place");
            binding.setVariable(9, place);
        }

        public final void bindPosition(int position) {
            binding.setVariable(24, position);
        }

        public final void bindChecked(boolean checked) {
            binding.setVariable(4, checked);
        }

        public final void executeBindings() {
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passing false leaves the row unattached, because RecyclerView attaches item views
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_search_history_poi, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026                   false)");
        return new PlaceViewHolder((ItemSearchHistoryPoiBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof PlaceViewHolder) {
            final PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            // Both view models, the place, the position and the checked flag are set on every
            // bind, and executeBindings applies them right away so a recycled row does not keep
            // the previous item's values.
            placeViewHolder.bindViewModel(navigationViewModel);
            placeViewHolder.bindViewModel(searchingViewModel);
            placeViewHolder.bindPlace(places.get(position));
            placeViewHolder.bindPosition(position);
            // The checked flag comes from the position key, so the row at position 2 shows checked
            // exactly when checks holds key 2.
            placeViewHolder.bindChecked(checks.containsKey(position));
            placeViewHolder.executeBindings();
        }
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * 리스트의 변경 사항을 반영할 때 사용하는 함수
     */
    public final void setItems(List<PlaceModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // The count is read before places is replaced, because the notify calls below need the old
        // size.
        int currentCount = getItemCount();
        int itemCount = items.size();

        places = items;
        // A shrinking or growing list needs the extra call for the trailing rows. For example, 5 old
        // rows and 3 new ones pass (3, 2) as removed; 3 old rows and 5 new ones pass (3, 2) as inserted.
        if (currentCount > itemCount) {
            notifyItemRangeRemoved(itemCount, currentCount - itemCount);
        } else if (itemCount > currentCount) {
            notifyItemRangeInserted(currentCount, itemCount - currentCount);
        }
        // Every row that remains is then rebound, since rows at unchanged positions may hold
        // different places.
        notifyItemRangeChanged(0, itemCount);
    }

    /**
     * 전달된 장소와 같은 항목을 리스트에서 제외할 때 사용하는 함수
     */
    public final void filterItems(List<PlaceModel> filteredItems) {
        // A null argument leaves the rows and notifications as they are.
        if (filteredItems != null) {
            List<PlaceModel> remaining = new ArrayList<>();
            // Keeps each current place whose placeId matches no entry in filteredItems; the nested
            // scan costs rows times filtered items.
            for (PlaceModel model : places) {
                PlaceModel matched = null;
                for (PlaceModel item : filteredItems) {
                    if (item.getPlaceId() == model.getPlaceId()) {
                        matched = item;
                        break;
                    }
                }
                if (matched == null) {
                    remaining.add(model);
                }
            }
            places = remaining;
            // A full refresh is used because the removed rows can sit anywhere in the list.
            notifyDataSetChanged();
        }
    }

    public final void refreshAll() {
        // Rebinds every row without changing the count, so checked flags and view-model values are
        // redrawn.
        notifyItemRangeChanged(0, getItemCount());
    }

    public final void toggleCheck(int position) {
        // An absent key means unchecked, so the place at that position is stored; otherwise the
        // key is removed. The position must be inside places.
        if (checks.get(position) == null) {
            checks.put(position, places.get(position));
        } else {
            // Boxing the position selects the remove-by-key overload.
            checks.remove(Integer.valueOf(position));
        }
        notifyItemChanged(position);
    }

    public final void toggleAll() {
        // If not every row is checked, each position from 0 is mapped to its place, which also
        // fills gaps left by single toggles; otherwise every check is dropped. For example, 2 of 5
        // checked becomes 5 of 5, and 5 of 5 becomes none.
        if (!isAllChecked()) {
            int i = 0;
            for (Object item : places) {
                // A negative counter means the int index overflowed, so the loop stops with an
                // exception before using it as a key.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                PlaceModel p = (PlaceModel) item;
                checks.put(i, p);
                ++i;
            }
        } else {
            checks.clear();
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public final boolean isAllChecked() {
        // Compares only counts: 3 checks in a 3-row list is all checked, and an empty list with no
        // checks also returns true.
        return checks.size() == getItemCount();
    }

    public final void clearChecks() {
        // Dropping every check changes every row's checked flag, hence the full refresh.
        checks.clear();
        notifyDataSetChanged();
    }
}
