package com.skt.tts.commonlib.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Presenter of one {@link IView}. A {@link BaseActivity} or {@link LifecycleViewFragment} view
 * hands its lifecycle on to the presenters built for it. Models built with the presenter notify it
 * through {@link #onStateChanged(Observable)}, which passes the model to each typed hook below;
 * subclasses override the hook they need. Calls bound to it are cancelled on destroy.
 */
public class BasePresenter implements Presenter, DataPresenter, IPresenter, ResultHandler, ResultObserver,
        ModelObserver, ModelListener, CallBinder {

    private final IView view;
    /**
     * The log tag of the presenter: its class name.
     */
    protected final String tag = getClass().getSimpleName();
    private final List<Call<?>> calls = new ArrayList<>();
    /**
     * The scope that the presenter's calls are bound to: the presenter itself.
     */
    protected final CallBinder transactionScope = this;

    public BasePresenter(IView view) {
        this.view = view;
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).presenters.add(this);
        } else if (view instanceof LifecycleViewFragment) {
            ((LifecycleViewFragment) view).presenters.add(this);
        }
    }

    @Override
    public void bind(Call<?> call) {
        calls.add(call);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View rootView, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStateChanged(Observable observable) {
        onChanged(observable);
        ObservableModel model = (ObservableModel) observable;
        onModelChanged(model);
        onModelResult(model);
        onEvent(model);
        onResponse(model);
        if (model instanceof BaseModel) {
            onModelUpdated((BaseModel) model);
        }
        if (model instanceof ResultConsumer) {
            onResult((ResultConsumer) model);
        }
    }

    public void onChanged(Observable observable) {
    }

    public void onModelChanged(ObservableModel model) {
    }

    public void onModelResult(Event event) {
    }

    public void onEvent(Event event) {
    }

    public void onResponse(Response response) {
    }

    public void onModelUpdated(BaseModel model) {
    }

    public void onResult(ResultConsumer consumer) {
    }

    public void accept(Visitor visitor) {
    }
}
