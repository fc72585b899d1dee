/*
 * Notification settings screen with three selectable switches: push, SMS and night wake-up. The
 * presenter reads the switch state through the is…Checked getters and drives it through
 * setSwitches, clearSwitches and the toggle methods. Push acts as the master switch: whenever it
 * is off, the other two are deselected and disabled. Turning all switches on or off together also
 * shows a toast that carries today's date.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityNotificationSettingBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter.NotificationSettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.Date;

public class NotificationSettingActivity extends CommonUseCaseActivity implements INotificationSettingView {

    private ActivityNotificationSettingBinding binding;
    private INotificationSettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the sibling screens, super.onCreate runs here before the binding and presenter
        // exist, so the base setup cannot reach them.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_setting);
        presenter = new NotificationSettingPresenter(this);
        binding.setPresenter((NotificationSettingPresenter) presenter);
        observeSync();
    }

    private void observeSync() {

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
    public void setSwitches(boolean push, boolean sms, boolean wakeUpNotification) {
        // The null check makes calls that arrive before onCreate has built the binding into
        // no-ops.
        if( binding != null ) {
            binding.pushSwitch.setSelected(push);
            // SMS and night keep the given values only while push is on. For example,
            // setSwitches(false, true, true) still leaves both of them deselected and disabled.
            if ( push ) {
                binding.smsSwitch.setSelected(sms);
                binding.nightSwitch.setSelected(wakeUpNotification);
                binding.smsSwitch.setEnabled(true);
                binding.nightSwitch.setEnabled(true);
            } else {
                binding.smsSwitch.setSelected(false);
                binding.nightSwitch.setSelected(false);
                binding.smsSwitch.setEnabled(false);
                binding.nightSwitch.setEnabled(false);
            }
        }
    }

    @Override
    public void clearSwitches() {
        if( binding != null ) {
            // Flips all three switches together based on push alone. If push was selected,
            // everything goes off and disabled; otherwise everything goes on and enabled, whatever
            // SMS and night were before.
            if( binding.pushSwitch.isSelected() ) {
                binding.pushSwitch.setSelected(false);
                binding.smsSwitch.setSelected(false);
                binding.smsSwitch.setEnabled(false);
                binding.nightSwitch.setSelected(false);
                binding.nightSwitch.setEnabled(false);
                showToast(getString(R.string.notification_receive_off));
            } else {
                binding.pushSwitch.setSelected(true);
                binding.smsSwitch.setSelected(true);
                binding.smsSwitch.setEnabled(true);
                binding.nightSwitch.setSelected(true);
                binding.nightSwitch.setEnabled(true);
                showToast(getString(R.string.notification_receive_on));
            }
        }
    }

    @Override
    public void toggleSmsSwitch() {
        if( binding != null ) {
            boolean isSmsChecked = binding.smsSwitch.isSelected();
            binding.smsSwitch.setSelected(!isSmsChecked);
        }
    }

    @Override
    public void toggleNightSwitch() {
        if( binding != null ) {
            boolean isNightWakeChecked = binding.nightSwitch.isSelected();
            binding.nightSwitch.setSelected(!isNightWakeChecked);
        }
    }

    /**
     * Unlike the setters, the three getters do not check binding, so they rely on onCreate having
     * run.
     */
    @Override
    public boolean isPushChecked() {
        return binding.pushSwitch.isSelected();
    }

    @Override
    public boolean isSmsChecked() {
        return binding.smsSwitch.isSelected();
    }

    @Override
    public boolean isNightChecked() {
        return binding.nightSwitch.isSelected();
    }

    public void showToast(String receiving) {
        // The string resource must contain one format placeholder for the date. For example, on
        // the fifth of March of a given year it receives "yyyy.05.03"-style text such as
        // 2024.03.05.
        String message = String.format(receiving, DateUtils.formatDate(new Date(), "yyyy.MM.dd"));
        TtsToast.showText(message);
    }
}
