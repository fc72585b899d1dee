/*
 * Covers the commonlib pattern pieces working together. BaseActivity forwards its lifecycle to a
 * CommonUseCasePresenter. A BaseTransaction runs a Retrofit Call, retries a failure and hands a
 * successful result to a ResultConsumer model, whose state change reaches the presenter.
 * Destroying the activity ends the presenter, and the test expects the bound call to be cancelled.
 * ScriptedCall answers each enqueue synchronously from a list, so no network or looper is needed,
 * and the presenter's events list is the record that each assertion indexes into.
 */
package com.skt.tts.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.VerifyCodeData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.ICommonUseCaseView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.model.CodeConfirmModel;
import com.skt.tts.commonlib.pattern.BaseActivity;
import com.skt.tts.commonlib.pattern.Observable;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.transaction.BaseTransaction;
import com.skt.tts.commonlib.transaction.TransactionError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {

    /**
     * events records lifecycle and observer callbacks in order; model is built with this
     * presenter, and the test expects the model's state change to come back through
     * onStateChanged.
     */
    static class CodePresenter extends CommonUseCasePresenter {
        final List<String> events = new ArrayList<>();
        final CodeConfirmModel model = new CodeConfirmModel(this);

        CodePresenter(ICommonUseCaseView view) {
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
        public void onStateChanged(Observable observable) {
            super.onStateChanged(observable);
            // "verified" is recorded only when the notifier is this presenter's own model.
            events.add(observable == model ? "verified" : "other");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            events.add("destroy");
        }
    }

    public static class CodeActivity extends BaseActivity implements ICommonUseCaseView {
        CodePresenter presenter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The presenter is created before super.onCreate so that it exists when BaseActivity's
            // onCreate runs, and "create" can be the first event.
            presenter = new CodePresenter(this);
            super.onCreate(savedInstanceState);
        }

        /**
         * The loading and dialog hooks are left empty; the test observes nothing through them.
         */
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void dismissDialogs() { }
    }

    /** Answers each enqueue with the next outcome: a body, or a failure. */
    static class ScriptedCall<T> implements Call<T> {
        /**
         * A mutable copy, so enqueue can take outcomes from its head; an enqueue after the list is
         * empty throws IndexOutOfBoundsException.
         */
        final List<Object> outcomes;
        boolean canceled;

        ScriptedCall(Object... outcomes) {
            this.outcomes = new ArrayList<>(Arrays.asList(outcomes));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void enqueue(Callback<T> callback) {
            // A Throwable goes to onFailure; anything else is wrapped by Response.success as an
            // HTTP 200 body.
            Object next = outcomes.remove(0);
            if (next instanceof Throwable) {
                callback.onFailure(this, (Throwable) next);
            } else {
                callback.onResponse(this, Response.success((T) next));
            }
        }

        @Override public Response<T> execute() throws IOException { throw new IOException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        /**
         * clone returns this object, so a retry made through a clone reads the next outcome from
         * the same list; execute always throws, so only enqueue gives answers.
         */
        @Override public Call<T> clone() { return this; }
        @Override public Request request() { return new Request.Builder().url("http://localhost/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    static class VerifyTransaction<T> extends BaseTransaction<T> {
        VerifyTransaction(Call<T> call, ResultConsumer<T> consumer) {
            super(call, consumer);
        }

        @Override
        protected TransactionError parseError(Call<T> call, int code, ResponseBody errorBody) {
            throw new AssertionError();
        }
    }

    /**
     * The TypeReference keeps the generic type, so Jackson fills data as VerifyCodeData inside the
     * ResponseDto envelope.
     */
    private static ResponseDto<VerifyCodeData> response(String json) throws IOException {
        return new ObjectMapper().readValue(json, new TypeReference<ResponseDto<VerifyCodeData>>() { });
    }

    @Test
    public void activityLifecycleAndVerifiedCodesReachThePresenter() throws IOException {
        ActivityController<CodeActivity> controller = Robolectric.buildActivity(CodeActivity.class).setup();
        CodePresenter presenter = controller.get().presenter;
        // setup drives the activity through create, start and resume, giving events 0 and 1.
        assertEquals(Arrays.asList("create", "resume"), presenter.events);

        // The first enqueue fails with a timeout and the second succeeds with a body, so success
        // needs exactly one retry.
        ScriptedCall<ResponseDto<VerifyCodeData>> call = new ScriptedCall<>(new SocketTimeoutException(),
                response("{\"data\":{\"existAccount\":true,\"mdn\":\"01012345678\"}}"));
        // setMaxRetries(1) allows that one retry, and bind(presenter) ties the transaction to the
        // presenter; the result notifies the model, and event 2 is "verified".
        new VerifyTransaction<>(call, presenter.model).setMaxRetries(1).bind(presenter).execute();
        assertEquals("verified", presenter.events.get(2));

        // A body with code 500 and no data leaves the event count at three, so such a response
        // does not notify the presenter.
        new VerifyTransaction<>(new ScriptedCall<>(response("{\"code\":500}")), presenter.model).execute();
        assertEquals(3, presenter.events.size());

        // Destroy adds event 3, and the call the bound transaction used is expected to be
        // cancelled.
        controller.destroy();
        assertEquals("destroy", presenter.events.get(3));
        assertTrue(call.isCanceled());
    }
}
