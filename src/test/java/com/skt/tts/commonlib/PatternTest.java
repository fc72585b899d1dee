package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.skt.tts.commonlib.pattern.BaseActivity;
import com.skt.tts.commonlib.pattern.BasePresenter;
import com.skt.tts.commonlib.pattern.IView;
import com.skt.tts.commonlib.pattern.Presenter;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.transaction.Transaction2;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    static class VersionModel extends ResultConsumer<String> {
        String version;

        VersionModel(Presenter presenter) {
            super(presenter);
        }

        @Override
        public void onResult(String value) {
            version = value;
            notifyChanged();
        }
    }

    static class VersionPresenter extends BasePresenter {
        final List<String> events = new ArrayList<>();
        final VersionModel model = new VersionModel(this);

        VersionPresenter(IView view) {
            super(view);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            events.add("create");
        }

        @Override
        public void onResume() {
            events.add("resume");
        }

        @Override
        public void onResult(ResultConsumer consumer) {
            events.add(consumer == model ? "result " + model.version : "other");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            events.add("destroy");
        }
    }

    public static class VersionActivity extends BaseActivity {
        VersionPresenter presenter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            presenter = new VersionPresenter(this);
            super.onCreate(savedInstanceState);
        }
    }

    /** Answers each enqueue with the next outcome: a body, or a failure. */
    static class ScriptedCall implements Call<String> {
        final List<Object> outcomes;
        boolean canceled;

        ScriptedCall(List<Object> outcomes) {
            this.outcomes = outcomes;
        }

        @Override
        public void enqueue(Callback<String> callback) {
            Object next = outcomes.remove(0);
            if (next instanceof Throwable) {
                callback.onFailure(this, (Throwable) next);
            } else {
                callback.onResponse(this, Response.success((String) next));
            }
        }

        @Override public Response<String> execute() throws IOException { throw new IOException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Call<String> clone() { return this; }
        @Override public Request request() { return new Request.Builder().url("http://localhost/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    static class VersionTransaction extends Transaction2<String> {
        VersionTransaction(Call<String> call, ResultConsumer<String> consumer) {
            super(call, consumer);
        }

        @Override
        protected TransactionError parseError(Call<String> call, int code, ResponseBody errorBody) {
            throw new AssertionError();
        }
    }

    @Test
    public void activityLifecycleAndCallResultsReachThePresenter() {
        ActivityController<VersionActivity> controller = Robolectric.buildActivity(VersionActivity.class).setup();
        VersionPresenter presenter = controller.get().presenter;
        assertEquals("create", presenter.events.get(0));
        assertEquals("resume", presenter.events.get(1));

        List<Object> outcomes = new ArrayList<>();
        outcomes.add(new SocketTimeoutException());
        outcomes.add("5.2.0");
        ScriptedCall call = new ScriptedCall(outcomes);
        new VersionTransaction(call, presenter.model).setMaxRetries(1).bind(presenter).execute();
        assertEquals("result 5.2.0", presenter.events.get(2));

        controller.destroy();
        assertEquals("destroy", presenter.events.get(3));
        assertTrue(call.isCanceled());
    }
}
