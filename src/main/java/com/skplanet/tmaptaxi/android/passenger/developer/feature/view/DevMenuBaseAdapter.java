/*
 * List adapter for the developer menu. It hands each position's view building to that position's
 * Row, reports the row's own view type so the list recycles only matching views, and decides
 * whether each row shows its divider.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class DevMenuBaseAdapter extends BaseAdapter {

    public interface Row {
        View getRowView(View convertView, int position, boolean isRemoveLine, ViewGroup parent);

        DevBaseItem getBaseItem();

        int getViewType();

    }

    private final List<Row> rows;

    public DevMenuBaseAdapter(List<Row> rows) {
        this.rows = rows;
    }

    /**
     * The bound check getCount() - 2 >= position makes sure a next row exists before it is read.
     * With 5 rows, position 3 checks row 4, while position 4 gives 3 >= 4, which is false, so the
     * last row keeps its divider.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // hide the divider line when the next row starts with a header
        boolean isRemoveLine = (getCount() - 2 >= position)
                && rows.get(position + 1).getBaseItem().getHeader() != null;
        return rows.get(position).getRowView(convertView, position, isRemoveLine, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than any value getItemViewType returns. DevNormalRow returns a DevRowType
        // ordinal, which is always below this count.
        return DevRowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Row object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
