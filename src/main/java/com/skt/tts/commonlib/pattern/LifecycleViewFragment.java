/*
 * Forwards the fragment's lifecycle, including onViewCreated, to its presenters in the order they
 * were added. Each callback calls super first. Presenters join the list in the BasePresenter
 * constructor, so a presenter built after a callback has run misses that callback. onNewIntent is
 * not forwarded from here.
 */
package com.skt.tts.commonlib.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment base that hands its lifecycle on to the presenters built for it.
 */
public class LifecycleViewFragment extends Fragment implements IView {

    /**
     * Package-private so that BasePresenter can add to it. Nothing removes entries.
     */
    final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BasePresenter presenter : presenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (BasePresenter presenter : presenters) {
            // Presenters get the fragment's root view here and can look up views from it.
            presenter.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (BasePresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BasePresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BasePresenter presenter : presenters) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BasePresenter presenter : presenters) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BasePresenter presenter : presenters) {
            // This cancels the calls bound to each presenter.
            presenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BasePresenter presenter : presenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void closeScreen() {
        // getActivity is null while the fragment is detached, and then closeScreen does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
