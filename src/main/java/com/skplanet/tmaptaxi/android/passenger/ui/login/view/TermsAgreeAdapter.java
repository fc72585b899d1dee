/*
 * Shows terms as checkbox rows that can nest: a row with sub-items gets its own inner RecyclerView
 * backed by a new TermsAgreeAdapter. Clicks on a row's arrow or checkbox go to the group listener
 * as (view, position, -1). Clicks inside a nested list are relabelled by the inner adapter's
 * listener as (view, parent position, child position), so the top-level listener sees both
 * indices.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.databinding.TermsItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnGroupItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TermsAgreeAdapter extends RecyclerView.Adapter<TermsAgreeAdapter.ViewHolder> {

    private List<TermsListItem> items = new ArrayList<>();
    /**
     * Used only for the optional-marker string, and null until the first view holder is created.
     */
    private Context context;
    private IOnGroupItemClickListener groupListener;

    public TermsAgreeAdapter(IOnGroupItemClickListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each adapter, nested ones included, sets its own context here before any of its rows is
        // bound.
        context = TaxiPassengerApplication.getAppInstance();

        View detailTermsArticleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terms_item, parent, false);
        return new ViewHolder(detailTermsArticleView);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        holder.bindItem();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(final List<TermsListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TermsItemBinding binding;

        private ViewHolder(final View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            binding.arrowIcon.setOnClickListener(this);
            binding.agreementCheckbox.setOnClickListener(this);
        }

        private void bindItem() {
            final int position = getAdapterPosition();
            TermsListItem item = items.get(position);
            List<TermsListItem> subItems = item.getSubItems();

            binding.agreementCheckbox.setChecked(item.isChecked());
            // No space separates the title and the marker; a required or disabled term shows the
            // title alone.
            binding.agreementCheckbox.setText(item.getTitle() + ((!item.isRequired() && item.isEnabled()) ? context.getString(R.string.terms_agree_item_optional) : ""));

            if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
                binding.agreementSubText.setVisibility(View.VISIBLE);
                binding.agreementSubText.setText(item.getSubtitle());
            } else {
                binding.agreementSubText.setVisibility(View.GONE);
            }

            if (item.hasSubItems()) {
                binding.arrowIcon.setVisibility(View.INVISIBLE);

                // A new layout manager and nested adapter are created on every bind, so rebinding
                // a parent rebuilds its whole sub-list.
                binding.subTermsList.setLayoutManager( new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
                TermsAgreeAdapter subTermsAgreeAdapter = new TermsAgreeAdapter(new IOnGroupItemClickListener() {
                    @Override
                    public void onGroupItemClick(View view, int groupPosition, int childPosition) {
                        // Nested rows report (view, childPos, -1); this forwards (view, parent
                        // position, childPos) and drops the -1. Tapping the second sub-item of the
                        // first row reaches groupListener as (view, 0, 1).
                        groupListener.onGroupItemClick(view, position, groupPosition);
                    }
                });
                subTermsAgreeAdapter.setItems(subItems);
                binding.subTermsList.setAdapter(subTermsAgreeAdapter);

                // The parent box is forced checked once every sub-item is checked, even if the
                // parent item itself is not; otherwise it keeps item.isChecked(). An empty
                // sub-list would count as all agreed.
                boolean isAllAgreed = true;
                for (TermsListItem subItem : subItems) {
                    if (!subItem.isChecked()) {
                        isAllAgreed = false;
                    }
                }
                if (isAllAgreed) {
                    binding.agreementCheckbox.setChecked(isAllAgreed);
                }
            } else {
                binding.arrowIcon.setVisibility(View.VISIBLE);
                // Clearing the adapter stops a recycled holder from showing the sub-list of the
                // row it last displayed.
                binding.subTermsList.setAdapter(null);
            }
        }

        @Override
        public void onClick(View view) {
            groupListener.onGroupItemClick(view, getAdapterPosition(), -1);
        }
    }
}
