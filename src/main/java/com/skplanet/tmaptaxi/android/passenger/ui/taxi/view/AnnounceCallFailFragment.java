/*
 * Shows a call-failure screen backed by AnnounceCallFailPresenter. The presenter is created in
 * onCreate before the base onCreate, the layout is inflated by data binding in onCreateView, and
 * it receives the presenter in onViewCreated. Back navigation then follows the presenter's
 * canRetry answer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallFailBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallFailView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.AnnounceCallFailPresenter;

public class AnnounceCallFailFragment extends CommonUseCaseFragment implements IAnnounceCallFailView {
    private IAnnounceCallFailPresenter presenter;
    private FragmentAnnounceCallFailBinding binding;

    public static AnnounceCallFailFragment newInstance() {
        return new AnnounceCallFailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = new AnnounceCallFailPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached here, since the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_announce_call_fail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setPresenter(presenter);
    }

    @Override
    public boolean canGoBack() {
        // Before onCreate has assigned the presenter, the base class decides. Afterwards canRetry
        // alone decides, so true from canRetry means back is allowed.
        return presenter != null ? presenter.canRetry() : super.canGoBack();
    }
}
