/*
 * Renders a list of permission entries followed by one fixed footer row. setItems replaces the
 * backing list and rebinds everything. The row count is always the list size plus one, and
 * getItemViewType gives the footer type to the index equal to the list size. onCreateViewHolder
 * turns view types into the two holder kinds. Item rows show the title as HTML and show the
 * description only when it is non-empty.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.home.view;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPermissionListFooterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderPermissionListItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.home.PermissionListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared instance of Companion, which declares no members; its public constructor only
     * delegates to the private one.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Starts empty, so before setItems the adapter has one row: position 0 equals size 0 and
     * becomes the footer.
     */
    private List<? extends PermissionListItem> items = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // The last position is reserved for the footer (view type 1).
    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 to 2 are type 0 and position 3, equal to the size, is type
        // 1.
        return position == this.items.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 0 gets the footer layout; attachToParent is false because
        // RecyclerView adds the view to the parent itself.
        if (viewType != 0) {
            return new FooterViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.holder_permission_list_footer, viewGroup, false));
        }
        return new PermissionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.holder_permission_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so only item holders are bound; their position is always
        // below items.size(), because that index is the footer.
        if (holder instanceof PermissionViewHolder) {
            ((PermissionViewHolder) holder).bind(this.items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return this.items.size() + 1;
    }

    public final void setItems(List<? extends PermissionListItem> items) {
        // The list is stored by reference, not copied, so the caller must not change it
        // afterwards; notifyDataSetChanged rebinds every visible row.
        this.items = items;
        notifyDataSetChanged();
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(HolderPermissionListFooterBinding holderPermissionListFooterBinding) {
            super(holderPermissionListFooterBinding.getRoot());
        }
    }

    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {
        private final HolderPermissionListItemBinding binding;

        public PermissionViewHolder(HolderPermissionListItemBinding holderPermissionListItemBinding) {
            super(holderPermissionListItemBinding.getRoot());
            this.binding = holderPermissionListItemBinding;
        }

        public final void bind(PermissionListItem permissionListItem) {
            String title = permissionListItem.getTitle();
            // Parsed in legacy HTML mode with no image getter or tag handler, so tags in the title
            // appear as styled text.
            Spanned spanned = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
            this.binding.titleText.setText(spanned);
            // getDescription must not return null, because length() is called on it.
            String description = permissionListItem.getDescription();
            // Visibility is set in both branches because holders are reused: VISIBLE shows the
            // description and GONE hides it, with no gap left.
            if (description.length() > 0) {
                this.binding.descriptionText.setText(permissionListItem.getDescription());
                this.binding.descriptionText.setVisibility(View.VISIBLE);
                return;
            }
            this.binding.descriptionText.setVisibility(View.GONE);
        }
    }
}
