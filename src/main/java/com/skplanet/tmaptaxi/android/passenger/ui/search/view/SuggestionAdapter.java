/*
 * RecyclerView adapter that shows a list of SuggestionModel rows, each inflated from one
 * data-bound layout. Every row is bound to three things: a ViewModel shared by the whole list, the
 * row's own position and its suggestion. The list is swapped through setItems, which sends range
 * notifications sized from the old and new counts, or emptied through clearItems.
 * SuggestionViewHolder pushes each value into the row binding and runs the pending bindings at
 * once.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ItemSearchSuggestionBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SuggestionModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The same ViewModel instance is bound to every row.
   */
  private final ViewModel viewModel;

  /**
   * Holds the caller's list reference as given. Changes made to that list without calling setItems
   * are not notified.
   */
  private List<? extends SuggestionModel> items;

  // ----- Public methods.

  public SuggestionAdapter(final ViewModel viewModel) {
    super();
    Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");

    // ----- Initialize states.

    this.viewModel = viewModel;
    // Starts empty, so getItemCount returns 0 until setItems is called.
    this.items = CollectionsKt.emptyList();
  }

  // ----- Override methods.

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");

    final Context context = parent.getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);
    final ViewDataBinding binding = DataBindingUtil.inflate(
      inflater,
      R.layout.item_search_suggestion,
      parent,
      false
    );
    // Fails fast if inflation produced a null binding.
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026      false\n            )");

    // Only one kind of holder is ever created here, and viewType is ignored.
    return new SuggestionViewHolder((ItemSearchSuggestionBinding) binding);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");

    // Holders of any other type are left unbound.
    if (holder instanceof SuggestionViewHolder) {
      final SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
      (suggestionViewHolder).bindViewModel(this.viewModel);
      (suggestionViewHolder).bindPosition(position);
      (suggestionViewHolder).bindSuggestion(this.items.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public final void setItems(final List<? extends SuggestionModel> items) {
    Intrinsics.checkParameterIsNotNull(items, "items");

    // Read before the field is reassigned, because getItemCount reads this.items.
    final int previousItemCount = this.getItemCount();
    final int currentItemCount = items.size();

    this.items = items;

    // For a shorter list the dropped tail range is passed first, for a longer one the added tail
    // range, then the whole new range. E.g. 5 items replaced by 3 gives (3, 2), then (0, 3).
    if (previousItemCount > currentItemCount) {
      notifyItemRangeRemoved(currentItemCount, previousItemCount - currentItemCount);
    } else if (currentItemCount > previousItemCount) {
      notifyItemRangeInserted(previousItemCount, currentItemCount - previousItemCount);
    }
    // Every surviving position is marked changed, even rows that did not change. For an empty new
    // list the range is (0, 0).
    notifyItemRangeChanged(0, currentItemCount);
  }

  public final void clearItems() {
    this.items = CollectionsKt.emptyList();
    // Unlike setItems(emptyList), no item ranges are reported; the whole list is invalidated at
    // once.
    notifyDataSetChanged();
  }

  public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    private final ItemSearchSuggestionBinding binding;

    public SuggestionViewHolder(final ItemSearchSuggestionBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkParameterIsNotNull(binding, "binding");

      // ----- Initialize binding.

      this.binding = binding;
    }

    /**
     * Each bind method sets a binding variable by its generated id and executes pending bindings
     * straight away, so the row views reflect the value before the method returns.
     */
    public final void bindViewModel(final ViewModel viewModel) {
      Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");

      this.binding.setVariable(19, viewModel);
      this.binding.executePendingBindings();
    }

    public final void bindPosition(int position) {
      this.binding.setVariable(24, position);
      this.binding.executePendingBindings();
    }

    public final void bindSuggestion(final SuggestionModel suggestion) {
      Intrinsics.checkParameterIsNotNull(suggestion, "suggestion");

      this.binding.setVariable(29, suggestion);
      this.binding.executePendingBindings();
    }
  }
}
