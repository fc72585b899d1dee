package com.skplanet.tmaptaxi.android.passenger.ui.taxi.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentCommonBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;

/**
 * The ride-done screen (HomeActivity's TAG_TAXI_RIDE_DONE): the driver and the rating, bound to
 * CompleteViewModel through fragment_common, as PayFragment is for app payment: a star the passenger
 * touches opens the rating page, and the driver's picture or 기사님께 연락 texts a hearing-impaired driver, else calls; 닫기 clears the call, so home shows the order screen again.
 */
public final class CommonFragment extends CommonUseCaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCommonBinding binding = FragmentCommonBinding.inflate(inflater, container, false);
        CompleteViewModel viewModel = new ViewModelProvider(this).get(CompleteViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        getLifecycle().addObserver(viewModel);
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating != 0.0F && fromUser) {
                viewModel.setRating(rating);
            }
        });
        viewModel.getRating().observe(getViewLifecycleOwner(), rating -> Navigator.getInstance().goToRating(rating.intValue()));
        viewModel.getCall().observe(getViewLifecycleOwner(), call -> {
            if (call.getFirst()) {
                ExternalNavigator.getInstance().goToMessage(call.getSecond());
            } else {
                ExternalNavigator.getInstance().goToCallNumber(call.getSecond());
            }
        });
        viewModel.getClose().observe(getViewLifecycleOwner(), close -> viewModel.toHome());
        return binding.getRoot();
    }
}
