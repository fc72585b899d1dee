/*
 * Base screen for developer menus. onCreate inflates a shared settings layout, gives subclasses
 * the onLayoutReady hook, then binds the title view and the list, filling the list once from the
 * subclass's buildRows. refreshRows runs on every resume but only asks the adapter to redraw, so
 * each row works out what it shows at bind time.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.skplanet.tmaptaxi.android.passenger.R;

import java.util.List;

public abstract class DevMenuBaseActivity extends Activity {

    private final String titleKey = "title";

    private DevMenuBaseAdapter adapter;
    private TextView titleView;
    private List<DevMenuBaseAdapter.Row> rows;
    private String defaultTitle = "\ud0c0\uc774\ud2c0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        setContentView(R.layout.activity_settings_base);
        onLayoutReady();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRows();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        ListView listView = (ListView) findViewById(R.id.settingListView);
        rows = buildRows();

        adapter = new DevMenuBaseAdapter(rows);
        listView.setAdapter(adapter);
    }

    protected void onLayoutReady() {
    }

    /**
     * Does nothing if it runs before bindViews has found the title view, for example from
     * onLayoutReady.
     */
    protected void applyTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Safe to call before the list is bound, since it skips when there is no adapter yet.
     */
    protected void refreshRows() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract List<DevMenuBaseAdapter.Row> buildRows();
}
