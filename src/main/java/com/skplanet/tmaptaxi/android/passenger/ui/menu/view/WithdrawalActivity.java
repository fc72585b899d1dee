/*
 * Account withdrawal screen. The withdrawal button is enabled only while the agreement checkbox is
 * checked, and the presenter bound into the layout handles the button itself. The presenter
 * reports the outcome through showWithdrawalDone, a toast with today's date, or through
 * showConfirmDialog. Closing plays a slide transition.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityWithdrawalBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IWithdrawalView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.WithdrawalPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.Date;

public class WithdrawalActivity extends CommonUseCaseActivity implements IWithdrawalView {

    private ActivityWithdrawalBinding binding;
    private IWithdrawalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new WithdrawalPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdrawal);
        binding.setPresenter(presenter);

        super.onCreate(savedInstanceState);

        observeSync();
    }

    private void observeSync() {
        // Until the first check change the button keeps whatever enabled state the layout gives
        // it.
        binding.agreeCheckBox.setOnCheckedChangeListener((c,b)->{
            onAgreementChanged(c,b);
        });
    }

    private void onAgreementChanged(CompoundButton c, boolean b) {
        // Enabled state mirrors the checkbox exactly: checking enables withdrawal and unchecking
        // disables it again.
        if ( b ) {
            binding.withdrawalButton.setEnabled(true);
        } else {
            binding.withdrawalButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        ScreenUtils.slideInFromLeft(this);
    }

    @Override
    public void showWithdrawalDone() {
        // withdrawal_completed_message needs one placeholder, which receives today's date as
        // yyyy.MM.dd, for example 2024.03.05.
        String message = String.format(getString(R.string.withdrawal_completed_message), DateUtils.formatDate(new Date(), "yyyy.MM.dd"));
        TtsToast.showText(message);
    }

    @Override
    public void showConfirmDialog() {
        // Shows only a toast with the penalty_limit_function text; nothing here waits for an
        // answer or calls back the presenter.
        TtsToast.showResId(R.string.penalty_limit_function);
    }
}
