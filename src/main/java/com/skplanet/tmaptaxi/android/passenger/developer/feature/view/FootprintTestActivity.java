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

import h.b_2;
import h.d_2;
import h.r;

public class FootprintTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityFootprintTestBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_footprint_test);

        binding.printButton.setOnClickListener(v -> onSubmitClicked(binding, v));
    }

    private void onSubmitClicked(ActivityFootprintTestBinding binding, View v) {
        // String.valueOf turns a null text into the string "null" rather than throwing.
        String memo = String.valueOf(binding.memoInput.getText());
        submitFootprint(memo);
    }

    private void submitFootprint(String memo) {

        // The passenger id comes from AppParameterPreference here, while DevMainActivity shows it
        // from StatusRepository.
        FootprintForm form = FootprintForm.getInstance(AppParameterPreference.getPassengerId());
        form.setMemo(memo);

        b_2<ResponseDto> call = Restful.getCommonServiceApi().sendFootprint(form);

        // Logs the request URL before the call is handed its callback.
        Log.d("FootprintTestActivity", "mApiURL="+call.e().url().toString());
        // The callback has two a overloads. One receives the response and the other receives a
        // Throwable, and each ends in a toast and a log line.
        call.a(new d_2<ResponseDto>() {
            @Override
            public void a(b_2<ResponseDto> call, r<ResponseDto> response) {
                // The toast text depends only on response.d(). The full response is logged in both
                // cases.
                if (response.d()) {
                    TtsToast.showText("Succeed Footprint");
                } else {
                    TtsToast.showText("Failed Footprint");
                }

                Log.d("FootprintTestActivity", "response =" + response);
            }

            @Override
            public void a(b_2<ResponseDto> call, Throwable t) {
                TtsToast.showText("Failed - onFailure");
                Log.d("FootprintTestActivity", "failure: throwable =" + t);
            }
        });
    }
}
