/*
 * RecyclerView adapter that draws one row per MyPlaceData from a list its caller owns and changes.
 * Each row inflates registration_place_item, sets its icon and name for home or office, and
 * switches one button between register and delete depending on whether an address is set. Button
 * taps go to the supplied listener with the view and the position.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.RegistrationPlaceItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.widget.view.IOnSingleItemClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData;
import com.skt.tmaptaxi.base.ui.widget.paging.holder.BindingViewHolder;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.List;

public class RegistrationPlaceAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Not copied: this is the caller's list, so the caller's changes plus a notify call are what
     * update the rows.
     */
    private final List<MyPlaceData> places;
    private final IOnSingleItemClickListener clickListener;

    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row.
     */
    private BindingViewHolder<RegistrationPlaceItemBinding> holder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlaceViewHolder is the only factory this adapter uses.
        bindPlace((BindingViewHolder<RegistrationPlaceItemBinding>) holder, position);
    }

    public RegistrationPlaceAdapter(Context context, List<MyPlaceData> places, IOnSingleItemClickListener l) {
        this.context = context;
        this.places = places;
        this.clickListener = l;
    }

    public BindingViewHolder<RegistrationPlaceItemBinding> createPlaceViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.registration_place_item, parent, false);
        return new BindingViewHolder<>(view);
    }

    public void bindPlace(BindingViewHolder<RegistrationPlaceItemBinding> holder, int position) {
        this.holder = holder;

        MyPlaceData place = places.get(position);

        // A place that is neither home nor office gets no icon or name here, so a recycled row
        // keeps whatever it showed last.
        if ( place.isHome() ) {
            this.holder.getBinding().placeIcon.setImageResource(R.drawable.ico_search_home);
            this.holder.getBinding().placeName.setText(R.string.card_view_home_txt);
        } else if ( place.isOffice()) {
            this.holder.getBinding().placeIcon.setImageResource(R.drawable.ico_search_company);
            this.holder.getBinding().placeName.setText(R.string.card_view_company_txt);
        }

        // The same button serves both actions. With an empty address it reads "registration" and
        // the address line is hidden; otherwise it reads "delete" and the address is shown. The
        // listener receives only the position, so it must tell the two cases apart from the data.
        if ( StringUtil.isEmpty(place.getAddress())) {
            this.holder.getBinding().placeAddress.setVisibility(View.GONE);
            this.holder.getBinding().placeAddress.setText("");
            this.holder.getBinding().placeSettingButton.setText(R.string.registration);
        } else {
            this.holder.getBinding().placeAddress.setVisibility(View.VISIBLE);
            this.holder.getBinding().placeAddress.setText(place.getAddress());
            this.holder.getBinding().placeSettingButton.setText(R.string.delete);
        }

        // The position is captured when the row is bound; because the list is refreshed with
        // notifyDataSetChanged, every row is rebound and gets a current position.
        this.holder.getBinding().placeSettingButton.setOnClickListener(v-> notifyItemClicked(position, v));

    }

    private void notifyItemClicked(int position, View v) {
        clickListener.onItemClick(v, position);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

}
