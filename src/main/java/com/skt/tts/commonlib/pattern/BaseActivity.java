/*
 * Forwards each lifecycle callback, after calling super, to every presenter in the order the
 * presenters were added. Presenters add themselves in the BasePresenter constructor, so a
 * presenter gets only the callbacks that come after it is built. One built in initLayout still
 * gets onCreate, because initLayout runs before that loop.
 */
package com.skt.tts.commonlib.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base that hands its lifecycle on to the presenters built for it.
 */
public class BaseActivity extends AppCompatActivity implements IView {

    /**
     * Package-private so that BasePresenter can add to it. Nothing removes entries.
     */
    final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        for (BasePresenter presenter : presenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    /**
     * Sets up the screen's views; runs in onCreate before the presenters' onCreate.
     */
    protected void initLayout() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BasePresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BasePresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BasePresenter presenter : presenters) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BasePresenter presenter : presenters) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter's onDestroy cancels the calls bound to it, after the activity's own
        // teardown has run.
        super.onDestroy();
        for (BasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every presenter gets every result, so each presenter has to check requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (BasePresenter presenter : presenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BasePresenter presenter : presenters) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // The activity is its own Context.
        return this;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void closeScreen() {
        // Here closeScreen and dismissAndFinish both just finish the activity.
        finish();
    }

    /** Closes the screen; subclasses add what goes with leaving it. */
    public void dismissAndFinish() {
        finish();
    }
}
