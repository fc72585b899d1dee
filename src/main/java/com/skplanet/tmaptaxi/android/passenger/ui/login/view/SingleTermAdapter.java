/*
 * Shows a flat list of terms in a RecyclerView, one checkbox row per TermsListItem. setTerms swaps
 * in a new list and redraws every row, and onBindViewHolder hands each item and the shared click
 * listener to its ViewHolder, which fills the checkbox and wires the clicks. The arrow icon and
 * the checkbox both report to the same listener with the row's adapter position, so the listener
 * tells them apart by the clicked view.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.SingleTermItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnSingleItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class SingleTermAdapter extends RecyclerView.Adapter<SingleTermAdapter.ViewHolder> {

    private final IOnSingleItemClickListener itemClickListener;
    /**
     * Starts empty, so getItemCount returns 0 before setTerms is called; later it holds the
     * caller's list by reference.
     */
    private List<? extends TermsListItem> terms;

    public SingleTermAdapter(IOnSingleItemClickListener listener) {
        itemClickListener = listener;
        terms = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleTermItemBinding singleTermItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.single_term_item, parent, false);
        return new ViewHolder(singleTermItemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(terms.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds and no
     * per-item change animation runs.
     */
    public final void setTerms(List<? extends TermsListItem> termsList) {
        terms = termsList;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final SingleTermItemBinding binding;
        private final String optionalSuffix = "";
        /**
         * Resources come from the row view's context and are fetched only on first use, which
         * happens only when an optional, enabled term is bound.
         */
        private final Lazy resourcesLazy = LazyKt.lazy(new Function0<Resources>() {
            @Override
            public Resources invoke() {
                return resources();
            }

            public final Resources resources() {
                View view = ViewHolder.this.itemView;
                Context context = view.getContext();
                return context.getResources();
            }
        });

        public ViewHolder(SingleTermItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindItem(TermsListItem item, final IOnSingleItemClickListener termClickListener) {
            // Required or disabled terms get the empty suffix, so the label is the title plus a
            // trailing space; an optional, enabled term "Location" becomes "Location " followed by
            // the optional-marker string.
            String arrowText = item.getTitle() + ' ' + (item.isRequired() || !item.isEnabled() ? optionalSuffix : loadResources().getString(R.string.terms_agree_item_optional));
            binding.agreementCheckbox.setChecked(item.isChecked());
            binding.agreementCheckbox.setText(arrowText);

            binding.arrowIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // getAdapterPosition returns -1 while the row is being removed or a layout
                    // pass is pending; such clicks are dropped so the listener never gets an
                    // invalid index.
                    if (getAdapterPosition() >= 0) {
                        termClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

            binding.agreementCheckbox.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    if (getAdapterPosition() >= 0) {
                        termClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

        }

        private Resources loadResources() {
            return (Resources) resourcesLazy.getValue();
        }
    }
}
