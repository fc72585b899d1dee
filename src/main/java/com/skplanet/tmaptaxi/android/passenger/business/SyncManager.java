/*
 * Keeps locally stored server data current: common info, urgent info (the app update spec and
 * urgent notice), notification settings, the FCM token and the advertising ID. Network responses
 * arrive in TransactionListener callbacks. These write values into AppParameterPreference,
 * SettingPreference, StatusRepository and the marketing notice table, and derived flags are then
 * computed by reading those preferences back. Throttling relies on sync timestamps written only on
 * success, plus the common-info sync flag in StatusRepository. Common-info processing and the
 * advertising ID lookup run in AsyncTasks, and updateLiveData signals observers after each stored
 * urgent-info response.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.ChoiceItemDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.SettingPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DeviceInfoForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MarketingPopUpData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UpdateSpecData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UrgentInfoData;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.StringUtil;
import com.skt.tts.commonlib.util.AppInfo;
import com.skt.tts.commonlib.util.CommonUtil;

import retrofit2.Call;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SyncManager {

    private static String TAG = "SyncManager";

    private static ArrayList<ChoiceItemDbModel> callCancelChoices = new ArrayList<>();
    private static ArrayList<ChoiceItemDbModel> dislikeChoices = new ArrayList<>();

    /**
     * Receives true after each valid urgent-info response has been saved; this class posts no
     * other value.
     */
    public LiveEvent<Boolean> updateLiveData = new LiveEvent<>();

    private SyncManager()
    {

    }

    /**
     * Returns the single instance created by SingletonHolder when it is first requested.
     */
    public static SyncManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns without any request when airplane mode is on, no SIM card is present or no network
     * is available. Otherwise common info is refreshed (registered users only, see
     * refreshCommonInfoIfStale) and urgent info is requested when stale. Both requests are
     * asynchronous, so their order here does not fix the order in which they complete.
     */
    public void syncOnResume()
    {
        // 네트워크 환경 확인
        if(NetworkStateUtils.isAirplaneModeOn() || !NetworkStateUtils.hasSimCard() || !NetworkStateUtils.isNetworkAvailable())
        {
            return;
        }

        refreshCommonInfo();

        syncUrgentInfoIfStale();
    }

    public void syncNotificationSettingsIfLoggedIn()
    {
        if(StatusRepository.isRegistered()){
            requestNotificationSettings();
        }
    }

    /**
     * 일정시간 지났을 때 (1시간) 공통정보 갱신
     */
    public void refreshCommonInfo()
    {
        refreshCommonInfoIfStale(false);
    }

    /**
     * Nothing happens for unregistered users, even when force is true.
     */
    public void refreshCommonInfoIfStale(boolean force)
    {
        if(StatusRepository.isRegistered())
        {
            long lastSyncTime = AppParameterPreference.getLastSyncTimeCommonInfo();
            long now = System.currentTimeMillis();

            // 한시간 이내 호출 안함
            long elapsed = now - lastSyncTime;
            // Stale means more than 3,600,000 ms (one hour) since the last successful sync, or a
            // negative gap, which occurs when the device clock is set back. Example: last sync
            // 10:00:00 and now 10:30:00 gives 1,800,000 ms, so not stale; now 09:50:00 gives
            // -600,000 ms, so stale.
            boolean isSyncDelayTimeTo = elapsed > 1000*60*60 || elapsed < 0;

            // A forced call, a cleared common-info sync flag or a stale timestamp each trigger a
            // request. The timestamp is written only in the success callback, so a failed request
            // leaves the next call free to retry.
            if(force || !StatusRepository.isCommonInfoSynced() || isSyncDelayTimeTo)
            {
                // request
                requestCommonInfo();

                // 광고 ID 갱신
                new GoogleAppIdTask().execute();
            }
        }
    }

    /**
     * 3분 이상 지났을 때만 호출 있으면 갱신
     * App Version, 긴급공지
     */
    public void syncUrgentInfoIfStale()
    {
        long lastSyncTime = AppParameterPreference.getLastSyncTimeUrgentInfo();
        long now = System.currentTimeMillis();

        // Stale means more than 180,000 ms. Unlike the common-info check, a negative gap does not
        // count here. Until common info has synced, urgent info is requested on every call,
        // whatever the timestamp.
        if(!StatusRepository.isCommonInfoSynced() || now - lastSyncTime > 1000*60*3) // 3분
        {
            requestUrgentInfo();
        }
    }

    private void requestCommonInfo()
    {
        TransactionListener<ResponseDto<CommonInfoData>> responseTransactionListener = new TransactionListener<ResponseDto<CommonInfoData>>() {

            @Override
            public void onSuccess(Call<ResponseDto<CommonInfoData>> call, ResponseDto<CommonInfoData> data, boolean isReload, int statusCode) {
                super.onSuccess(call, data, isReload, statusCode);

                // saveCommonInfo only starts a background task, so the timestamp and flag below
                // are set before the data has actually been written.
                saveCommonInfo(data.getData());

                AppParameterPreference.setLastSyncTimeCommonInfo(System.currentTimeMillis());
                // Synced: cleared again by StatusRepository.resetSyncFlag.
                StatusRepository.setCommonInfoSynced(true);
            }
        };

        Transaction.create(Restful.getCommonServiceApi().getCommonInfo()).setTag(TAG).execute(responseTransactionListener);
    }

    private void requestUrgentInfo()
    {
        TransactionListener<ResponseDto<UrgentInfoData>> responseTransactionListener = new TransactionListener<ResponseDto<UrgentInfoData>>() {

            @Override
            public void onSuccess(Call<ResponseDto<UrgentInfoData>> call, ResponseDto<UrgentInfoData> data, boolean isReload, int statusCode) {
                super.onSuccess(call, data, isReload, statusCode);

                // A response that fails isValid changes nothing, so the old timestamp stays and
                // the next syncUrgentInfoIfStale call asks again.
                if(data.isValid())
                {
                    saveUrgentInfo(data.getData());

                    AppParameterPreference.setLastSyncTimeUrgentInfo(System.currentTimeMillis());

                    // Posted only after saveUrgentInfo has updated the preferences and
                    // StatusRepository flags, so observers read the new values.
                    updateLiveData.postValue(true);
                }
            }
        };

        Transaction.create(Restful.getCommonServiceApi().getUrgentInfo()).setTag(TAG).execute(responseTransactionListener);
    }

    /**
     * Writes the update spec and urgent notice into AppParameterPreference, then derives the
     * display flags. The helpers called at the end read the preferences back, so they must run
     * after the writes above; calling them earlier would compute flags from the previous response.
     */
    private void saveUrgentInfo(UrgentInfoData urgentInfoData)
    {
        // 앱 업데이트 정보
        UpdateSpecData updateSpecData = urgentInfoData.getUpdateSpec();

        if(updateSpecData != null)
        {
            String latestAppVer = updateSpecData.getLatestAppVersion(); //최신 버전(서버에 적용된 최신버전)
            String updateType = updateSpecData.getUpdateType();         //업데이트 타입
            String content = updateSpecData.getContent();               //업데이트 내용

            AppParameterPreference.setLatestAppVersionAtServer(latestAppVer);
            AppParameterPreference.setAppUpdateControlCode(updateType);
            AppParameterPreference.setAppUpdateVersionContent(content);
        }
        else
        {
            // With no update spec, every stored update value is cleared, including the version the
            // user confirmed. hasNewerAppVersion then returns false and resolveUpdateStatus
            // returns HIDDEN.
            AppParameterPreference.setLatestAppVersionAtServer("");

            AppParameterPreference.setAppUpdateControlCode("");
            AppParameterPreference.setAppUpdateVersionContent("");
            AppParameterPreference.setAppUpdateUserConfirmVersion("");
        }

        // 긴급공지 정보
        UrgentInfoData.UrgentNoticeData urgentNoticeData = urgentInfoData.getUrgentNotice();

        if(urgentNoticeData != null)
        {
            urgentNoticeData.getUrgentNoticeId();
            String title = urgentNoticeData.getTitle();
            String contents = urgentNoticeData.getContent();

            // 게시시작
            String startTimeText = urgentNoticeData.getPublishStart();
            // 게시종료
            String endTimeText = urgentNoticeData.getPublishEnd();

            // Both publish bounds are converted to epoch milliseconds by DateUtils and later
            // compared with System.currentTimeMillis in isUrgentNoticeActive.
            long startTime = DateUtils.parseToMillis(startTimeText);
            long endTime = DateUtils.parseToMillis(endTimeText);

            AppParameterPreference.setUrgentInfoTitle(title);
            AppParameterPreference.setUrgentInfoContent(contents);
            AppParameterPreference.setUrgentInfoStart(startTime);
            AppParameterPreference.setUrgentInfoEnd(endTime);
        }
        else
        {
            // An absent notice stores an empty title and a 0..0 window, which isUrgentNoticeActive
            // reports as inactive.
            AppParameterPreference.setUrgentInfoTitle("");
            AppParameterPreference.setUrgentInfoContent("");
            AppParameterPreference.setUrgentInfoStart(0);
            AppParameterPreference.setUrgentInfoEnd(0);
        }

        // 업데이트 표시 플래그
        StatusRepository.setNewAppVersionAvailable(hasNewerAppVersion());

        // 긴급공지 표시 플래그
        StatusRepository.setUrgentNoticeActive(isUrgentNoticeActive());

        // 업데이트 상태 정보
        StatusRepository.setUpdateType(resolveUpdateStatus());
    }

    /**
     * True when compare reports the server version as newer. An empty server version always
     * yields false.
     */
    private boolean hasNewerAppVersion()
    {
        // 현재 버전
        String currentVersion = AppInfo.getAppVersion();
        // 서버 버전
        String serverVersion = AppParameterPreference.getLatestAppVersionAtServer();

        if(StringUtil.isNotEmpty(serverVersion))
        {
            return CommonUtil.compareVersion(currentVersion, serverVersion) == 1;
        }

        return false;
    }

    /**
     * Active means the current time lies within the stored window, both ends inclusive, and the
     * title is non-empty; the stored content plays no part. Example: start 1,000, end 2,000 and
     * now 2,000 gives true; now 2,001 gives false.
     */
    private boolean isUrgentNoticeActive()
    {
        // 현재시간
        long now = System.currentTimeMillis();
        // 시작 시간
        long startTime = AppParameterPreference.getUrgentInfoStart();
        // 종료 시간
        long endTime = AppParameterPreference.getUrgentInfoEnd();
        // 제목
        String title = AppParameterPreference.getUrgentInfoTitle();
        // 컨텐츠
        String contents = AppParameterPreference.getUrgentInfoContent();

        return startTime <= now && now <= endTime && StringUtil.isNotEmpty(title);
    }

    /**
     * Maps the stored update code to a display type. An empty current or server version gives
     * HIDDEN. When compareVersion returns 1, a code equal to FORCE's value gives FORCE and one
     * equal to NORMAL's value gives NORMAL. Every other code, and every other comparison result,
     * gives HIDDEN.
     */
    private CommonUtil.UpdateType resolveUpdateStatus()
    {
        // Server에 설정된 업데이트 타입
        String updateCode = AppParameterPreference.getAppUpdateControlCode();
        // Server에 설정된 최신 앱 버전
        String appVersion = AppParameterPreference.getLatestAppVersionAtServer();
        // 앱 버전
        String currentVersion = AppInfo.getAppVersion();

        if(StringUtil.isEmpty(currentVersion) || StringUtil.isEmpty(appVersion))
        {
            return CommonUtil.UpdateType.HIDDEN;
        }

        if(CommonUtil.compareVersion(currentVersion, appVersion) == 1)
        {
            // 강제 업데이트
            if(CommonUtil.UpdateType.FORCE.getValue().equals(updateCode))
            {
                return CommonUtil.UpdateType.FORCE;
            }
            // 선택 업데이트
            else if(CommonUtil.UpdateType.NORMAL.getValue().equals(updateCode))
            {
                return CommonUtil.UpdateType.NORMAL;
            }
        }

        return CommonUtil.UpdateType.HIDDEN;
    }

    /**
     * Synchronized, and ignores null. Each non-null call starts its own InformationAsyncTask, so
     * the lock covers only the hand-off, not the background writes.
     */
    public synchronized void saveCommonInfo(CommonInfoData info)
    {
        if(info != null)
        {
            new InformationAsyncTask(info).execute();
        }
    }

    /**
     * Handles registered users only. Without a stored token, one is first fetched from Firebase
     * and onFcmTokenResult sends the device info; with a stored token, the device info is sent at
     * once.
     */
    public void syncFcmToken()
    {
        if(StatusRepository.isRegistered())
        {
            if (AppParameterPreference.getFcmToken() == null) {
                //save Fcm Token
                requestFcmToken(this::onFcmTokenResult);
            } else {
                //update Fcm Token to Server
                updateDeviceInfo();
            }
        }
    }

    /**
     * Stores the token only when the task succeeded with a non-empty token, and logs a non-fatal
     * on failure. Device info is sent in every case; when no token was stored, updateDeviceInfo
     * then logs its own missing-token non-fatal.
     */
    private void onFcmTokenResult(Task<InstanceIdResult> task) {
        String fcmToken = "";

        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                fcmToken = task.getResult().getToken();
            }

            if (!fcmToken.isEmpty()) {
                AppParameterPreference.setFcmToken(fcmToken);
            }
        }
        else
        {
            if(task.getException() != null)
            {
                FirebasePassengerLogger.instance.logNonFatal(
                        new FirebasePassengerLogger.NonFatalParam
                                .Builder(task.getException())
                                .build()
                );
            }
        }

        updateDeviceInfo();
    }

    /**
     * The token is stored whether or not the user is registered, but is sent to the server only
     * for registered users; otherwise it goes out on a later syncFcmToken call, which finds it
     * stored.
     */
    public void saveFcmToken(String fcmToken)
    {
        AppParameterPreference.setFcmToken(fcmToken);

        if(StatusRepository.isRegistered())
        {
            updateDeviceInfo();
        }
    }

    /**
     * Sends the device form with no listener, so the server response is not examined. The
     * empty-token check runs after the request has started and only logs; the request is sent
     * either way.
     */
    private void updateDeviceInfo() {
        DeviceInfoForm deviceInfo = new DeviceInfoForm();
        Transaction.create(Restful.getCommonServiceApi().registerDeviceInfo(deviceInfo)).setTag(TAG).execute();

        if(StringUtil.isEmpty(deviceInfo.getFcmToken()))
        {
            FirebasePassengerLogger.instance.logNonFatal(
                    new FirebasePassengerLogger.NonFatalParam.Builder(new NullPointerException("Fcm token is null"))
                            .putParam("tag", TAG)
                            .putParam("methodName", "updateDeviceInfo")
                            .build()
            );
        }
    }

    private void requestFcmToken(OnCompleteListener<InstanceIdResult> callback) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(callback);
    }

    /**
     * Does not check registration itself; syncNotificationSettingsIfLoggedIn is the gated entry
     * point.
     */
    public void requestNotificationSettings() {
        TransactionListener<ResponseDto<NotificationSettingData>> responseTransactionListener = new TransactionListener<ResponseDto<NotificationSettingData>>() {
            @Override
            public void onSuccess(Call<ResponseDto<NotificationSettingData>> call, ResponseDto<NotificationSettingData> notificationSettingDto, boolean isReload, int statusCode) {

                if (notificationSettingDto.isValid()) {
                    // 서버에 저장된 알림설정정보 저장
                    NotificationSettingData data = notificationSettingDto.getData();
                    boolean isPush = false, isSms = false;
                    String key;

                    // A null setting map stores nothing. Keys other than PUSH and SMS are ignored,
                    // and a missing key leaves that value false. Example: {PUSH=true, SMS=false}
                    // stores state true, push true, SMS false; {} stores all three as false.
                    Map<String, Boolean> map = data.getSettingMap();
                    if(map != null) {
                        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                            key = (String) iterator.next();
                            // 푸시 설정정보 저장
                            if ("PUSH".equals(key)) {
                                isPush = map.get(key).booleanValue();
                            } else if ("SMS".equals(key)) {
                                isSms = map.get(key).booleanValue();
                            }
                        }
                        SettingPreference.setNotificationSettingState((isPush || isSms));
                        SettingPreference.setNotificationPush(isPush);
                        SettingPreference.setNotificationSms(isSms);
                    }
                }
            }
        };

        Transaction.create(Restful.getCommonServiceApi().getNotificationSetting()).execute(responseTransactionListener);
    }


    /**
     * INSTANCE is created when this holder class is first initialised, which is on the first
     * getInstance call, and the JVM runs that initialisation once.
     */
    private static class SingletonHolder {
        static final SyncManager INSTANCE = new SyncManager();
    }

    /**
     * Applies a common-info response off the main thread: preferences, StatusRepository and the
     * marketing notice table are all written in doInBackground.
     */
    private static class InformationAsyncTask extends AsyncTask<String, Void, CommonInfoData> {
        CommonInfoData info = null;

        public InformationAsyncTask(CommonInfoData result) {
            this.info = result;
        }

        @Override
        protected CommonInfoData doInBackground(String... params) {

            CommonInfoData info = this.info;
            if (info != null) {
                ArrayList<ChoiceItemDbModel> callCancelItems = new ArrayList<ChoiceItemDbModel>();
                ArrayList<ChoiceItemDbModel> dislikeItems = new ArrayList<ChoiceItemDbModel>();


                AppParameterPreference.setAgreementNeed(info.getAgreementNeeded());
                AppParameterPreference.setLatestNoticeId(info.getLatestNoticeId());

                // 비즈택시 정보
                CommonInfoData.PassengerBizTaxiInformation passengerBizTaxiInformation = info.getPassengerBizTaxiInformation();

                // LOCAL TIME
                try {
                    String nowTime = info.getNow();

                    // The server time is parsed in the device's default time zone, and the stored
                    // difference is device time minus server time. Example: device 12:00:05 and
                    // server 12:00:00 store 5,000 ms. On a parse error the previous difference is
                    // kept.
                    SimpleDateFormat  dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
                    Date commonInfoDate = dateFormat.parse(nowTime);
                    AppParameterPreference.setCommonInfoNowTimeDiff(System.currentTimeMillis() - commonInfoDate.getTime());
                }
                catch (ParseException pe)
                {
                    Logger.error(TAG, pe.getMessage());
                }

                // Without biz-taxi information, all three biz-taxi preferences are set to null.
                // With it, a missing URL list stores null for that list only.
                if (passengerBizTaxiInformation != null) {

                    CommonInfoData.PassengerBizTaxiInformation.UrlList guideUrls = passengerBizTaxiInformation.getGuideUrls();
                    if(guideUrls != null)
                    {
                        AppParameterPreference.setBizTaxiGuide(guideUrls.getUrlsList());
                    }
                    else
                    {
                        AppParameterPreference.setBizTaxiGuide(null);
                    }

                    CommonInfoData.PassengerBizTaxiInformation.UrlList infoUrls = passengerBizTaxiInformation.getInfoUrls();
                    AppParameterPreference.setBizTaxiInfoUrl(infoUrls != null ? infoUrls.getUrlsList() : null);
                    AppParameterPreference.setBizTaxiCompanyName(passengerBizTaxiInformation.getCompanyName());
                } else {
                    AppParameterPreference.setBizTaxiInfoUrl(null);
                    AppParameterPreference.setBizTaxiGuide(null);
                    AppParameterPreference.setBizTaxiCompanyName(null);
                }

                Map<String, String> callCancelChoiceMap = info.getCallCancelChoices();

                if (callCancelChoiceMap != null) {
                    // Each map entry becomes one item, with the key as label and the mapped value
                    // as value, in the map's iteration order.
                    for (String key : callCancelChoiceMap.keySet()) {
                        ChoiceItemDbModel db = new ChoiceItemDbModel();
                        db.setLabel(key);
                        db.setValue(callCancelChoiceMap.get(key));
                        callCancelItems.add(db);
                    }
                }

                Map<String, String> dislikeChoiceMap = info.getDislikeChoices();

                if (dislikeChoiceMap != null) {
                    for (String key : dislikeChoiceMap.keySet()) {
                        ChoiceItemDbModel db = new ChoiceItemDbModel();

                        db.setLabel(key);
                        db.setValue(dislikeChoiceMap.get(key));
                        dislikeItems.add(db);

                    }
                }

                // popup notice

                ArrayList<MarketingPopUpData> popUps = info.getMarketingPopUps();
                ArrayList<MarketingNoticeDbModel> notices = new ArrayList<>();

                if(!StringUtil.isEmpty(popUps)){
                    for (MarketingPopUpData data : popUps) {
                        MarketingNoticeDbModel model = new MarketingNoticeDbModel();
                        model.setPopupId(data.getPopUpId());
                        model.setOpenTime(data.getOpenAt());
                        model.setCloseTime(data.getCloseAt());
                        model.setImageUrl(data.getImageUrl());
                        model.setLinkUrl(data.getLinkUrl());
                        model.setPriority(data.getPriority());
                        model.setDisplayType(data.getDisplayType());
                        model.setRepeatCnt(data.getRepeatCnt());

                        // && binds tighter than ||, so a popup is dropped when it is FULL_SCREEN
                        // with an empty link URL, or POPUP with an empty image URL. Other display
                        // types are kept whatever their URLs. Example: FULL_SCREEN with an image
                        // but no link is dropped.
                        if ("FULL_SCREEN".equals(data.getDisplayType()) && StringUtil.isEmpty(data.getLinkUrl()) ||
                                "POPUP".equals(data.getDisplayType()) && StringUtil.isEmpty(data.getImageUrl())) {
                            continue;
                        }

                        notices.add(model);
                    }
                }

                // The stored set is replaced as a whole. When nothing survives the filter,
                // including when the server sent popups that were all dropped, the table is
                // cleared. The replace result affects only the debug log.
                if(!StringUtil.isEmpty(notices)){
                    if(MarketingNoticeDao.replaceMarketingNotices(notices)){
                        Logger.debug(TAG, " New Marketing Popup Sync Complete");
                    }
                }else{
                    MarketingNoticeDao.clearMarketingNotices();
                }

                AppParameterPreference.setPenaltySuspended(info.isSuspended()); // 패널티 유무
                AppParameterPreference.setLatestEventId(info.getLatestPromotionId());    //가장 최신 이벤트 아이디 저장
                StatusRepository.setAppPayAreaGuide(info.getAppPayAreaGuide());
            }

            return info;
        }

        @Override
        protected void onPostExecute(CommonInfoData result) {
            // onApplyComplete only forwards to the base onPostExecute.
            onApplyComplete(result);
        }


        protected void onApplyComplete(CommonInfoData result)
        {
            super.onPostExecute(result);
        }

    }

    /**
     * Fetches the advertising ID in the background, because
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not be called on the main thread.
     */
    private static class GoogleAppIdTask extends AsyncTask<Void, String, String> {

        protected String doInBackground(Void... params) {
            // Get the adId from google service.
            String adId = null;
            // Each caught exception is logged and leaves adId null.
            try {
                adId = AdvertisingIdClient.getAdvertisingIdInfo(TaxiPassengerApplication.getAppInstance()).getId();
                Logger.debug(TAG, "adid : " + adId);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.debug(TAG, "IllegalStateException");
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Logger.debug(TAG, "GooglePlayServicesRepairableException");
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debug(TAG, "IOException");
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                Logger.debug(TAG, "GooglePlayServicesNotAvailableException");
            }
            return adId;
        }

        @Override
        protected void onPostExecute(String adId) {
            if (StringUtil.isNotEmpty(adId)) {
                Logger.debug(TAG, " adId=" + adId);
            }

            // Stored even when null, so a failed lookup replaces any previously saved ID.
            AppParameterPreference.setAdId(adId);
        }

    }
}
