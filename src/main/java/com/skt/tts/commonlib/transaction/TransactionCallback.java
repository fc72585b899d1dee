/*
 * Contract BaseTransaction calls on success and failure; handleError returning true suppresses the
 * failure path.
 */
package com.skt.tts.commonlib.transaction;

import retrofit2.Call;

public interface TransactionCallback<T> {
    void onSuccess(Call<T> call, T body, boolean bHandled, int resultCode);
    void onFailure(Call<T> call, Throwable e);
    boolean handleError(Call<T> call, TransactionError error);
}
