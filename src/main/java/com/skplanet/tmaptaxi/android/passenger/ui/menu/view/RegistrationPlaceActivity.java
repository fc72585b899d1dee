/*
 * Screen listing registered places (home and office) in a RecyclerView. onCreate wires the
 * presenter into the binding and then sets up the list with RegistrationPlaceAdapter. The activity
 * and the adapter share one list object. The presenter fills that list through showPlaces, and
 * taps on a row's setting button are passed back to presenter.selectPlace with the row position.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRegistrationPlaceBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlacePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IRegistrationPlaceView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.RegistrationPlacePresenter;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPlaceActivity extends CommonUseCaseActivity implements IRegistrationPlaceView {

    private ActivityRegistrationPlaceBinding binding;
    private IRegistrationPlacePresenter presenter;
    private RecyclerView recyclerView;
    private RegistrationPlaceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<MyPlaceData> placeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new RegistrationPlacePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration_place);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);

        observeSync();
    }

    private void observeSync() {
        recyclerView = binding.placeRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The lambda's arguments are the clicked view and the row position, in that order,
        // matching how the adapter calls onItemClick.
        adapter = new RegistrationPlaceAdapter(this, placeList,(v,p)->onPlaceSettingClicked(v,p));
        recyclerView.setAdapter(adapter);
    }

    private void onPlaceSettingClicked(View v, int p) {
        if ( v != null ) {
            // Only the setting button reaches the presenter; clicks reported from any other view
            // id are ignored.
            if ( v.getId() == R.id.place_setting_button) {
                presenter.selectPlace(p);
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void showPlaces(List<MyPlaceData> placeList) {
        // Clear plus addAll keeps the list object that the adapter holds, and notifyDataSetChanged
        // then rebinds every row from it.
        this.placeList.clear();
        this.placeList.addAll(placeList);
        // adapter is null until observeSync has run, so places delivered before that are stored
        // but trigger no redraw.
        if ( adapter != null ) {
            adapter.notifyDataSetChanged();
        }
    }

}
