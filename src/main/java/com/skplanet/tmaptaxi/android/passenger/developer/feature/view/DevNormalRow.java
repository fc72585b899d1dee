/*
 * Draws one menu item into a recycled list row and routes taps back to that item. getRowView
 * reuses the supplied view only when its tag is this row type's holder, and inflates a fresh
 * layout otherwise. The holder then copies header, title, subtitle, value, enabled state, next
 * icon and switch state from the item. A tap on the item area goes through a throttled listener to
 * onItemClick, while a tap on the switch computes the new state and passes it to onSwitchClick.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skt.tts.commonlib.device.SystemServices;
import com.skt.tts.commonlib.listener.ThrottledClickListener;

public class DevNormalRow implements DevMenuBaseAdapter.Row {

    private final Activity activity;
    private final DevBaseItem item;
    private final LayoutInflater inflater;
    /**
     * The holder most recently bound by this row. onRowClicked reads the switch from it, so it
     * reflects the last view this row filled.
     */
    private SettingsItemViewHolder holder;
    private boolean clickEnabled = true;
    /**
     * The item area's listener extends ThrottledClickListener and acts in onThrottledClick, while
     * the switch gets a plain lambda.
     */
    private final View.OnClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (clickEnabled) {
                item.onItemClick();
            }
        }
    };

    public DevNormalRow(Activity activity, DevBaseItem item) {
        this.activity = activity;
        inflater = SystemServices.getInstance().getLayoutInflater();
        this.item = item;
    }

    @Override
    public DevBaseItem getBaseItem() {
        return item;
    }

    @Override
    public int getViewType() {
        return DevRowType.NORMAL_ROW.ordinal();
    }

    @Override
    public View getRowView(View convertView, int position, boolean isRemoveLine, ViewGroup parent) {
        // reuse views
        View rowView = convertView;
        // Reuses convertView only when it carries a SettingsItemViewHolder tag. Any other view, or
        // null, gets a newly inflated layout, and its holder is stored as the tag for the next
        // reuse.
        if (rowView == null || rowView.getTag() == null || !(rowView.getTag() instanceof SettingsItemViewHolder)) {
            rowView = inflater.inflate(R.layout.settings_common_normal_row, parent, false);
            holder = SettingsItemViewHolder.create(rowView);
            rowView.setTag(holder);
        } else {
            holder = (SettingsItemViewHolder) rowView.getTag();
        }
        // fill data
        if (holder != null) {
            holder.bindItem(rowView, item, position, isRemoveLine);
            // Listeners are set on every bind, because a recycled view may still carry listeners
            // from the row that last used it.
            holder.itemLayout.setOnClickListener(clickListener);
            holder.switchView.setOnClickListener(v -> onRowClicked(v));
        }
        return rowView;
    }

    /**
     * Treats the switch's current selected state as the old value and passes its opposite to
     * onSwitchClick; for example, selected true leads to onSwitchClick(false). The view flips
     * right away only when togglesOnClick is true. Otherwise the switch shows the new state only
     * after a rebind, such as through refreshRows.
     */
    private void onRowClicked(View v) {
        if (clickEnabled) {
            boolean isCurrentlyOn = holder.switchView.isSelected();
            if (item.togglesOnClick()) {
                holder.switchView.setSelected(!isCurrentlyOn);
            }
            item.onSwitchClick(!isCurrentlyOn);
        }
    }

    /**
     * Caches the child views of one inflated row, so rebinding a recycled view skips the id
     * lookups.
     */
    static public class SettingsItemViewHolder {
        private View lineView; // divider between items, not the line between header and item
        private TextView headerView;
        private LinearLayout itemLayout;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private ImageView iconView;
        private TextView switchView;

        static public SettingsItemViewHolder create(View rowView) {
            SettingsItemViewHolder holder = new SettingsItemViewHolder();

            holder.lineView = rowView.findViewById(R.id.vLine);
            holder.headerView = (TextView) rowView.findViewById(R.id.headerTitle);
            holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.itemLayout);
            holder.titleView = (TextView) rowView.findViewById(R.id.title);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
            holder.valueView = (TextView) rowView.findViewById(R.id.settingValue);
            holder.iconView = (ImageView) rowView.findViewById(R.id.nextIcon);
            holder.switchView = rowView.findViewById(R.id.switchButton);
            return holder;
        }

        /**
         * Every visible property is set in both branches on each call, because the recycled view
         * may last have shown a different item.
         */
        public void bindItem(View rowView, DevBaseItem item, int position, boolean isRemoveLine) {
            if (item == null) {
                return;
            }

            if (item.getHeader() != null) {
                // header line
                headerView.setVisibility(View.VISIBLE);
                headerView.setText(item.getHeader());
            } else {
                headerView.setVisibility(View.GONE);
            }
            lineView.setVisibility(View.VISIBLE);
            titleView.setText(item.getTitle());
            // subtitle
            if (item.getSubtitle() != null && item.getSubtitle().length() > 0) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.getSubtitle());
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // enable/disable
            titleView.setEnabled(item.isEnabled());
            subtitleView.setEnabled(item.isEnabled());
            switchView.setEnabled(item.isEnabled());
            itemLayout.setEnabled(item.isEnabled());
            valueView.setEnabled(item.isEnabled());

            // value view
            if (item.getValue() == null) {
                valueView.setEnabled(false);
                valueView.setVisibility(View.GONE);
            } else {
                // Requires getValue to return a String whenever it is non-null, since it is cast
                // here. A value containing a line break may wrap onto several lines; any other
                // value stays on one line.
                if (((String) item.getValue()).indexOf("\n") >= 0) {
                    valueView.setSingleLine(false);
                } else {
                    valueView.setSingleLine(true);
                }

                // The value looks enabled only when both the item and its value are enabled.
                valueView.setEnabled(item.isEnabled() && item.isValueEnabled());
                valueView.setVisibility(View.VISIBLE);
                valueView.setText(item.getValue());
            }

            // next icon
            iconView.setVisibility(item.hasNextIcon() ? View.VISIBLE : View.GONE);

            // switch icon
            if (item.hasSwitch()) {
                switchView.setVisibility(View.VISIBLE);
                switchView.setSelected(item.isSwitchOn());
                itemLayout.setClickable(false); // only the switch handles clicks
            } else {
                switchView.setVisibility(View.GONE);
                itemLayout.setClickable(true);
            }

            // isRemoveLine comes from the adapter and is true when the next row has a header. It
            // overrides the VISIBLE set earlier in this method.
            if (isRemoveLine) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
