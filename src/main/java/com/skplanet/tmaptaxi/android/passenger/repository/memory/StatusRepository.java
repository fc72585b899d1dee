/*
 * Groups, in one static-only class, the app's process-wide state. Some flags live only in static
 * fields and reset when the process restarts; others are thin wrappers over
 * AppParameterPreference, DebugPreference and PrefsManager, so they persist. saveLogin is the main
 * entry point after sign-in: it stores the token, ids, cards, colour palette and suspension flag,
 * then starts the sync, migration and refresh calls. Payment state is split between stored
 * preferences and AppPaymentData, which setPaymentEnabled keeps in step. Debug-related getters
 * report their debug values only while the app debug preference is on.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.memory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.business.StorageManager;
import com.skplanet.tmaptaxi.android.passenger.business.MigrationManager;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.SKPayHelper;
import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.AppPaymentData;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.CommonMessageData;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.UserStatusData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.ChannelServiceIntentFactory;
import com.skplanet.tmaptaxi.android.passenger.utils.PermissionChecker;
import com.skt.uid.UidGenerator;
import com.skt.tts.commonlib.prefs.PrefsManager;
import com.skt.tts.commonlib.util.CommonUtil;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StatusRepository {
    /**
     * Kept in memory only. The first getDeviceId() call in each process generates a value, which
     * then lasts until the process ends.
     */
    private static String cachedDeviceId = "";
    /**
     * Overwritten on every getMdn() call from the stored preference, so it is never read back as a
     * cache.
     */
    private static String mdn = "";
    private static boolean urgentNoticeActive;
    private static boolean commonInfoSynced;
    private static boolean newAppVersionAvailable;
    private static boolean userInteractionStarted;
    private static boolean homeActivityAlive;
    private static boolean busyFlag;

    /**
     * Starts as HIDDEN, so needsUpdate() stays false until setUpdateType stores FORCE or NORMAL.
     */
    private static CommonUtil.UpdateType updateType = CommonUtil.UpdateType.HIDDEN;

    /**
     * Created once, when the class is first loaded, from the application instance. getPaymentMode
     * uses it to check device authentication.
     */
    private static final SKPayHelper skPayHelper = new SKPayHelper(TaxiPassengerApplication.getAppInstance());

    public interface IDeviceStatusChecker {
        
    }

    public static class DeviceStatusChecker implements IDeviceStatusChecker{

    }

    /**
     * Clears only commonInfoSynced; the other flags are left as they are.
     */
    public static void resetSyncFlag() {
        setCommonInfoSynced(false);
    }

    /**
     * Depends on the stored access token, not on commonInfoSynced.
     */
    public static boolean isRegistered() {
        return AppParameterPreference.hasAccessToken();
    }

    public static boolean hasTSsoId() {
        return AppParameterPreference.getTSsoId() != null;
    }

    public static String getTSsoId() {
        return AppParameterPreference.getTSsoId();
    }

    /**
     * A null loginData does nothing. Otherwise each part of the response is stored independently,
     * and a missing part is logged or skipped without stopping the others.
     */
    public static void saveLogin(LoginData loginData) {
        if (loginData != null) {
            String accessToken = loginData.getAccessToken();
            String passengerId = loginData.getPassengerId();

            LoginData.TIdInfo tIdInfo = loginData.getTidInfo();

            // The common-info refresh, FCM token sync and migration run only when a token arrived,
            // and only after it has been stored. Without a token, only the log line runs.
            if (accessToken != null) {
                saveAccessToken(accessToken);

                // 인증 확인 후 공통정보 호출
                SyncManager.getInstance().refreshCommonInfoIfStale(true);

                // 로그인 후 최신 토큰을 서버에 저장
                SyncManager.getInstance().syncFcmToken();

                // 로그인 후 이전 버전의 최근 주소와 즐겨찾기를 서버로 옮김 (없는 표는 읽지 않음)
                MigrationManager.getInstance().startMigration();
            } else {
                FirebasePassengerLogger.instance.logInfo("StatusRepository", "[login] : accessToken is null");
            }

            if (passengerId != null) {
                AppParameterPreference.setPassengerId(passengerId);
            } else {
                FirebasePassengerLogger.instance.logInfo("StatusRepository", "[login] : passengerId is null");
            }

            // Both the T ID subscriber id and name are saved only when the response carries T ID
            // info. A missing block leaves any earlier values stored.
            if (tIdInfo != null) {
                AppParameterPreference.setTSsoId(tIdInfo.getSubscriberId());
                AppParameterPreference.setTIdUserName(tIdInfo.getName());
            }

            CreditCardInfoData cardInfo = loginData.getPaymentCardInfo();

            if (cardInfo != null) {

                List<CreditCardInfoData.Card> cards = cardInfo.getCards();

                if (!StringUtil.isEmpty(cards)) {
                    // Cards are applied in list order, so later cards overwrite earlier ones. For
                    // example, with two app-pay cards A then B, the stored payment card id ends as
                    // B.
                    for (CreditCardInfoData.Card card : cards) {
                        // A card id that is not null also turns app payment on through
                        // setPaymentCardId. Any card valid for corporate taxi sets the biz card
                        // id, whether or not it is an app-pay card.
                        if (card.isIsAppPayMethod()) {
                            setPaymentCardId(card.getCardId());
                            if (card.isValidBizTaxi()) { // T법인
                                setPaymentBizCardId(card.getCardId());
                            }
                        } else {
                            if (card.isValidBizTaxi()) { // T법인
                                setPaymentBizCardId(card.getCardId());
                            }
                        }
                    }
                }
                // The palette is saved whenever card info is present, even when the card list is
                // empty. getThemeColor later reads it.
                setThemeColorMap(cardInfo.getCardPalette());
            }

            UserStatusData status = loginData.getStatus();

            if (status != null) {
                setPenaltySuspended(status.isSuspended());
            } else {
                FirebasePassengerLogger.instance.logInfo("StatusRepository", "[login] : status is null");
            }

            // 공지&프로모션 설정 동기화
            SyncManager.getInstance().syncNotificationSettingsIfLoggedIn();

            // 사용자 정보 최신화
            UserInfoData.getInstance().requestUserInfo();
            
            // 공통메시지 최신화
            CommonMessageData.getInstance().requestCommonMessage();
            
        }
    }

    public static void saveAccessToken(String accessToken) {
        AppParameterPreference.setAccessToken(accessToken);
    }

    /**
     * Stops the channel service with a stop intent, then starts the storage data clean.
     */
    public static void resetAppState() {
        // 앱 데이터 전체 초기화
        Context context = TaxiPassengerApplication.getAppInstance();
        ContextCompat.startForegroundService(context, ChannelServiceIntentFactory.createStopIntent(context));
        StorageManager.getInstance().startDataClean();
    }

    public static String getPassengerId() {
        return AppParameterPreference.getPassengerId();
    }

    /** The passenger id that login saved: what the headers and the channel send as passengerId. */
    public static String getTidName() {
        return AppParameterPreference.getPassengerId();
    }

    public static boolean isAutoLoginEnabled() {
        return AppParameterPreference.isTIdLocalAutoLogin();
    }

    public static void setMdnEncryptedByServer(String mdnEncryptedByServer) {
        if (mdnEncryptedByServer != null)
        {
            AppParameterPreference.setMdnEncryptedByServer(mdnEncryptedByServer);
        } else {
            FirebasePassengerLogger.instance.logInfo("StatusRepository","[setMdnEncryptedByServer] : mdnEncryptedByServer is null");
        }
    }

    public static String getMdnEncryptedByServer() {
        return AppParameterPreference.getMdnEncryptedByServer();
    }

    public static String getPlatformCode() { return "P"; }

    public static String getOsName() {
        return "ANDROID";
    }

    /**
     * Generated lazily from CommonUtil.generateId and never persisted here. It is separate from
     * the preference id that getMdn reads.
     */
    public static String getDeviceId() {
        if (StringUtil.isEmpty(cachedDeviceId)) {
            cachedDeviceId = CommonUtil.generateId();
        }
        return cachedDeviceId;
    }

    public static boolean isUrgentNoticeActive() {
        return urgentNoticeActive;
    }

    public static void setUrgentNoticeActive(boolean urgentNoticeActive) {
        StatusRepository.urgentNoticeActive = urgentNoticeActive;
    }

    /**
     * Reads the stored device id. If it is empty and the CALL_PHONE permission is granted, a
     * UidGenerator id is created and saved for later calls. Without that permission, the empty
     * stored value is returned as it is.
     */
    public static String getMdn() {
        mdn = AppParameterPreference.getDeviceId();

        boolean hasCallPermission = PermissionChecker.isGranted(TaxiPassengerApplication.getAppInstance(),
                PermissionChecker.Permission.CALL_PHONE);

        if (StringUtil.isEmpty(mdn) && hasCallPermission) {
            mdn = UidGenerator.getUid(TaxiPassengerApplication.getAppInstance());
            AppParameterPreference.setDeviceId(mdn);
        }
        return mdn;
    }

    public static boolean isCommonInfoSynced() {
        return commonInfoSynced;
    }

    public static void setCommonInfoSynced(boolean commonInfoSynced) {
        StatusRepository.commonInfoSynced = commonInfoSynced;
    }

    public static boolean isNewAppVersionAvailable() {
        return newAppVersionAvailable;
    }

    public static void setNewAppVersionAvailable(boolean newAppVersionAvailable) {
        StatusRepository.newAppVersionAvailable = newAppVersionAvailable;
    }

    public static void setHomeActivityAlive(boolean alive) {
        homeActivityAlive = alive;
    }

    public static boolean isHomeReady() {
        return homeActivityAlive;
    }

    public static void setPaymentTermsAgreed(boolean agreed) {
        PrefsManager.getInstance().saveBoolean("PAYMENT_TERMS_AGREED", agreed);
    }

    public static void setBizTaxiTermsAgreed(boolean agreed) {
        PrefsManager.getInstance().saveBoolean("BIZ_TAXI_TERMS_AGREED", agreed);
    }

    public static boolean isUserInteractionStarted() {
        return userInteractionStarted;
    }

    public static void setUserInteractionStarted(boolean userInteractionStarted) {
        StatusRepository.userInteractionStarted = userInteractionStarted;
    }

    public static CommonUtil.UpdateType getUpdateType() {
        return updateType;
    }

    public static void setUpdateType(CommonUtil.UpdateType updateType) {
        StatusRepository.updateType = updateType;
    }

    /**
     * True whenever the two ids differ in either direction. markLatestNoticeRead makes them equal
     * again.
     */
    public static boolean hasUnreadNotice() {
        return AppParameterPreference.getLatestNoticeId() != AppParameterPreference.getLatestReadNoticeId();
    }

    public static void markLatestNoticeRead() {
        AppParameterPreference.setLatestReadNoticeId(AppParameterPreference.getLatestNoticeId());
    }

    public static boolean hasUnconfirmedEvent() {
        int confirmedEventId = AppParameterPreference.getConfirmedEventId();
        int latestEventId  = AppParameterPreference.getLatestEventId();
        // A confirmed id of 0 always counts as unconfirmed. For example, confirmed 5 and latest 7
        // gives true; 7 and 7 gives false; 0 and 0 gives true.
        return confirmedEventId == 0 || confirmedEventId < latestEventId;
    }

    public static void confirmLatestAppVersion() {
        AppParameterPreference.setAppUpdateUserConfirmVersion(AppParameterPreference.getLatestAppVersionAtServer());
    }

    /**
     * FORCE always returns true, and any type other than FORCE or NORMAL returns false. For
     * NORMAL, the user-confirmed version is compared with the latest server version when one is
     * stored; otherwise the installed version is. The result is true only when
     * CommonUtil.compareVersion returns exactly 1.
     */
    public static boolean needsUpdate() {
        if (updateType == CommonUtil.UpdateType.FORCE) return true;
        else if (updateType == CommonUtil.UpdateType.NORMAL) {
            String latestVersion = AppParameterPreference.getLatestAppVersionAtServer();
            String userConfirmVersion = AppParameterPreference.getAppUpdateUserConfirmVersion();
            String currentVersion = AppParameterPreference.getCurrentAppVersion();

            // Once confirmLatestAppVersion has stored the server's latest version, later NORMAL
            // checks compare against that stored value instead of the installed version.
            if (!TextUtils.isEmpty(userConfirmVersion)) {
                return CommonUtil.compareVersion(userConfirmVersion, latestVersion) == 1;
            } else {
                return CommonUtil.compareVersion(currentVersion, latestVersion) == 1;
            }
        }
        return false;
    }

    /**
     * Idle only when there is no active call and the busy flag set through setBusy is false.
     */
    public static boolean isIdle() {
        return !(hasActiveCall() || isBusy());
    }

    private static boolean hasActiveCall() {
        // Any call flow other than the exact string "NONE" counts as active, including a null
        // flow.
        return !"NONE".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow());
    }

    public static void setBusy(boolean busyFlag) {
        StatusRepository.busyFlag = busyFlag;
    }

    private static boolean isBusy() {
        return busyFlag;
    }

    public static void setPenaltySuspended(boolean penaltySuspended) {
        AppParameterPreference.setPenaltySuspended(penaltySuspended);
    }

    public static boolean isPenaltySuspended() {
        return AppParameterPreference.isPenaltySuspended();
    }

    public static void setExposedSafetyMessageTooltip(boolean exposed) {
        AppParameterPreference.setExposedSafetyMessageTooltip(exposed);
    }

    public static boolean isExposedSafetyMessageTooltip() {
        return AppParameterPreference.isExposedSafetyMessageTooltip();
    }

    public static void setExposedRouteSelectorTooltipCount(int value) {
        AppParameterPreference.setExposedRouteSelectorTooltipCount(value);
    }

    public static int getExposedRouteSelectorTooltipCount() {
        return AppParameterPreference.getExposedRouteSelectorTooltipCount();
    }

    // Debug Preferences
    public static boolean isDebugEnabled() {
        return DebugPreference.isAppDebug();
    }

    /**
     * Like the two getters that follow, this returns false whenever app debug is off, whatever the
     * stored debug value is.
     */
    public static boolean isLogExEnabled() {
        if (!isDebugEnabled()) return false;
        return DebugPreference.isLogEx();
    }

    public static boolean isDevToastEnabled() {
        if (!isDebugEnabled()) return false;
        return DebugPreference.isDevToast();
    }

    public static boolean isWebDebugEnabled() {
        if (!isDebugEnabled()) return false;
        return DebugPreference.isWebDebug();
    }

    /**
     * In a non-debug state this always returns REAL. With debug on, the stored name is turned into
     * a ConfigType through ConfigType.fromName.
     */
    public static ConfigType getApiConfigType() {

        if (isDebugEnabled()) {
            return ConfigType.fromName(DebugPreference.getApiConfigType());
        }

        return ConfigType.REAL;
    }

    public static ConfigType getWebConfigType() {
        if (isDebugEnabled()) {
            return ConfigType.fromName(DebugPreference.getWebConfigType());
        }

        return ConfigType.REAL;
    }

    /**
     * Unlike the other debug getters, this is not gated by isDebugEnabled.
     */
    public static boolean isDeveloperMode() {
        return DebugPreference.isDeveloperMode();
    }

    /**
     * Writes the flag to preferences and also pushes it to AppPaymentData, so stored state and
     * observers stay in step.
     */
    public static void setPaymentEnabled(boolean isPaymentEnabled) {
        AppParameterPreference.setAppPaymentEnabled(isPaymentEnabled);
        AppPaymentData.getInstance().setPaymentStatus(isPaymentEnabled);
    }

    public static void setBizTaxiEnabled(boolean bizTaxiEnabled) {
        AppParameterPreference.setBizTaxiEnabled(bizTaxiEnabled);
    }

    /**
     * A non-null id turns app payment on. A null id is still stored but leaves the enabled flag
     * unchanged.
     */
    public static void setPaymentCardId(String cardId) {
        if (cardId != null) {
            setPaymentEnabled(true);
        }
        AppParameterPreference.setPaymentCardId(cardId);
    }

    public static void setPaymentBizCardId(String cardId) {
        AppParameterPreference.setPaymentBizCardId(cardId);
    }

    /**
     * Marks the card as valid and sets app payment on or off depending on whether the id is
     * non-empty. So an empty id disables payment here, unlike setPaymentCardId.
     */
    public static void saveSyrupCardPay(SyrupCardData cardData) {

        String cardId = cardData.getId();

        AppParameterPreference.setPaymentCardId(cardId);
        AppParameterPreference.setAppPayCardValidation(true);

        setPaymentEnabled(StringUtil.isNotEmpty(cardId));
    }

    public static void saveSyrupBizCard(SyrupCardData cardData) {

        String cardId = cardData.getId();

        AppParameterPreference.setPaymentBizCardId(cardId);
        AppParameterPreference.setBizCardValidation(true);

        // The corporate card's id also drives the general app-payment flag; the biz-taxi flag is
        // not touched.
        setPaymentEnabled(StringUtil.isNotEmpty(cardId));

    }

    public static String getPaymentCardId() {
        return AppParameterPreference.getPaymentCardId();
    }

    public static String getPaymentBizCardId() {
        return AppParameterPreference.getPaymentBizCardId();
    }

    public static boolean isAppPaymentEnabled() {
        return AppParameterPreference.isAppPaymentEnabled();
    }

    public static boolean isBizTaxiEnabled() {
        return AppParameterPreference.isBizTaxiEnabled();
    }

    public static void setAppPayCardValidation(boolean valid) {
        AppParameterPreference.setAppPayCardValidation(valid);
    }

    public static void setBizCardValidation(boolean valid) {
        AppParameterPreference.setBizCardValidation(valid);
    }

    public static boolean isAppPayCardValidation() {
        return AppParameterPreference.isAppPayCardValidation();
    }

    public static boolean isBizCardValidation() {
        return AppParameterPreference.isBizCardValidation();
    }

    // 카드 색 테마

    public static int getThemeColor(String brand) {

        // Looks up the brand in the saved palette and adds a leading '#' when it is missing, so
        // "1a2b3c" becomes "#1a2b3c" before Color.parseColor. A value that parseColor cannot read
        // makes it throw IllegalArgumentException.
        Map<String, String> themeColorMap = AppParameterPreference.getCardColorPalette();

        if (themeColorMap != null) {
            String color = themeColorMap.get(brand);
            if (color != null) {
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                return Color.parseColor(color);
            }
        }

        // 기본 테마색
        String defaultColor = "#e66842";

        // Used when there is no saved palette or when the brand has no entry.
        return Color.parseColor(defaultColor);
    }

    // 카드 팔레트색 저장
    public static void setThemeColorMap(Map<String, String> cardPalette) {
        AppParameterPreference.setCardColorPalette(cardPalette);
    }

    public static void setAppPayAreaGuide(String type) {
        AppParameterPreference.setAppPayAreaGuide(type);
    }

    /**
     * Returns "UNKNOWN" unless app payment is enabled and a card id is stored; an empty card id
     * still counts as stored. In that case the result is "AUTO" when the helper reports device
     * authentication, and "MANUAL" otherwise.
     */
    public static String getPaymentMode() {
        boolean useAppPayment = isAppPaymentEnabled();
        String paymentCardId = getPaymentCardId();

        String paymentMode = "UNKNOWN";

        if (useAppPayment && (paymentCardId != null)) {
            if (skPayHelper.isDeviceAuthentication()) {
                paymentMode = "AUTO";
            } else {
                paymentMode = "MANUAL";
            }
        }
        return paymentMode;
    }

    // 광고ID
    public static String getAdId() {
        return AppParameterPreference.getAdId();
    }

    // 세션듀레이션 30분
    private static final long SESSION_DURATION = 1000 * 60 * 30;

    // 세션ID 획득
    public static String getSessionId() {
        // The session slides: every call stores the current time, so a new UUID is made only after
        // more than 30 minutes (1,800,000 ms) with no call. For example, calls at minute 0 and
        // minute 29 share one id; a next call at minute 61 creates a new one.
        long lastSessionTime = AppParameterPreference.getLastSessionTime();
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastSessionTime) > SESSION_DURATION) {
            // 세션생성 - 세션으로부터 30분 이상시 재생성
            String sessionId = UUID.randomUUID().toString().toLowerCase();
            AppParameterPreference.setSessionId(sessionId);
        }

        // 타임생성
        AppParameterPreference.setLastSessionTime(currentTime);

        // Read back from preferences, so the result is the new id when one was just made, and the
        // stored id otherwise.
        return AppParameterPreference.getSessionId();
    }
}
