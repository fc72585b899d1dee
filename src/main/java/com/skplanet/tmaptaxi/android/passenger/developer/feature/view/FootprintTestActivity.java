/*
 * A test screen that sends a footprint record to the server. The submit button reads the memo
 * field, builds a form for the stored passenger id with that memo, and posts it asynchronously
 * through the common service API. The request URL is logged before sending, and each outcome is
 * shown as a toast and logged.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityFootprintTestBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.log.FootprintForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FootprintTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityFootprintTestBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_footprint_test);

        // The lambda captures the binding so the click handler can read the memo input.
        binding.printButton.setOnClickListener(v -> onSubmitClicked(binding, v));
    }

    private void onSubmitClicked(ActivityFootprintTestBinding binding, View v) {
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        String memo = String.valueOf(binding.memoInput.getText());
        submitFootprint(memo);
    }

    private void submitFootprint(String memo) {

        // Builds the form from the passenger id in AppParameterPreference, then sets the memo on
        // it before the call is created.
        FootprintForm form = FootprintForm.getInstance(AppParameterPreference.getPassengerId());
        form.setMemo(memo);

        Call<ResponseDto> call = Restful.getCommonServiceApi().postFootprint(form);

        // call.request() gives the built request without running it, so the URL can be logged
        // before enqueue.
        Log.d("FootprintTestActivity", "mApiURL="+call.request().url().toString());
        // enqueue sends the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, and the toasts below rely on that.
        call.enqueue(new Callback<ResponseDto>() {
            @Override
            public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                // The toast text depends only on response.isSuccessful(). The full response is logged in both
                // cases.
                if (response.isSuccessful()) {
                    TtsToast.showText("Succeed Footprint");
                } else {
                    TtsToast.showText("Failed Footprint");
                }

                Log.d("FootprintTestActivity", "response =" + response);
            }

            // Covers failures with no HTTP response at all, such as network errors. HTTP error
            // codes arrive in onResponse instead.
            @Override
            public void onFailure(Call<ResponseDto> call, Throwable t) {
                TtsToast.showText("Failed - onFailure");
                Log.d("FootprintTestActivity", "failure: throwable =" + t);
            }
        });
    }
}
