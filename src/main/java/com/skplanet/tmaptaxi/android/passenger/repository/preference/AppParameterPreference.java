/*
 * Keeps the passenger app's persisted parameters as static accessors over the shared PrefsManager
 * singleton, one string key per value; the class keeps no copies itself, so each getter reads
 * storage again. Most members are a plain save paired with a read that falls back to a default.
 * The payment toggles also clear dependent card state when turned off. List and map values go
 * through Jackson as JSON strings, and their getters return null both when nothing is stored and
 * when parsing fails. Keys are the persisted identity: renaming any string here hides data already
 * saved under the old key.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.preference;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ChoiceItemData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.TidConnectPresenter;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.prefs.PrefsManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * All members are static, and the only state in the class is the two constants below.
 */
public class AppParameterPreference {

    /**
     * Fallback for both last-selected car type getters when no choice has been saved. It is held
     * as the int code of TaxiCar.Type.UT, not the enum.
     */
    private static final int defaultCarType = TaxiCar.Type.UT.getCode();
    /**
     * Shared by the palette, guide text and reason list methods. With FAIL_ON_UNKNOWN_PROPERTIES
     * off, stored JSON carrying fields the target type lacks still parses instead of throwing. The
     * biz guide, info URL and connect-process methods build their own default mapper, which keeps
     * Jackson's default of failing on unknown fields.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String getAccessKey() {
        // Returns null, not an empty string, when nothing is saved; after clearAccessKey removes
        // the entry, it falls back to null again.
        return PrefsManager.getInstance().getString("ACCESSKEY", null);
    }

    public static void clearAccessKey() {
        PrefsManager.getInstance().remove("ACCESSKEY");
    }


    public static String getLatestAppVersionAtServer() {
        // Version strings fall back to "" rather than null, so callers can compare them without a
        // null check.
        return PrefsManager.getInstance().getString("APP_LATEST_VERSION_AT_SERVER", "");
    }
    public static void setLatestAppVersionAtServer(String version) {
        PrefsManager.getInstance().saveString("APP_LATEST_VERSION_AT_SERVER", version);
    }

    public static String getCurrentAppVersion() {
        return PrefsManager.getInstance().getString("CURRENT_APP_VERSION", "");
    }
    public static void setCurrentAppVersion(String version) {
        PrefsManager.getInstance().saveString("CURRENT_APP_VERSION", version);
    }

    public static String getAppUpdateControlCode() {
        return PrefsManager.getInstance().getString("APP_UPDATE_CONTROL_CODE", "");
    }
    public static void setAppUpdateControlCode(String appUpdateControlCode) {
        PrefsManager.getInstance().saveString("APP_UPDATE_CONTROL_CODE", appUpdateControlCode);
    }

    public static String getAppUpdateVersionContent() {
        return PrefsManager.getInstance().getString("APP_UPDATE_VERSION_CONTENT", "");
    }

    public static void setAppUpdateVersionContent(String content) {
        PrefsManager.getInstance().saveString("APP_UPDATE_VERSION_CONTENT", content);
    }

    /**
     * The version string is saved as passed, with no format check; the getter below returns ""
     * until one is saved.
     */
    public static void setAppUpdateUserConfirmVersion(String userConfirmVersion) {
        PrefsManager.getInstance().saveString("APP_UPDATE_USER_CONFIRM_VERSION", userConfirmVersion);
    }


    public static String getAppUpdateUserConfirmVersion() {
        return PrefsManager.getInstance().getString("APP_UPDATE_USER_CONFIRM_VERSION", "");
    }


    public static void setLastSyncTimeCommonInfo(long timeInMilli) {
        // The milliseconds are stored exactly as the caller supplies them. The getter returns 0
        // when no sync was recorded, which compares as earlier than any positive time.
        PrefsManager.getInstance().saveLong("LAST_SYNC_TIME_COMMON_INFO", timeInMilli);
    }

    public static long getLastSyncTimeCommonInfo() {
        return PrefsManager.getInstance().getLong("LAST_SYNC_TIME_COMMON_INFO", 0);
    }

    public static void setLastSyncTimeUrgentInfo(long timeInMilli) {
        PrefsManager.getInstance().saveLong("LAST_SYNC_TIME_URGENT_INFO", timeInMilli);
    }

    public static long getLastSyncTimeUrgentInfo() {
        return PrefsManager.getInstance().getLong("LAST_SYNC_TIME_URGENT_INFO", 0);
    }

    public static void setLatestNoticeId(long latestNoticeId) {
        PrefsManager.getInstance().saveLong("LATEST_NOTICE_ID", latestNoticeId);
    }

    public static void setCommonInfoNowTimeDiff(long timeDiff) {
        PrefsManager.getInstance().saveLong("COMMON_INFO_NOW_TIME_DIFF", timeDiff);
    }

    public static long getLatestNoticeId() {
        // Both notice ids default to 0, so before anything is saved the latest id and the
        // latest-read id are equal.
        return PrefsManager.getInstance().getLong("LATEST_NOTICE_ID", 0);
    }

    public static void setLatestReadNoticeId(long latestReadNoticeId) {
        PrefsManager.getInstance().saveLong("LATEST_READ_NOTICE_ID", latestReadNoticeId);
    }

    public static long getLatestReadNoticeId() {
        return PrefsManager.getInstance().getLong("LATEST_READ_NOTICE_ID", 0);
    }


    public static int getConfirmedEventId() {
        // The event ids also default to 0, so the confirmed and latest ids match until one is
        // saved.
        return PrefsManager.getInstance().getInt("CONFIRMED_EVENT_ID", 0);
    }

    public static void setConfirmedEventId(int eventId) {
        PrefsManager.getInstance().saveInt("CONFIRMED_EVENT_ID", eventId);
    }

    
    public static int getLatestEventId() {
        return PrefsManager.getInstance().getInt("LATEST_EVENT_ID", 0);
    }

    public static void setLatestEventId(int latestEventId) {
        PrefsManager.getInstance().saveInt("LATEST_EVENT_ID", latestEventId);
    }

    public static void setAgreementNeed(boolean isAgreementNeed) {
        PrefsManager.getInstance().saveBoolean("AGREEMENT_NEED", isAgreementNeed);
    }

    public static boolean isAgreementNeed() {
        // Defaults to false, so no agreement is asked for until a caller saves true.
        return PrefsManager.getInstance().getBoolean("AGREEMENT_NEED", false);
    }

    /** Nothing stores this option, so several cards are always offered. */
    public static boolean isMultiCardEnabled() {
        return PrefsManager.getInstance().getBoolean("MULTI_CARD_ENABLED", true);
    }

    public static void setAccessToken(String accessToken) {
        PrefsManager.getInstance().saveString("PREFERENCE_KEY_ACCESS_TOKEN", accessToken);
    }

    public static boolean hasAccessToken() {
        // Only tests for presence. Any stored non-null string, even an empty one, counts as having
        // a token, and the value itself is not inspected.
        return PrefsManager.getInstance().getString("PREFERENCE_KEY_ACCESS_TOKEN", null) != null;
    }

    public static String getAccessToken() {
        return PrefsManager.getInstance().getString("PREFERENCE_KEY_ACCESS_TOKEN", null);
    }

    public static void setMdnEncryptedByServer(String mdnEncryptedByServer) {
        PrefsManager.getInstance().saveString("MDN_ENCRYPTED_BY_SERVER", mdnEncryptedByServer);
    }

    public static String getMdnEncryptedByServer() {
        // Returns null when nothing was saved, like the access token.
        return PrefsManager.getInstance().getString("MDN_ENCRYPTED_BY_SERVER", null);
    }


    public static String getUrgentInfoTitle() {
        // The urgent title and content fall back to "".
        return PrefsManager.getInstance().getString("URGENT_INFO_TITLE", "");
    }

    public static void setUrgentInfoTitle(String urgentInfoTitle) {
        PrefsManager.getInstance().saveString("URGENT_INFO_TITLE", urgentInfoTitle);
    }


    public static String getUrgentInfoContent() {
        return PrefsManager.getInstance().getString("URGENT_INFO_CONTENT", "");
    }

    public static void setUrgentInfoContent(String urgentInfoContent) {
        PrefsManager.getInstance().saveString("URGENT_INFO_CONTENT", urgentInfoContent);
    }

    public static long getUrgentInfoStart() {
        // With neither bound saved, start and end are both 0, which gives an empty window.
        return PrefsManager.getInstance().getLong("URGENT_INFO_START", 0);
    }

    public static void setUrgentInfoStart(long urgentInfoStart) {
        PrefsManager.getInstance().saveLong("URGENT_INFO_START", urgentInfoStart);
    }

    public static long getUrgentInfoEnd() {
        return PrefsManager.getInstance().getLong("URGENT_INFO_END", 0);
    }

    public static void setUrgentInfoEnd(long urgentInfoEnd) {
        PrefsManager.getInstance().saveLong("URGENT_INFO_END", urgentInfoEnd);
    }

    public static void setPenaltySuspended(boolean penaltySuspended)  {
        PrefsManager.getInstance().saveBoolean("IS_PENALTY_SUSPENDED", penaltySuspended);
    }

    public static boolean isPenaltySuspended() {
        // Defaults to false, so the account counts as not suspended until true is saved.
        return PrefsManager.getInstance().getBoolean("IS_PENALTY_SUSPENDED", false);
    }

    public static void setShowShareSafetyMessageDialog(boolean showShareSafetyMessageDialog) {
        PrefsManager.getInstance().saveBoolean("show_share_safety_message_inform_dialog", showShareSafetyMessageDialog);
    }

    public static boolean isShowShareSafetyMessageDialog() {
        // Defaults to true, so the dialog counts as due until a caller saves false.
        return PrefsManager.getInstance().getBoolean("show_share_safety_message_inform_dialog",true);
    }


    /**
     * @brief 회차 전용 콜 정책 변경과 관련된 팝업
     * @param isShowReturn 보이기 설정
     */

    public static void setShowReturnOnlyDialog(boolean isShowReturn) {
        // The setter and the getter must use this exact key, including its trailing 1, to see the
        // same value.
        PrefsManager.getInstance().saveBoolean("show_return_only_dialog1", isShowReturn);
    }

    public static boolean isShowReturnOnlyDialog() {
        // Defaults to true, like the share-safety dialog flag.
        return PrefsManager.getInstance().getBoolean("show_return_only_dialog1",true);
    }

    public static void setLastSelectedCarType(TaxiCar.Type carType) {
        // A null type is ignored, so the previously saved code is kept instead of erased.
        if (carType == null) return;

        // Stores the int code, not the enum, so readers get an int and must map it back through
        // TaxiCar.Type.
        PrefsManager.getInstance().saveInt("last_selected_car_type", carType.getCode());
    }

    public static int getLastSelectedCarType() {
        // On first run nothing is saved, so this returns defaultCarType, the UT code.
        return PrefsManager.getInstance().getInt("last_selected_car_type", defaultCarType);
    }

    public static void setLastSelectedBizCarType(TaxiCar.Type carType) {
        // Same null rule as the regular selection above.
        if (carType == null) return;

        PrefsManager.getInstance().saveInt("last_selected_biz_car_type", carType.getCode());
    }

    public static int getLastSelectedBizCarType() {
        // Uses its own key, so the business and regular car choices are remembered independently,
        // with the same UT default.
        return PrefsManager.getInstance().getInt("last_selected_biz_car_type", defaultCarType);
    }

    public static void setCallTester(boolean isTester) {
        PrefsManager.getInstance().saveBoolean("preference_key_call_tester", isTester);
    }

    public static boolean isCallTester() {
        // Defaults to false.
        return PrefsManager.getInstance().getBoolean("preference_key_call_tester", false);
    }


    public static String getDevicePhoneNumber() {
        // The defaults differ: the device number falls back to "", while the passenger id,
        // registered number and SSO id fall back to null.
        return PrefsManager.getInstance().getString("DEVICE_PHONE_NUMBER", "");
    }
    public static void setDevicePhoneNumber(String phoneNumber) {
        PrefsManager.getInstance().saveString("DEVICE_PHONE_NUMBER", phoneNumber);
    }

    public static void setPassengerId(String id) {
        PrefsManager.getInstance().saveString("PASSENGER_ID", id);
    }

    public static String getPassengerId() {
        return PrefsManager.getInstance().getString("PASSENGER_ID", null);
    }

    public static void setDeviceId(String deviceId) {
        PrefsManager.getInstance().saveString("PREFERENCE_DEVICE_ID", deviceId);
    }

    public static String getDeviceId() {
        // Falls back to "" when nothing is saved.
        return PrefsManager.getInstance().getString("PREFERENCE_DEVICE_ID", "");
    }

    public static void setTSsoId(String tssoId) {
        PrefsManager.getInstance().saveString("T_SSO_ID", tssoId);
    }

    public static String getTSsoId() {
        return PrefsManager.getInstance().getString("T_SSO_ID",null);
    }

    public static void setRegisteredPhoneNumber(String phoneNumber) {
        PrefsManager.getInstance().saveString("REGISTERED_PHONE_NUMBER",phoneNumber);
    }

    public static String getRegisteredPhoneNumber() {
        return PrefsManager.getInstance().getString("REGISTERED_PHONE_NUMBER", null);
    }

    public static void setTIdLocalAutoLogin(boolean tIdAutoLogin) {
        PrefsManager.getInstance().saveBoolean("T_ID_LOCAL_AUTO_LOGIN", tIdAutoLogin);
    }

    public static  String getTIdUserName() {
        return PrefsManager.getInstance().getString("T_ID_USER_NAME", null);
    }

    public static  void setTIdUserName(String tIdUserName) {
        PrefsManager.getInstance().saveString("T_ID_USER_NAME", tIdUserName);
    }

    public static boolean isTIdLocalAutoLogin() {
        // Defaults to false, so auto-login is off until true is saved.
        return PrefsManager.getInstance().getBoolean("T_ID_LOCAL_AUTO_LOGIN", false);
    }

    public static boolean isTIdConnectPassed() {
        return PrefsManager.getInstance().getBoolean("T_ID_CONNECT_PASSED", false);
    }

    /**
     * This is the only method here that writes this key, and it writes true only; nothing in this
     * class clears the flag.
     */
    public static void markTIdConnectPassed() {
        PrefsManager.getInstance().saveBoolean("T_ID_CONNECT_PASSED", true);
    }

    public static String getDefaultPaymentWay() {
        // Returns the payment type's code string, not the enum. ON_SITE's code is the fallback,
        // and disabling app payment also writes it back.
        return PrefsManager.getInstance().getString("DEFAULT_PAYMENT_WAY", PaymentParameter.PaymentType.ON_SITE.getCode());
    }

    public static void setDefaultPaymentWay(PaymentParameter.PaymentType defaultPaymentWay) {
        // Throws NullPointerException for a null argument, because getCode is called on it
        // directly.
        PrefsManager.getInstance().saveString("DEFAULT_PAYMENT_WAY", defaultPaymentWay.getCode());
    }

    public static void setAppPaymentEnabled(boolean enabled) {
        // Turning app payment off drops the saved card id, marks the card unvalidated and resets
        // the default way to ON_SITE, so no later read still points at card payment. Enabling
        // changes none of these.
        if (!enabled) {
            setPaymentCardId(null);
            setAppPayCardValidation(false);
            setDefaultPaymentWay(PaymentParameter.PaymentType.ON_SITE);
        }
        // The flag itself is saved after any cleanup, for both true and false.
        PrefsManager.getInstance().saveBoolean("APP_PAYMENT_ENABLE", enabled);
    }


    public static void setBizTaxiEnabled(boolean enabled) {
        // Disabling resets the business card id and its validation flag. The company name, guide
        // list and info URLs are kept.
        if (!enabled) {
           resetBizPayment();
        }
        PrefsManager.getInstance().saveBoolean("BIZ_TAXI_ENABLE", enabled);
    }

    /**
     * Lets callers clear business card state without changing the enabled flag. It writes only a
     * null card id and a false validation flag.
     */
    public static void resetBizPayment() {
        setPaymentBizCardId(null);
        setBizCardValidation(false);
    }

    public static void setAppPayCardValidation(boolean appPayCardValidated) {
        PrefsManager.getInstance().saveBoolean("APP_PAY_CARD_VALIDATION", appPayCardValidated);
    }

    public static void setBizCardValidation(boolean bizCardValidated) {
        PrefsManager.getInstance().saveBoolean("BIZ_CARD_VALIDATION", bizCardValidated);
    }

    public static boolean isAppPayCardValidation() {
        return PrefsManager.getInstance().getBoolean("APP_PAY_CARD_VALIDATION", false);
    }

    public static boolean isBizCardValidation() {
        return PrefsManager.getInstance().getBoolean("BIZ_CARD_VALIDATION", false);
    }

    // App payment 기안 한글 페이먼트 카드 등록  enabled 여부
    public static boolean isAppPaymentEnabled() {
        // Defaults to false, so app payment counts as off until setAppPaymentEnabled(true) is
        // called.
        return PrefsManager.getInstance().getBoolean("APP_PAYMENT_ENABLE", false);
    }

    // Biz Taxi 사업자 카드 enabled 여부
    public static boolean isBizTaxiEnabled() {
        return PrefsManager.getInstance().getBoolean("BIZ_TAXI_ENABLE", false);
    }

    public static void setPaymentCardId(String paymentCardId) {
        PrefsManager.getInstance().saveString("PAYMENT_CARD_ID", paymentCardId);
    }

    public static String getPaymentCardId() {
        // Returns null when no card is saved, which is also the state after app payment is
        // disabled.
        return PrefsManager.getInstance().getString("PAYMENT_CARD_ID", null);
    }

    public static void setPaymentBizCardId(String paymentBizCardId) {
        PrefsManager.getInstance().saveString("PAYMENT_BIZ_CARD_ID", paymentBizCardId);
    }

    public static String getPaymentBizCardId() {
        return PrefsManager.getInstance().getString("PAYMENT_BIZ_CARD_ID", null);
    }

    public static void setLastShowMarketingPopupId(long marketingPopupId) {
        PrefsManager.getInstance().saveLong("LAST_SHOW_SHOW_MARKETING_POPUP_ID", marketingPopupId);
    }

    public static long getLastShowMarketingPopupId() {
        // Returns -1 when no popup id has been saved.
        return PrefsManager.getInstance().getLong("LAST_SHOW_SHOW_MARKETING_POPUP_ID", -1);
    }


    public static void setCardColorPalette(Map<String, String> colorPalette) {
        try {
            // Serialized with the shared mapper. On failure the exception is only printed, nothing
            // is saved, and the previously stored palette stays as it was.
            String stringizeMap = objectMapper.writeValueAsString(colorPalette);
            PrefsManager.getInstance().saveString("CARD_COLOR_PALETTE", stringizeMap);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getCardColorPalette() {

        // Returns null in two cases, nothing stored or stored text that fails to parse, and the
        // caller cannot tell which.
        String stringizeMap = PrefsManager.getInstance().getString("CARD_COLOR_PALETTE", null);
        if (stringizeMap != null) {
            try {
                return objectMapper.readValue(stringizeMap, new TypeReference<Map<String, String>>() {});
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    public static void setTIdConnectProcess(TidConnectPresenter.TidConnectProcess tIdConnectProcess) {

        // A null process saves null under the key instead of serializing. A non-null one is
        // written as JSON by a fresh default mapper.
        if (tIdConnectProcess != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                String jsonString = mapper.writeValueAsString(tIdConnectProcess);
                PrefsManager.getInstance().saveString("T_ID_CONNTECT_PROCESS", jsonString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            PrefsManager.getInstance().saveString("T_ID_CONNTECT_PROCESS", null);
        }

    }


    /**
     * @brief Syrup Pay 등록한 카드 정보 화면 Pin 항상 보이기 설정
     * @param isForceShow 항상 보이게
     */
    public static void setForceShowPinInSyrupPay(boolean isForceShow) {
        PrefsManager.getInstance().saveBoolean("FORCE_TO_SHOW_PIN_IN_SYRUP_PAY", isForceShow);
    }

    public static boolean isForceShowPinInSyrupPay() {
        // Defaults to true, so the PIN is shown until a caller saves false.
        return PrefsManager.getInstance().getBoolean("FORCE_TO_SHOW_PIN_IN_SYRUP_PAY", true);
    }


    public static void setBizTaxiCompanyName(String bizTaxiCompanyName) {
        PrefsManager.getInstance().saveString("BIZ_TAXI_COMPANY_NAME", bizTaxiCompanyName);
    }

    public static String getBizTaxiCompanyName() {
        // Returns null when no company name is saved; disabling the business taxi does not clear
        // it.
        return PrefsManager.getInstance().getString("BIZ_TAXI_COMPANY_NAME", null);
    }


    public static void setAppPayAreaGuide(String message) {
        PrefsManager.getInstance().saveString("APP_PAY_AREA_GUIDE", message);
    }


    public static void setLastCallId(long callId) {
        PrefsManager.getInstance().saveLong("LAST_CALL_ID", callId);
    }

    public static long getLastCallId() {
        // Returns 0 when no call id has been saved.
        return PrefsManager.getInstance().getLong("LAST_CALL_ID", 0);
    }

    public static void setAdId(String adId) {
        PrefsManager.getInstance().saveString("PREFERENCE_KEY_AD_ID", adId);
    }

    public static String getAdId() {
        // Falls back to "" when nothing is saved.
        return PrefsManager.getInstance().getString("PREFERENCE_KEY_AD_ID", "");
    }

    public static void setSyrupPayCardData(String cardData) {
        // The card data string is saved as given. The clear method below removes the entry, after
        // which the getter returns null.
        PrefsManager.getInstance().saveString("SYRUP_PAY_CARD_DATA", cardData);
    }

    public static String getSyrupPayCardData() {
        return PrefsManager.getInstance().getString("SYRUP_PAY_CARD_DATA", null);
    }

    public static void clearSyrupPayCardData() {
        PrefsManager.getInstance().remove("SYRUP_PAY_CARD_DATA");
    }

    public static void setGuideTexts(Map<String, String> guideTexts) {
        try {
            // Besides the printed stack trace, failures also go to Logger. As with the palette,
            // the old stored value remains.
            String stringizeMap = objectMapper.writeValueAsString(guideTexts);
            PrefsManager.getInstance().saveString("GUIDE_TEXTS", stringizeMap);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            Logger.error("AppParameterPreference", "setGuideTexts " + e);
        }
    }

    public static Map<String, String> getGuideTexts() {

        // Returns null when nothing is stored or the text fails to parse.
        String stringizeMap = PrefsManager.getInstance().getString("GUIDE_TEXTS", null);
        if (stringizeMap != null) {
            try {
                return objectMapper.readValue(stringizeMap, new TypeReference<Map<String, String>>() {});
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("AppParameterPreference", "getGuideTexts " + e);
            }
        }
        return null;
    }


    public static void setDislikeReasons(List<ChoiceItemData> reasons) {
        try {
            // The list is stored as a JSON array of ChoiceItemData objects under its own key.
            String stringizeMap = objectMapper.writeValueAsString(reasons);
            PrefsManager.getInstance().saveString("DISLIKE_REASONS", stringizeMap);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            Logger.error("AppParameterPreference", "setDislikeReasons " + e);
        }
    }

    public static List<ChoiceItemData> getDislikeReasons() {

        String stringizeMap = PrefsManager.getInstance().getString("DISLIKE_REASONS", null);
        if (stringizeMap != null) {
            try {
                // Relies on the shared mapper ignoring unknown fields, so extra properties in the
                // saved objects do not make this return null.
                return objectMapper.readValue(stringizeMap, new TypeReference<List<ChoiceItemData>>() {});
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("AppParameterPreference", "getDislikeReasons " + e);
            }
        }
        return null;
    }

    public static void setCallCancelReasons(List<ChoiceItemData> reasons) {
        try {
            String stringizeMap = objectMapper.writeValueAsString(reasons);
            // Same scheme as the dislike reasons, under a separate key, so the two lists never
            // overwrite each other.
            PrefsManager.getInstance().saveString("CALL_CANCEL_REASONS", stringizeMap);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            Logger.error("AppParameterPreference", "setCallCancelReasons " + e);
        }
    }

    public static List<ChoiceItemData> getCallCancelReasons() {

        String stringizeMap = PrefsManager.getInstance().getString("CALL_CANCEL_REASONS", null);
        if (stringizeMap != null) {
            try {
                // Returns null on a missing or unparsable value, logging the parse error.
                return objectMapper.readValue(stringizeMap, new TypeReference<List<ChoiceItemData>>() {});
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("AppParameterPreference", "getCallCancelReasons " + e);
            }
        }
        return null;
    }


    // Session ID
    public static void setSessionId(String sessionId) {
        PrefsManager.getInstance().saveString("SESSION_ID", sessionId);
    }

    public static String getSessionId() {
        // Falls back to "", while the last session time below falls back to 0.
        return PrefsManager.getInstance().getString("SESSION_ID", "");
    }

    public static void setLastSessionTime(long time) {
        PrefsManager.getInstance().saveLong("LAST_SESSION_TIME", time);
    }

    public static long getLastSessionTime() {
        return PrefsManager.getInstance().getLong("LAST_SESSION_TIME", 0);
    }


    // ---------------------------------------------------------------------- //

    public static void setExposedSafetyMessageTooltip(boolean showing) {
        // The exposure flags default to false, meaning the tooltip counts as not yet shown.
        PrefsManager.getInstance().saveBoolean("IS_EXPOSED_SAFETY_MESSAGE_TOOLTIP", showing);
    }

    public static boolean isExposedSafetyMessageTooltip() {
        return PrefsManager.getInstance().getBoolean("IS_EXPOSED_SAFETY_MESSAGE_TOOLTIP", false);
    }


    public static void setExposedRouteSelectorTooltipCount(int count) {
        // A counter rather than a flag: callers read, change and save it themselves, and nothing
        // here bounds it.
        PrefsManager.getInstance().saveInt("IS_EXPOSED_ROUTE_SELECTOR_TOOLTIP_COUNT", count);
    }

    public static int getExposedRouteSelectorTooltipCount() {
        return PrefsManager.getInstance().getInt("IS_EXPOSED_ROUTE_SELECTOR_TOOLTIP_COUNT", 0);
    }

    public static boolean isExposedPassengerRequestTooltip() {
        return PrefsManager.getInstance().getBoolean("IS_EXPOSED_PASSENGER_REQUEST_TOOLTIP", false);
    }
    
    public static void setExposedPassengerRequestTooltip(boolean showing) {
        PrefsManager.getInstance().saveBoolean("IS_EXPOSED_PASSENGER_REQUEST_TOOLTIP", showing);
    }

    public static void setExposedRatingTooltip(boolean showing) {
        PrefsManager.getInstance().saveBoolean("IS_EXPOSED_RATING_TOOLTIP", showing);
    }

    public static boolean isExposedRatingTooltip() {
        return PrefsManager.getInstance().getBoolean("IS_EXPOSED_RATING_TOOLTIP", false);
    }


    public static void setExposedRatingInducement(boolean showing) {
        PrefsManager.getInstance().saveBoolean("IS_EXPOSED_RATING_INDUCEMENT", showing);
    }

    public static boolean isExposedRatingInducement() {
        return PrefsManager.getInstance().getBoolean("IS_EXPOSED_RATING_INDUCEMENT", false);
    }
    // ---------------------------------------------------------------------- //
    public static void setPassengerRequestNew(boolean values) {
        PrefsManager.getInstance().saveBoolean("PASSENGER_REQUEST_NEW", values);
    }

    public static boolean isPassengerRequestNew() {
        // Defaults to true, unlike the exposure flags above, so the item counts as new until false
        // is saved.
        return PrefsManager.getInstance().getBoolean("PASSENGER_REQUEST_NEW", true);
    }

    public static void setPassengerRequestCall(long values) {
        PrefsManager.getInstance().saveLong("PASSENGER_REQUEST_CALL", values);
    }

    public static long getPassengerRequestCall() {
        // Returns -1 when nothing is saved, as does the last value below.
        return PrefsManager.getInstance().getLong("PASSENGER_REQUEST_CALL", -1L);
    }

    public static void setPassengerRequestLast(long values) {
        PrefsManager.getInstance().saveLong("PASSENGER_REQUEST_LAST", values);
    }

    public static long getPassengerRequestLast() {
        return PrefsManager.getInstance().getLong("PASSENGER_REQUEST_LAST", -1L);
    }

    // ---------------------------------------------------------------------- //
    // BizTaxi Guide
    public static void setBizTaxiGuide(List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls> guideList) {
        // A null list saves null under the key. Otherwise the list is written as JSON by a fresh
        // default mapper.
        if (guideList != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                String jsonString = mapper.writeValueAsString(guideList);

                PrefsManager.getInstance().saveString("BIZ_TAXI_GUIDE", jsonString);

            } catch (JsonProcessingException e) {
                // Only the message is logged. Nothing is saved, so the previous list stays.
                Logger.error("AppParameterPreference", e.getMessage());
            }
        } else {
            PrefsManager.getInstance().saveString("BIZ_TAXI_GUIDE", null);
        }
    }

    public static List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls> getBizTaxiGuide() {
        String jsonString = PrefsManager.getInstance().getString("BIZ_TAXI_GUIDE", null);
        if (jsonString != null) {
            // A fresh mapper with Jackson's defaults: a stored object with a property that Urls
            // does not declare makes readValue throw, and the method then returns null.
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.readValue(jsonString, new TypeReference<List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls>>() {});
            } catch (IOException e) {
                Logger.error("AppParameterPreference", e.getMessage());
            }
        }

        return null;
    }

    // ---------------------------------------------------------------------- //
    // Biz Taxi Info Url
    public static void setBizTaxiInfoUrl(List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls> infoUrl) {
        // Same scheme as the guide list, under its own key.
        if (infoUrl != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                String jsonString = mapper.writeValueAsString(infoUrl);

                PrefsManager.getInstance().saveString("BIZ_TAXI_INFO_URL", jsonString);

            } catch (JsonProcessingException e) {
                Logger.error("AppParameterPreference", e.getMessage());
            }
        } else {
            PrefsManager.getInstance().saveString("BIZ_TAXI_INFO_URL", null);
        }
    }

    public static List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls> getBizTaxiInfoUrl() {
        String jsonString = PrefsManager.getInstance().getString("BIZ_TAXI_INFO_URL", null);
        if (jsonString != null) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // Like the guide getter, this returns null when nothing is stored or parsing
                // fails.
                return mapper.readValue(jsonString, new TypeReference<List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls>>() {});
            } catch (IOException e) {
                Logger.error("AppParameterPreference", e.getMessage());
            }
        }

        return null;
    }

    // ---------------------------------------------------------------------- //
    // FCM 토큰 저장
    public static void setFcmToken(String token) {
        PrefsManager.getInstance().saveString("FCM_TOKEN", token);
    }

    public static String getFcmToken() {
        // Returns null until a token is saved.
        return PrefsManager.getInstance().getString("FCM_TOKEN", null);
    }


    // ---------------------------------------------------------------------- //
    public static boolean isServiceClosing() {
        // The closing, inquiry and popup flags all default to false.
        return PrefsManager.getInstance().getBoolean("IS_SERVICE_CLOSING", false);
    }

    public static void setServiceClosing(boolean isShowing) {
        PrefsManager.getInstance().saveBoolean("IS_SERVICE_CLOSING", isShowing);
    }

    public static boolean isInquiriesClosing() {
        return PrefsManager.getInstance().getBoolean("IS_INQUIRIES_CLOSING", false);
    }

    public static void setInquiriesClosing(boolean isShowing) {
        PrefsManager.getInstance().saveBoolean("IS_INQUIRIES_CLOSING", isShowing);
    }

    public static boolean isServiceClosingPopup() {
        return PrefsManager.getInstance().getBoolean("IS_SERVICE_CLOSING_POPUP", false);
    }

    public static void setServiceClosingPopup(boolean isShowing) {
        PrefsManager.getInstance().saveBoolean("IS_SERVICE_CLOSING_POPUP", isShowing);
    }

    public static String getServiceClosingMessage() {
        // Returns null when no message has been saved.
        return PrefsManager.getInstance().getString("IS_SERVICE_CLOSING_MESSAGE", null);
    }

    public static void setServiceClosingMessage(String message) {
        PrefsManager.getInstance().saveString("IS_SERVICE_CLOSING_MESSAGE", message);
    }
}
