/*
 * Adapter for TransactionCallback whose success and failure hooks do nothing, so subclasses
 * override only the callbacks they need.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skt.tts.commonlib.transaction.TransactionCallback;
import com.skt.tts.commonlib.transaction.TransactionError;

import retrofit2.Call;

public abstract class TransactionListener<T> implements TransactionCallback<T> {
    @Override
    public void onSuccess(Call<T> call, T responseModel, boolean isFromCache, int totalRetries) { }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) { }

    /** Asks onError, the hook that subclasses override for server errors. */
    @Override
    public boolean handleError(Call<T> call, TransactionError error) {
        return onError(call, error);
    }

    /**
     * Returning false by default tells handleError's caller that the server error was not handled.
     */
    public boolean onError(Call<T> call, TransactionError error) {
        return false;
    }
}
