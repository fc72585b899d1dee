/*
 * Manages the notification-setting switches and keeps SettingPreference and the server in step.
 * The constructor shows the last saved preference values, then requests the server's settings.
 * When that answer arrives as settingModel, it overwrites the preferences and the switches. User
 * actions that change a switch send an update made of a terms flag and a PUSH/SMS map. When
 * updateModel reports back, the switch states are read from the view and written to preferences.
 * Each model is also the event passed to onModelResult, which tells them apart by identity.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import com.skplanet.tmaptaxi.android.passenger.repository.preference.SettingPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.UpdateNotificationSettingForm;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.INotificationSettingView;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NotificationSettingModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.UpdateNotificationSettingModel;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.Event;

import java.util.HashMap;

public class NotificationSettingPresenter extends CommonUseCasePresenter implements INotificationSettingPresenter {

    private INotificationSettingView nSettingView;
    private NotificationSettingModel settingModel;
    /**
     * Receives the response to updateSettings; its identity marks update results in onModelResult.
     */
    private UpdateNotificationSettingModel updateModel;

    public NotificationSettingPresenter(INotificationSettingView nSettingView) {
        super(nSettingView);

        this.nSettingView = nSettingView;
        settingModel = new NotificationSettingModel(this);
        updateModel =  new UpdateNotificationSettingModel(this);

        Boolean isNotificationSettingState = SettingPreference.isNotificationSettingState();
        Boolean isNotificationPush = SettingPreference.isNotificationPush();
        Boolean isNotificationSms = SettingPreference.isNotificationSms();
        // Cached values are shown at once, so the switches are not blank while loadSettings waits
        // for the server.
        nSettingView.setSwitches(isNotificationSettingState.booleanValue(), isNotificationPush.booleanValue(), isNotificationSms.booleanValue());

        /**
         * Data 불러오기용
         */
        loadSettings();
    }

    @Override
    public void onModelResult(Event eventData) {
        super.onModelResult(eventData);

        // Comparison is by reference, since each model is itself the Event delivered for its own
        // request.
        if(eventData == settingModel){//첫화면 띄우면서 받아오기
            // Server values replace the cached ones, so the next time the presenter is built it
            // starts from them.
            SettingPreference.setNotificationSettingState(settingModel.getTermsAgree());
            SettingPreference.setNotificationPush(settingModel.getPushAgree());
            SettingPreference.setNotificationSms(settingModel.getSmsAgree());
            nSettingView.setSwitches(settingModel.getTermsAgree(), settingModel.getPushAgree(), settingModel.getSmsAgree());
            StringBuilder sb = new StringBuilder();
            sb.append("isAgree =");
            sb.append(settingModel.getTermsAgree());
            sb.append("/push =");
            sb.append(settingModel.getPushAgree());
            sb.append("/sms =");
            sb.append(settingModel.getSmsAgree());

            Logger.debug("notiSetting", "mModel:" + sb.toString());
        }else if(eventData == updateModel){
            // The update response itself is not read; the values stored come from the view's
            // switch states at the moment the response arrives.
            boolean isAgree = nSettingView.isPushChecked();
            boolean isPush = nSettingView.isSmsChecked();
            boolean isSms = nSettingView.isNightChecked();

            StringBuilder sb = new StringBuilder();
            sb.append("isAgree =");
            sb.append(isAgree);
            sb.append("/push =");
            sb.append(isPush);
            sb.append("/sms =");
            sb.append(isSms);
            Logger.debug("notiSetting", "mUpdateModel:" + sb.toString());
            SettingPreference.setNotificationSettingState(isAgree);
            SettingPreference.setNotificationPush(isPush);
            SettingPreference.setNotificationSms(isSms);
        }
    }
    @Override
    public void refreshView() {
        nSettingView.closeScreen();
    }

    @Override
    public void onAllToggled() {
        // Switches are cleared first, so the update sends the cleared states read back from the
        // view.
        nSettingView.clearSwitches();
        updateSettings(nSettingView.isPushChecked(), nSettingView.isSmsChecked(), nSettingView.isNightChecked());
    }

    @Override
    public void onPushToggled() {
        // Instead of changing a switch, this opens the terms-detail screen for the terms id from
        // the last loaded settings, passed as a string.
        Navigator.getInstance().goToTermsAgreeDetail(String.valueOf(settingModel.getTermsId()));
    }

    @Override
    public void onSmsToggled() {

        // The switch state is captured before toggleSmsSwitch. An update is sent only if that call
        // changed the state.
        boolean isCheck = nSettingView.isSmsChecked();

        nSettingView.toggleSmsSwitch();

        if (isCheck != nSettingView.isSmsChecked()) {//다른데서 값이 변경 되어있다
            updateSettings(nSettingView.isPushChecked(), nSettingView.isSmsChecked(), nSettingView.isNightChecked());
        }
    }

    @Override
    public void save() {

        // Same pattern as onSmsToggled: an update is sent only if toggleNightSwitch changed the switch
        // state.
        boolean isCheck = nSettingView.isNightChecked();

        nSettingView.toggleNightSwitch();

        if (isCheck != nSettingView.isNightChecked()) {//다른데서 값이 변경 되어있다
            updateSettings(nSettingView.isPushChecked(), nSettingView.isSmsChecked(), nSettingView.isNightChecked());
        }
    }

    /**
     * The response is delivered to onModelResult as settingModel, which then fills the preferences
     * and switches.
     */
    private void loadSettings() {//초기값 셋팅

        Transaction.create(Restful.getCommonServiceApi()
                        .getNotificationSetting()
                , settingModel)
                .setLoadingView(nSettingView)

                .execute();

    }

    /**
     * isAgree becomes the form's terms agreement; isPush and isSms go into a map under the keys
     * "PUSH" and "SMS", for example {PUSH=true, SMS=false}.
     */
    private void updateSettings(boolean isAgree, boolean isPush, boolean isSms) {

        HashMap<String, Boolean> setting = new HashMap<>();
        setting.put("PUSH", isPush);
        setting.put("SMS", isSms);

        UpdateNotificationSettingForm form = new UpdateNotificationSettingForm();
        form.setTermsAgreement(isAgree);
        form.setSettingMap(setting);

        // The loading view is shown while the request runs, and the result returns to
        // onModelResult through updateModel.
        Transaction.create(Restful.getCommonServiceApi()
                        .updateNotificationSetting(form), updateModel)
                .setLoadingView(nSettingView)

                .execute();
    }
}
