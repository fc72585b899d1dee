/*
 * Serves guide texts and call-cancel reasons as LiveData, first from values cached in
 * AppParameterPreference and then from the common-message API. The singleton's constructor posts
 * whatever cache exists and starts one request. requestCommonMessage can be called again to
 * refresh, but it sends nothing unless StatusRepository reports the app as registered. A valid
 * response is both posted to the LiveData fields and written back to the preference, so the next
 * time the singleton is created it starts from the latest server copy.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ChoiceItemData;
import com.skt.tts.commonlib.log.Logger;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

public class CommonMessageData {

    /**
     * Used both as the log tag and as the transaction tag for the request.
     */
    private final String logTag = getClass().getSimpleName();
    private MutableLiveData<Map<String, String>> guideTexts = new MutableLiveData<>();
    private MutableLiveData<List<ChoiceItemData>> callCancelReasons = new MutableLiveData<>();
    private MutableLiveData<List<ChoiceItemData>> dislikeReasons = new MutableLiveData<>();

    private static class SingletonHolder {
        static final CommonMessageData instance = new CommonMessageData();
    }

    public static CommonMessageData getInstance() {
        return CommonMessageData.SingletonHolder.instance;
    }

    /**
     * Cached values go out before the request starts, so observers see the last known texts at
     * once and a later response replaces them. A null cache entry is skipped, which leaves that
     * LiveData without a value until the server answers.
     */
    private CommonMessageData() {
        List<ChoiceItemData> dislikeReasons = AppParameterPreference.getDislikeReasons();
        List<ChoiceItemData> callCancelReasons = AppParameterPreference.getCallCancelReasons();
        Map<String, String> guideTexts = AppParameterPreference.getGuideTexts();

        if (guideTexts != null) {
            Logger.info(logTag, "already has guideTexts");
            this.guideTexts.postValue(guideTexts);
        }
        if (dislikeReasons != null) {
            Logger.info(logTag, "already has dislikeReasons");
            this.dislikeReasons.postValue(dislikeReasons);
        }
        if (callCancelReasons != null) {
            Logger.info(logTag, "already has callCancelReasons");
            this.callCancelReasons.postValue(callCancelReasons);
        }

        requestCommonMessage();

    }

    public void requestCommonMessage() {
        Logger.info(logTag, "[requestCommonMessage]");

        // When not registered the call returns without a request and the LiveData keep only what
        // the cache provided.
        if (StatusRepository.isRegistered()) {

            // The response DTO has the same simple name as this class, hence the fully qualified
            // type throughout the request and listener.
            Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData>> req =
                    Restful.getCommonServiceApi().getCommonMessages();
            Transaction.create(req).setTag(logTag)
                    .execute(new TransactionListener<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData>>() {
                        @Override
                        public void onSuccess(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData>> call, ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData> response, boolean isCache, int silentCode) {
                            super.onSuccess(call, response, isCache, silentCode);

                            Logger.info(logTag, "[requestCommonMessage] SUCCESS : " + response);

                            // An invalid response changes nothing, so the cached and earlier
                            // posted values stay in place.
                            if (response.isValid()) {
                                com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData data = response.getData();
                                // Guide texts are posted and stored as received, even if null. The
                                // options block is handled only when present, so a response
                                // without it keeps the earlier reasons.
                                guideTexts.postValue(data.getGuideTexts());
                                AppParameterPreference.setGuideTexts(data.getGuideTexts());

                                if (data.getOptions() != null) {
                                    callCancelReasons.postValue(data.getOptions().getCallCancelReasons());
                                    dislikeReasons.postValue(data.getOptions().getDisLikeReasons());
                                    AppParameterPreference.setCallCancelReasons(data.getOptions().getCallCancelReasons());
                                    AppParameterPreference.setDislikeReasons(data.getOptions().getDisLikeReasons());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData>> call, Throwable t) {
                            super.onFailure(call, t);

                            // A failure is only logged; no retry is scheduled here, so a later
                            // requestCommonMessage call is the only way to try again.
                            Logger.info(logTag, "[requestCommonMessage] FAIL : " + t);
                        }
                    });
        }
    }

    public LiveData<Map<String, String>> getGuideTexts() {
        return guideTexts;
    }

    public LiveData<List<ChoiceItemData>> getCallCancelReasons() {
        return callCancelReasons;
    }


}
