/*
 * Shows a call-cancel notice whose refuse button, when tapped, asks the presenter to cancel the
 * call, logs an analytics event and is replaced by a text that only shows a failure toast. The
 * presenter is created in onCreate, the data-binding layout is inflated in onCreateView and
 * receives the presenter in onViewCreated. From then on the presenter drives the screen through
 * setCancelEnabled and showCancelComplete. Its isCancelable answer decides whether back navigation
 * is allowed.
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
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentAnnounceCallCancelBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseFragment;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IAnnounceCallCancelView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter.AnnounceCallCancelPresenter;

public class AnnounceCallCancelFragment extends CommonUseCaseFragment implements IAnnounceCallCancelView {
    private IAnnounceCallCancelPresenter presenter;
    private FragmentAnnounceCallCancelBinding binding;

    public static AnnounceCallCancelFragment newInstance() {
        return new AnnounceCallCancelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the presenter already exists when the base class's
        // onCreate runs. canGoBack and the later callbacks read this field without a null check.
        presenter = new AnnounceCallCancelPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_announce_call_cancel, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the presenter to the layout's presenter variable only once the view exists.
        binding.setPresenter(presenter);
    }

    @Override
    public boolean canGoBack() {
        return presenter.isCancelable();
    }

    @Override
    public void setCancelEnabled(boolean enabled) {
        // enabled picks both the label text and whether the refuse button shows. With false the
        // button is gone and only the label changes. The listeners are set again on every call,
        // replacing the earlier ones rather than stacking them.
        binding.cancelCallLabel.setText(enabled
                                  ? R.string.driver_cancel_call_title
                                  : R.string.cancel_call_result);
        int buttonVisibility = enabled ? View.VISIBLE : View.GONE;
        binding.cancelRefuse.setVisibility(buttonVisibility);
        binding.cancelRefuse.setOnClickListener(this::onRefuseClicked);
        binding.cancelRefused.setOnClickListener(AnnounceCallCancelFragment::showRefuseFailToast);
    }

    private void onRefuseClicked(View button) {
        // The button is hidden before cancelCall, so it cannot be tapped twice. Later taps land on
        // the refused text, which only shows the failure toast.
        button.setVisibility(View.GONE);
        binding.cancelRefused.setVisibility(View.VISIBLE);
        presenter.cancelCall();
        AnalyticsTool.trackEvent("/alight/feedback", "tap_blockdriver");
    }

    /**
     * The view argument is ignored. As a static method it serves as a click listener without
     * holding a reference to the fragment.
     */
    private static void showRefuseFailToast(View text) {
        TtsToast.showResId(R.string.driver_cancel_refuse_fail);
    }

    @Override
    public void showCancelComplete() {
        TtsToast.showResId(R.string.driver_cancel_refuse_success);
    }
}
