/*
 * Feeds a RecyclerView with grouped term items, one group_term_item row per item. Each
 * ViewHolder.bind fills the checkbox title, checked state and optional subtitle. It also attaches
 * a nested SingleTermAdapter for the item's sub-items. Taps on the row and on sub-items reach the
 * IOnGroupItemClickListener with the group's adapter position and a sub position, which is -1 for
 * the row itself. setTerms swaps the whole list and redraws every row, and the typed create and
 * bind helpers sit behind the raw Adapter overrides.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.GroupTermItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnGroupItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnSingleItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class GroupTermAdapter
        extends RecyclerView.Adapter {
    private final IOnGroupItemClickListener groupClickListener;
    /**
     * Starts as an empty list, so getItemCount is 0 before setTerms. Afterwards it holds the
     * caller's list itself, not a copy.
     */
    private List<? extends TermsListItem> terms;

    /**
     * Passing attachToParent false leaves adding the view to RecyclerView. The cast depends on
     * group_term_item generating GroupTermItemBinding.
     */
    public ViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflated = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.group_term_item, parent, false);
        GroupTermItemBinding binding = (GroupTermItemBinding) inflated;
        return new ViewHolder(binding);

    }

    /**
     * Position indexes terms directly, so it must be below terms.size(), which getItemCount
     * reports.
     */
    public void bindViewHolder(GroupTermAdapter.ViewHolder holder, int position) {
        holder.bind(terms.get(position), groupClickListener);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row. A null list would make the next getItemCount
     * throw.
     */
    public final void setTerms(List<? extends TermsListItem> termsList) {
        terms = termsList;
        this.notifyDataSetChanged();
    }

    public GroupTermAdapter(IOnGroupItemClickListener listener) {
        super();
        this.groupClickListener = listener;
        terms = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns GroupTermAdapter.ViewHolder.
        this.bindViewHolder((GroupTermAdapter.ViewHolder) holder, position);
    }



    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Resolved from the item view's context on first use, which is the optional-suffix branch
         * in bind.
         */
        private final Lazy resources$delegate;
        private final String emptySuffix;
        private final GroupTermItemBinding binding;

        private final Resources getResources() {
            return (Resources) this.resources$delegate.getValue();
        }

        public final void bind(TermsListItem item,
                               final IOnGroupItemClickListener termClickListener) {
            List<TermsListItem> subTermsList = item.getSubItems();
            // The title is the item title, a space, then the suffix. An optional, enabled item
            // titled "Location" becomes "Location " followed by the terms_agree_item_optional
            // string. A required item keeps the trailing space and gets emptySuffix.
            StringBuilder titleBuilder = (new StringBuilder()).append(item.getTitle()).append(' ');
            String suffix;
            // The optional label appears only when the item is both not required and enabled.
            if (!item.isRequired() && item.isEnabled()) {
                suffix = this.getResources().getString(R.string.terms_agree_item_optional);
            } else {
                suffix = this.emptySuffix;
            }

            String title = titleBuilder.append(suffix).toString();
            CheckBox checkBox = this.binding.agreementCheckbox;
            // The checked state is reset from the item on every bind, because holders are recycled
            // across positions.
            checkBox.setChecked(item.isChecked());
            checkBox = this.binding.agreementCheckbox;
            checkBox.setText(title);
            TextView subTextView;
            // The sub text is shown (VISIBLE) only when it is non-null and non-empty. Otherwise
            // it is hidden (GONE).
            if (item.getSubtitle() != null) {
                String subText = item.getSubtitle();
                if (subText.length() > 0) {

                    subTextView = this.binding.agreementSubText;
                    subTextView.setVisibility(View.VISIBLE);
                    subTextView = this.binding.agreementSubText;
                    subTextView.setText(item.getSubtitle());
                } else {

                    subTextView = this.binding.agreementSubText;
                    subTextView.setVisibility(View.GONE);
                }
            } else {

                subTextView = this.binding.agreementSubText;
                subTextView.setVisibility(View.GONE);
            }

            // A new SingleTermAdapter is made on each bind. When there are no sub-items the
            // adapter is set to null, so a recycled holder stops showing a previous row's
            // sub-terms.
            if (item.hasSubItems()) {
                SingleTermAdapter singleTermAdapter = new SingleTermAdapter(new IOnSingleItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is read at click time, so it follows moves made after
                        // binding. A negative value (no position, e.g. while the holder is being
                        // removed) drops the click.
                        if (ViewHolder.this.getAdapterPosition() >= 0) {
                            termClickListener.onGroupItemClick(view, ViewHolder.this.getAdapterPosition(), position);
                        }

                    }
                });
                RecyclerView subTermsView = this.binding.subTermsList;
                subTermsView.setAdapter(singleTermAdapter);
                singleTermAdapter.setTerms(subTermsList);
            } else {
                RecyclerView subTermsView = this.binding.subTermsList;
                subTermsView.setAdapter(null);
            }

            // A tap on the row itself reports sub position -1, which tells the listener it is not
            // a sub-item tap.
            this.binding.parentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (ViewHolder.this.getAdapterPosition() >= 0) {
                        termClickListener.onGroupItemClick(it, ViewHolder.this.getAdapterPosition(), -1);
                    }

                }
            });
        }

        public ViewHolder(GroupTermItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The Function0 runs once, on the first getValue, and returns the Resources of the
            // item view's context.
            this.resources$delegate = LazyKt.lazy(new Function0<Resources>() {

                @Override
                public Resources invoke() {
                    View itemView = ViewHolder.this.itemView;
                    Context context = itemView.getContext();
                    return context.getResources();
                }
            });
            this.emptySuffix = "";
        }
    }
}
