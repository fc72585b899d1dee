/*
 * A developer screen that turns each menu row into one manual call against the passenger server,
 * using fixed sample inputs in place of user data. Each handler builds a Retrofit Call from
 * Restful, logs the URL it will hit, and enqueues it. When the call finishes, a successful body is
 * serialized to JSON by logResponse and shown in an alert dialog, and a transport failure goes
 * through logError to the same dialog. Responses with a non-2xx status are mostly dropped without
 * a dialog. The only state shared between requests is the static savedFavoriteCount, which the
 * route-upload callbacks increment and showFavoriteSavedToast checks.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.business.SyncManager;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AuthenticationCodeSendForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AutoCompleteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DriverReputationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteDeleteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteRouteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteSearchForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.MobileVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SignUpForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AuthCodeSentData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AutoCompleteData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.FavoriteData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPlaceListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PenaltyData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UrgentInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.VerifyCodeData;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.listener.ThrottledDialogListener;
import com.skt.tts.commonlib.util.DateUtils;
import com.skt.tts.commonlib.util.NetworkStateUtils;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DevMenuBaseActivity by supplying the screen title in onCreate and the list of rows in
 * buildRows. All other members are private helpers reached from those rows' click handlers.
 */
public class DevApiTestActivity extends DevMenuBaseActivity {

    /**
     * Being static, this count is shared by every instance of the activity and lasts as long as
     * the process. No code in this class resets it, so successes from earlier runs of
     * saveRouteHistories keep adding to it.
     */
    static int savedFavoriteCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the super call before the activity does its own setup, so the title is
        // applied only after it.
        super.onCreate(savedInstanceState);
        applyTitle("DevApiTest");
    }

    @Override
    public List<DevMenuBaseAdapter.Row> buildRows() {
        // Each row pairs a title and an endpoint path string with an onItemClick handler. The
        // request actually sent is whatever the handler's Restful call builds, not anything
        // derived from that path string, so several rows share one path while sending different
        // requests.
        List<DevMenuBaseAdapter.Row> rows = new ArrayList<>();

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"업무용 택시 인증","/api/v1/biztaxi") {
            @Override
            public void onItemClick() {
                requestBizTaxiAuth();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"업무용 택시 인증 초기화","/api/v1/biztaxi") {
            @Override
            public void onItemClick() {
            }
        }));


        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객앱 공통정보 조회","/api/v1/common-information") {
            @Override
            public void onItemClick() {
                // This delegates to the SyncManager singleton and opens no dialog here. Any
                // handling of the result belongs to SyncManager.
                SyncManager.getInstance().refreshCommonInfo();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객앱 긴급정보 조회","/api/v1/common-information") {
            @Override
            public void onItemClick() {
                SyncManager.getInstance().syncUrgentInfoIfStale();
                // bindViews sends its own getUrgentInfo request whatever the sync above decided to
                // do. The dialog therefore shows a fresh server response even when
                // syncUrgentInfoIfStale skipped its fetch.
                bindViews();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"내 장소 리스트 조회","/api/v1/passengers/favorites/places") {
            @Override
            public void onItemClick() {
                requestMyPlaces();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"내 장소 추가","/api/v1/passengers/favorites/places") {
            @Override
            public void onItemClick() {
                addFavoritePlace();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"내 장소 삭제","/api/v1/passengers/favorites/places/{placeId}") {
            @Override
            public void onItemClick() {
                deleteFavoritePlace();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"점유인증 SMS 인증코드 발송","/api/v1/mobile-auth/send") {
            @Override
            public void onItemClick() {
                sendSmsAuthCode();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"점유인증 SMS 인증코드 확인","/api/v1/mobile-auth/verification") {
            @Override
            public void onItemClick() {
                verifySmsAuthCode();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객탈퇴","/api/v1/passengers") {
            @Override
            public void onItemClick() {
                logoutPassenger();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객가입","/api/v1/passengers") {
            @Override
            public void onItemClick() {
                signUpPassenger();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객패널티","/api/v1/passengers/penalty") {
            @Override
            public void onItemClick() {
                requestPenaltyInfo();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"Tmap 자동완성 기능을 제공한다.","/api/v1/passenger/poi/autocomplete/{query}") {
            @Override
            public void onItemClick() {
                requestAutoComplete();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"즐겨찾기 POI, 출발지, 목적지 삭제처리를 수행한다.","/api/v1/passenger/poi") {
            @Override
            public void onItemClick() {
                deleteFavoritePois();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객 알림설정 조회","/api/v1/notification/setting") {
            @Override
            public void onItemClick() {
                requestNotificationSetting();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"승객 알림설정 조회","/api/v1/notification/setting") {
            @Override
            public void onItemClick() {
                doNothing();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"모든 약관목록 조회","/api/v1/terms") {
            @Override
            public void onItemClick() {
                requestTermsList();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"개정약관목록 조회","/api/v1/terms/revised") {
            @Override
            public void onItemClick() {
                requestRevisedTerms();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"약관 이력조회(최신개정순)","/api/v1/terms/{id}/histories") {
            @Override
            public void onItemClick() {
                requestTermHistories();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"가입약관목록 조회","/api/v1/terms/register") {
            @Override
            public void onItemClick() {
                requestRegisterTerms();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"기사 평가하기","/api/v1/taxi/call/{callId}/reputation/driver") {
            @Override
            public void onItemClick() {
                reportDriverReputation();
            }
        }));


        rows.add(new DevNormalRow(this, new DevArrowItem(null,"즐겨찾기 POI, 출발지, 목적지, 집, 사무실 등 POI 목록","/api/v1/passenger/poi/{poiType}") {
            @Override
            public void onItemClick() {
                requestPoiList();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"마이그레이션 벌크 SearchHistory","/api/v1/passenger/poi/{poiType}") {
            @Override
            public void onItemClick() {
                saveSearchHistories();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"마이그레이션 경로 올리기","/api/v1/passenger/poi/{poiType}") {
            @Override
            public void onItemClick() {
                saveRouteHistories();
            }
        }));

        return rows;
    }


    /**
     * Sends getUrgentInfo and logs the result only when response.isSuccessful() is true. Failures in the
     * second callback go to logError.
     */
    private void bindViews() {

        // The same steps repeat in every request method below: build the Call, log its URL,
        // enqueue, then route the outcome to logResponse or logError.
        Call<ResponseDto<UrgentInfoData>> urgentInfo = Restful.getCommonServiceApi().getUrgentInfo();
        // Call.request() builds the HTTP request without sending it, so the final URL, with path
        // parameters filled in, can be logged before enqueue.
        Log.d("DevApiTest", "mApiURL=" + urgentInfo.request().url().toString());
        // enqueue returns at once and the result arrives later in a callback. onResponse runs for
        // any HTTP reply, including 4xx and 5xx statuses, while onFailure covers cases where no
        // usable reply arrived, such as a network error.
        urgentInfo.enqueue(new Callback<ResponseDto<UrgentInfoData>>() {
            @Override
            public void onResponse(Call<ResponseDto<UrgentInfoData>> call, Response<ResponseDto<UrgentInfoData>> response) {
                // A non-2xx status falls through this check with no log and no dialog, so an error
                // reply from the server looks the same as no reply to whoever is using the screen.
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<UrgentInfoData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestMyPlaces() {

        // This takes no arguments, so the result depends only on the server-side state for the
        // current passenger.
        Call<ResponseDto<MyPlaceListData>> myPlacesCall = Restful.getCommonServiceApi().getMyPlaces();
        Log.d("DevApiTest", "mApiURL=" + myPlacesCall.request().url().toString());
        myPlacesCall.enqueue(new Callback<ResponseDto<MyPlaceListData>>() {
            @Override
            public void onResponse(Call<ResponseDto<MyPlaceListData>> call, Response<ResponseDto<MyPlaceListData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<MyPlaceListData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    /**
     * Sends the mock form from getMokupForm. Results go to logResponse and failures to logError.
     */
    private void addFavoritePlace() {

        FavoritePlaceForm requestData = FavoritePlaceForm.getMokupForm();
        // The mock form goes in as the request body, so the place added is the same on each tap.
        // Repeated taps send the same data again.
        Call<ResponseDto<MyPlaceData>> addMyPlaceCall = Restful.getCommonServiceApi().addMyPlace(requestData);
        Log.d("DevApiTest", "mApiURL=" + addMyPlaceCall.request().url().toString());
        addMyPlaceCall.enqueue(new Callback<ResponseDto<MyPlaceData>>() {
            @Override
            public void onResponse(Call<ResponseDto<MyPlaceData>> call, Response<ResponseDto<MyPlaceData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<MyPlaceData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void deleteFavoritePlace() {

        // The fixed id 20 fills the {placeId} segment of the delete URL. Tapping this row only
        // affects the place that has that id.
        long placeId_STAGE = 20;
        Call<ResponseDto> record = Restful.getCommonServiceApi().deleteMyPlace(placeId_STAGE);
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        // The call uses the raw ResponseDto type, so the body is deserialized without a typed data
        // payload before logResponse serializes it.
        record.enqueue(new Callback<ResponseDto>() {
            @Override
            public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void sendSmsAuthCode() {

        // The phone number comes from NetworkStateUtils on the device, so the request carries
        // whatever number that helper reports.
        AuthenticationCodeSendForm requestData = new AuthenticationCodeSendForm(NetworkStateUtils.getPhoneNumber());
        Call<ResponseDto<AuthCodeSentData>> mobileAuthCall = Restful.getCommonServiceApi().sendAuthCode(requestData);
        Log.d("DevApiTest", "mApiURL=" + mobileAuthCall.request().url().toString());
        mobileAuthCall.enqueue(new Callback<ResponseDto<AuthCodeSentData>>() {
            @Override
            public void onResponse(Call<ResponseDto<AuthCodeSentData>> call, Response<ResponseDto<AuthCodeSentData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                } else {
                    // This is the only handler here with an else branch. A non-2xx reply writes
                    // its HTTP status message to logcat only, and no dialog is shown.
                    Log.d("DevApiTest", "response fail" + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<AuthCodeSentData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void verifySmsAuthCode() {

        // The verification code is a fixed string. It is sent with the phone number from the same
        // NetworkStateUtils source that sendSmsAuthCode uses.
        String selected = "111111";
        MobileVerificationForm requestData = new MobileVerificationForm(selected, NetworkStateUtils.getPhoneNumber());
        Call<ResponseDto<VerifyCodeData>> mobileAuthCall = Restful.getCommonServiceApi().verifyMobile(requestData);
        Log.d("DevApiTest", "mApiURL=" + mobileAuthCall.request().url().toString());
        mobileAuthCall.enqueue(new Callback<ResponseDto<VerifyCodeData>>() {
            @Override
            public void onResponse(Call<ResponseDto<VerifyCodeData>> call, Response<ResponseDto<VerifyCodeData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<VerifyCodeData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void logoutPassenger() {

        // This uses the shared responseCallback instead of an anonymous one, so the outcome is
        // shown the same way as for signUpPassenger.
        Call<ResponseDto> service = Restful.getCommonServiceApi().withdraw();
        Log.d("DevApiTest", "mApiURL=" + service.request().url().toString());
        service.enqueue(responseCallback);
    }

    /**
     * This field is initialized when the activity is constructed, so it exists before any row can
     * be clicked. It keeps no per-call state, which lets logoutPassenger and signUpPassenger both
     * enqueue it.
     */
    private final Callback<ResponseDto> responseCallback = new Callback<ResponseDto>() {
        @Override
        public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
            if( response.isSuccessful() ) {
                logResponse(response.body());
            }
        }

        @Override
        public void onFailure(Call<ResponseDto> call, Throwable t) {
            logError(t);
        }
    };

    private void signUpPassenger() {
        // All three constructor arguments are null, so the body sent is a SignUpForm with no
        // values set.
        SignUpForm requestData = new SignUpForm(null, null, null);
        Call<ResponseDto> service = Restful.getCommonServiceApi().signUp(requestData);
        Log.d("DevApiTest", "mApiURL=" + service.request().url().toString());
        service.enqueue(responseCallback);
    }

    private void requestAutoComplete() {

        // The fixed query string goes into an AutoCompleteForm. The row's path shows the query as
        // a {query} segment, but how the form becomes URL parts is decided by the Restful
        // interface.
        AutoCompleteForm requestData = new AutoCompleteForm("서울대학교");
        Call<ResponseDto<AutoCompleteData>> autoCompleteCall = Restful.getCommonServiceApi().getAutoComplete(requestData);
        Log.d("DevApiTest", "mApiURL=" + autoCompleteCall.request().url().toString());
        autoCompleteCall.enqueue(new Callback<ResponseDto<AutoCompleteData>>() {
            @Override
            public void onResponse(Call<ResponseDto<AutoCompleteData>> call, Response<ResponseDto<AutoCompleteData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<AutoCompleteData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void deleteFavoritePois() {
        // A one-element list with the id 405 becomes the first argument of FavoriteDeleteForm. The
        // second argument is the fixed value -1L.
        List<Long> deleteIds = new ArrayList<>();
        deleteIds.add(405l);

        FavoriteDeleteForm requestData = new FavoriteDeleteForm(deleteIds, -1L);
        Call<Void> deleteFavoriteCall = Restful.getCommonServiceApi().deleteFavorite(requestData);
        Log.d("DevApiTest", "mApiURL=" + deleteFavoriteCall.request().url().toString());
        // The call is typed Void, and whatever response.body() returns is passed straight to
        // logResponse.
        deleteFavoriteCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if( response.isSuccessful() ) {
                    // With a Void call there is nothing to deserialize, so the value handed on is
                    // null. logResponse then writes it as the JSON literal null, and the dialog
                    // reads "data = null".
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestNotificationSetting() {

        // No arguments are passed, so this reads the current passenger's settings from the server
        // as they stand.
        Call<ResponseDto<NotificationSettingData>> record = Restful.getCommonServiceApi().getNotificationSetting();
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<NotificationSettingData>>() {
            @Override
            public void onResponse(Call<ResponseDto<NotificationSettingData>> call, Response<ResponseDto<NotificationSettingData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<NotificationSettingData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    /**
     * Unlike the other term requests, this logs getData() of the result rather than the whole
     * result.
     */
    private void requestTermsList() {

        Call<ResponseDto<TermListData>> record = Restful.getCommonServiceApi().getTerms();
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<TermListData>>() {
            @Override
            public void onResponse(Call<ResponseDto<TermListData>> call, Response<ResponseDto<TermListData>> response) {
                if( response.isSuccessful() ) {
                    // Only the inner data is serialized, so the dialog shows the term list without
                    // the fields of the ResponseDto wrapper around it.
                    logResponse(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<TermListData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestRevisedTerms() {

        // The whole ResponseDto wrapper is logged here, unlike requestTermsList, so its wrapper
        // fields show up next to the data.
        Call<ResponseDto<TermListData>> record = Restful.getCommonServiceApi().getRevisedTerms();
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<TermListData>>() {
            @Override
            public void onResponse(Call<ResponseDto<TermListData>> call, Response<ResponseDto<TermListData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<TermListData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestTermHistories() {

        // The fixed id 1 fills the {id} segment, so only the histories of that one term are
        // requested.
        long id = 1;
        Call<ResponseDto<TermListData>> record = Restful.getCommonServiceApi().getTermHistories(id);
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<TermListData>>() {
            @Override
            public void onResponse(Call<ResponseDto<TermListData>> call, Response<ResponseDto<TermListData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<TermListData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestRegisterTerms() {

        // This mirrors requestRevisedTerms and differs only in the Restful method it calls.
        Call<ResponseDto<TermListData>> record = Restful.getCommonServiceApi().getRegisterTerms();
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<TermListData>>() {
            @Override
            public void onResponse(Call<ResponseDto<TermListData>> call, Response<ResponseDto<TermListData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<TermListData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void reportDriverReputation() {

        // The form is built with its no-argument constructor and sent with no fields set.
        DriverReputationForm requestData = new DriverReputationForm();
        // The fixed id 0 is passed as the first argument, which the row's path shows as {callId}.
        long reservId = 0;
        // Unlike the other handlers, this one goes through getTaxiApi rather than
        // getCommonServiceApi.
        Call<ResponseDto> record = Restful.getTaxiApi().submitDriverReputation(reservId, requestData);
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto>() {
            @Override
            public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void requestPenaltyInfo() {

        // This takes no arguments, and the dialog shows the penalty data the server returns for
        // the current passenger.
        Call<ResponseDto<PenaltyData>> record = Restful.getCommonServiceApi().getPenalty();
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<PenaltyData>>() {
            @Override
            public void onResponse(Call<ResponseDto<PenaltyData>> call, Response<ResponseDto<PenaltyData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<PenaltyData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    /**
     * The arguments are fixed at 0 and 20.
     */
    private void requestPoiList() {

        Call<ResponseDto<FavoriteData>> record = Restful.getCommonServiceApi().getFavoritePois(0,20);
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto<FavoriteData>>() {
            @Override
            public void onResponse(Call<ResponseDto<FavoriteData>> call, Response<ResponseDto<FavoriteData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<FavoriteData>> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void saveSearchHistories() {

        ArrayList<FavoriteSearchForm> searchList = new ArrayList<>();
        // Two entries are built, and both depend on the loop index. Index 1 gives coordinate
        // (1,1), type START and onlyAddress false. Index 2 gives (2,2), type DEST and onlyAddress
        // true.
        for( int index = 1 ; index <= 2 ; index++ ) {

            CoordinateData coord = new CoordinateData(index, index);
            AddressData addr = new AddressData();
            addr.setPoiId("PoiId" + index);
            addr.setPoiName("PoiName" + index);
            addr.setRepresentationName("RepresentationName" + index);
            addr.setZipCode("ZCode" + index);
            addr.setUpper("Upper" + index);
            addr.setMiddle("Middle" + index);
            addr.setLower("Lower" + index);
            addr.setDetail("Detail" + index);
            addr.setRoadName("RoadName" + index);
            addr.setBuildingIndex("BuildIndex" + index);
            addr.setBuildingName("BuildName" + index);
            // index % 2 == 0 drives both this flag and searchType below, so in this data the even
            // entry is both address-only and a destination.
            addr.setOnlyAddress(index % 2 == 0);

            LocationData locationData = new LocationData();
            locationData.setAddress(addr);
            locationData.setGeoCoordinate(coord);

            String searchType = index % 2 == 0 ? "DEST" : "START";
            // Each form is stamped with the current time, formatted by DateUtils, when that form
            // is built. The two stamps are taken separately and may be equal or differ slightly.
            FavoriteSearchForm form = new FavoriteSearchForm(DateUtils.formatNow(System.currentTimeMillis()), locationData, searchType, "SearchText=" + index);
            searchList.add(form);
        }
        // Both forms go out together in one bulk request, not one request each as in
        // saveRouteHistories.
        Call<ResponseDto> record = Restful.getCommonServiceApi().addFavoritePoisMulti(searchList);
        Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
        record.enqueue(new Callback<ResponseDto>() {
            @Override
            public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                if (response.isSuccessful()) {
                    // Success is written only to logcat and opens no dialog. A transport failure
                    // still reaches the dialog through logError, while a non-2xx reply is silent.
                    Log.d("DevApiTest", "saveFavoritePOIMulti isSuccessful=");
                }
            }

            @Override
            public void onFailure(Call<ResponseDto> call, Throwable t) {
                logError(t);
            }
        });
    }

    private void saveRouteHistories() {

        final ArrayList<FavoriteRouteForm> allFavorites = new ArrayList<>();

        // Five route forms are built for i = 0 to 4. Each has a start and a destination address
        // told apart by S and D prefixes, while both ends get the same coordinate (i,i). For
        // example, i = 2 gives selectCount 2, start text "2", an empty destination text, and
        // SpoiId2 paired with DpoiId2.
        for (int i = 0; i < 5; i++) {
            String searchStartText = "" + i;
            CoordinateData coord = new CoordinateData(i, i);
            AddressData addr = new AddressData();
            addr.setPoiId("SpoiId" + i);
            addr.setPoiName("SpoiName" + i);
            addr.setRepresentationName("SRepName" + i);
            addr.setZipCode("Scode" + i);
            addr.setUpper("Shigh" + i);
            addr.setMiddle("Smiddle" + i);
            addr.setLower("Slower" + i);
            addr.setDetail("Sdetail" + i);
            addr.setRoadName("SRoadName" + i);
            addr.setBuildingIndex("SBIndex" + i);
            addr.setBuildingName("SBName" + i);
            addr.setOnlyAddress(false);

            LocationData startLocation = new LocationData();
            startLocation.setAddress(addr);
            startLocation.setGeoCoordinate(coord);

            CoordinateData coord2 = new CoordinateData(i, i);
            AddressData addr2 = new AddressData();
            addr2.setPoiId("DpoiId" + i);
            addr2.setPoiName("DpoiName" + i);
            addr2.setRepresentationName("DRepName" + i);
            addr2.setZipCode("Dcode" + i);
            addr2.setUpper("Dhigh" + i);
            addr2.setMiddle("Dmiddle" + i);
            addr2.setLower("Dlower" + i);
            addr2.setDetail("Ddetail" + i);
            addr2.setRoadName("DRoadName" + i);
            addr2.setBuildingIndex("DBIndex" + i);
            addr2.setBuildingName("DBName" + i);
            addr2.setOnlyAddress(false);

            LocationData destLocation = new LocationData();
            destLocation.setAddress(addr2);
            destLocation.setGeoCoordinate(coord2);

            FavoriteRouteForm form = new FavoriteRouteForm();
            form.setSelectCount(i);
            form.setSearchStartText(searchStartText);
            form.setStartLocation(startLocation);
            form.setSearchDestText("");
            form.setDestLocation(destLocation);
            allFavorites.add(form);
        }

        // The loop above always adds five forms, so this guard passes and all five are uploaded.
        if( !StringUtil.isEmpty(allFavorites) ) {
            final int maxSaveCount = allFavorites.size();
            // Each form gets its own request, and all of them are enqueued without waiting for
            // earlier ones. The replies can arrive in any order, so the counter measures how many
            // succeeded, not which form was saved.
            for (int i = 0; i < maxSaveCount; i++) {

                FavoriteRouteForm favoriteRouteForm = allFavorites.get(i);
                Call<ResponseDto> record = Restful.getCommonServiceApi().addFavoriteRoute(favoriteRouteForm);
                Log.d("DevApiTest", "mApiURL=" + record.request().url().toString());
                record.enqueue(new Callback<ResponseDto>() {
                    @Override
                    public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                        if (response.isSuccessful()) {
                            // The static counter is bumped only when response.isSuccessful() is true. Failed
                            // or errored uploads leave it unchanged.
                            savedFavoriteCount++;
                            // This log uses the tag "devuser" rather than DevApiTest, so it does
                            // not appear under a DevApiTest logcat filter.
                            Log.d("devuser", "saveFavoritePOIMulti isSuccessful=" + savedFavoriteCount);

                            // This runs after each success, and the count check inside decides
                            // whether the toast is shown.
                            showFavoriteSavedToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        logError(t);
                    }
                });
            }
        }
    }

    // Shows the toast once the fourth route upload has succeeded
    private void showFavoriteSavedToast() {
        // The check is for exact equality. In a first run of five uploads, the fourth success
        // makes the count 4 and shows the toast, and the fifth makes it 5, so no second toast
        // appears. A second run starts at 5 and climbs to 10, so it never equals 4 again.
        if( savedFavoriteCount == 4 ) {
            TtsToast.showIfEnabled("deleteFavoriteDatabase");
        }
    }

    private void doNothing() {

    }

    private void logResponse(Object responseData) {
        // A new ObjectMapper is made on each call. Any object can be passed in, and null is
        // written as the JSON literal null.
        ObjectMapper mapper = new ObjectMapper();
        try {
            String info = "[onResponse] : data = " + mapper.writeValueAsString(responseData);
            Log.i("DevApiTest", info);
            showAlertDialog(info);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private void logError(Throwable t) {
        String errorMsg;
        // A null throwable still gets a fixed fallback message, so a dialog always appears for a
        // failure.
        if ( t != null ) {
            errorMsg = "[onErrorResponse] : throwable = " + t.toString();
        } else {
            errorMsg = "[onErrorResponse] :  미정의 throwable = Error ";
        }
        Log.i("DevApiTest", errorMsg);

        // Errors reach the same dialog as successful data, and they can be told apart only by the
        // "[onErrorResponse]" or "[onResponse]" prefix.
        showAlertDialog(errorMsg);
    }

    /**
     * logResponse passes success text through message as well as errors.
     */
    private void showAlertDialog(final String message) {
        // The OK button's listener is empty. The builder's show() returns the dialog, which is
        // kept so that the key listener below can refer to it.
        final CommonAlertDialog dialog = CommonAlertDialog.builder(DevApiTestActivity.this).setMessage(message)
                .setOkButton(new ThrottledDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {

                    }
                }).show();
        // Any key event hides the dialog, including key-down and key-up events for any key.
        // Returning false leaves the event unconsumed, so the dialog's normal key handling still
        // runs afterwards.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                dialog.hide();
                return false;
            }
        });
    }

    private void requestBizTaxiAuth() {

        // Two fixed strings and a null are passed to the form, so each tap sends the same biz-taxi
        // request.
        BizTaxiForm bizTaxiForm = new BizTaxiForm("100001188614", "S0000000002", null);
        Call<ResponseDto<BizTaxiData>> bizTaxiAuth = Restful.getCommonServiceApi().requestBizTaxi(bizTaxiForm);
        Log.d("DevApiTest", "mApiURL=" + bizTaxiAuth.request().url().toString());
        bizTaxiAuth.enqueue(new Callback<ResponseDto<BizTaxiData>>() {
            @Override
            public void onResponse(Call<ResponseDto<BizTaxiData>> call, Response<ResponseDto<BizTaxiData>> response) {
                if( response.isSuccessful() ) {
                    logResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseDto<BizTaxiData>> call, Throwable t) {
                logError(t);
            }
        });
    }
}
