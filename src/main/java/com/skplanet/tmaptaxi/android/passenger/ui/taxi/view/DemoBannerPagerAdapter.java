/*
 * Pager adapter that inflates one data-bound banner page per demo banner model and wires the
 * shared click listener into each page's binding.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.LayoutTrialBannerItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnPagerItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel;
import com.skplanet.tmaptaxi.android.passenger.utils.GlideApp;
import com.skt.tmaptaxi.base.ui.widget.pager.ListPagerAdapter;

import java.util.List;

public class DemoBannerPagerAdapter extends ListPagerAdapter<IDemoBannerModel> {

    private final IOnPagerItemClickListener clickListener;

    public DemoBannerPagerAdapter(final List<IDemoBannerModel> items, final IOnPagerItemClickListener clickListener) {
        super(items, R.layout.layout_trial_banner_item);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemPosition(final Object object) {
        // Reporting every page as POSITION_NONE makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged, so updateItems shows the new list instead of stale pages.
        return POSITION_NONE;
    }

    @Override
    protected View inflateItem(LayoutInflater layoutInflater, ViewGroup container, IDemoBannerModel item, int position) {
        // The page binds the model and the listener; the inflated root is returned without being
        // attached to the container.
        LayoutTrialBannerItemBinding binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false);
        binding.setDemoBannerModel(item);
        binding.setPagerItemClickListener(clickListener);
        return binding.getRoot();
    }

    public void updateItems(List<IDemoBannerModel> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Static helper that loads the image at the given URL into the view through Glide, using the
     * view's context.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
    }
}
