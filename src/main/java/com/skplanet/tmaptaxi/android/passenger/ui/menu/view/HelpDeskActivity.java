/*
 * Shows the help-desk items the presenter supplies as plain text rows in a RecyclerView, and also
 * binds the presenter to the layout. The presenter gets this activity as its view and calls
 * showHelpDeskItems to fill the list. A tap on a row goes to that item's own listener. Back and
 * closeScreen share one exit path that ends in a slide transition.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHelpDeskBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IHelpDeskView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.HelpDeskPresenter;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.List;

/**
 * Customer centre: the presenter's items (FAQ, 1:1 inquiry) as rows, each opening its page.
 */
public class HelpDeskActivity extends CommonUseCaseActivity implements IHelpDeskView {

    private ActivityHelpDeskBinding binding;
    private IHelpDeskPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter and binding are set before super.onCreate, so both already exist when the
        // base class's onCreate runs.
        presenter = new HelpDeskPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_desk);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Sends back through closeScreen so the back key gets the same exit and transition as any
        // other close.
        closeScreen();
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void showHelpDeskItems(List<HelpDeskPresenter.HelpDeskItem> items) {
        // Each call installs a new layout manager and adapter, replacing any earlier list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // These padding values are in pixels, not dp.
                row.setPadding(48, 36, 48, 36);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HelpDeskPresenter.HelpDeskItem item = items.get(position);
                TextView row = (TextView) holder.itemView;
                // A null subtitle shows the title alone; otherwise the subtitle goes on a second
                // line, so title "FAQ" with subtitle "Help" shows as "FAQ\nHelp".
                row.setText(item.getSubtitle() == null ? item.getTitle() : item.getTitle() + "\n" + item.getSubtitle());
                // Set on every bind because a recycled row would otherwise keep an earlier item's
                // listener.
                row.setOnClickListener(item.getListener());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
