package com.skplanet.tmaptaxi.android.passenger.extension;

import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tmaptaxi.base.architecture.optional.Optional;
import com.skt.tts.commonlib.transaction.TransactionError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

public final class RetrofitExtensionKt {
    // When useDefaultErrorHandler is set, server errors are not passed on to the emitter.
    public static final <T> Single<Optional<T>> single(final Call<ResponseDto<T>> call, final boolean useDefaultErrorHandler) {
        // Nothing runs until subscription. The request then runs on the io scheduler, and results
        // are delivered on the Android main thread.
        Single<Optional<T>> result = Single.create(new SingleOnSubscribe<Optional<T>>() {
            @Override
            public void subscribe(final SingleEmitter<Optional<T>> it) {
                Transaction.create(call).execute(new TransactionListener<ResponseDto<T>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<T>> call, ResponseDto<T> dto, boolean flag, int status) {
                        // RxJava's Single cannot emit null, so the payload is wrapped and a
                        // response with no data still succeeds as an empty Optional.
                        it.onSuccess(new Optional<>(dto.getData()));
                    }

                    @Override
                    public boolean handleError(Call call, TransactionError serverException) {
                        if (!useDefaultErrorHandler) {
                            // The error as a throwable reaches the subscriber: a ServerException
                            // is itself, so its code and message come with it.
                            it.onError(serverException.getThrowable());
                        }
                        // Returns true exactly when the error was passed on to the emitter.
                        return !useDefaultErrorHandler;
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        it.onError(throwable);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    public static final <T> Single<Optional<T>> single(Call<ResponseDto<T>> call) {
        // This overload always uses the default error handler.
        return single(call, true);
    }
}
