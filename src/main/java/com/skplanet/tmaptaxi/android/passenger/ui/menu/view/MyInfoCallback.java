/*
 * Retrofit callback for a call with no body that only reports the outcome as a toast through
 * TtsToast.showIfEnabled. It shows the HTTP status code on a response, which includes error codes,
 * and the throwable's message on failure.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyInfoCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        TtsToast.showIfEnabled("성공="+response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        TtsToast.showIfEnabled("실패="+t.getMessage());
    }
}
