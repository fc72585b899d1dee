/*
 * Fetches the user's notification and event agreement settings when the observed lifecycle owner
 * is created, and exposes them as a Result: Empty while loading, then Success with the mapped
 * model or Failure. checkAgreement runs automatically only if this view model is registered as a
 * lifecycle observer. saveNotificationSetting separately sends terms agreement with PUSH and SMS
 * enabled, and does not wait for or use the reply. getAgreement returns the same LiveData that
 * checkAgreement writes.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.UpdateNotificationSettingForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.mapper.EventMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.EventAgreementModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

public final class EventViewModel extends ViewModel implements LifecycleObserver {

    private final MutableLiveData<Result<EventAgreementModel>> mutableAgreement = new MutableLiveData<>();
    /**
     * Lazily exposes mutableAgreement under its read-only type; every getAgreement call returns
     * that same instance.
     */
    private final Lazy<LiveData<Result<EventAgreementModel>>> agreementLive = LazyKt.lazy(new Function0<LiveData<Result<EventAgreementModel>>>() {
        @Override
        public LiveData<Result<EventAgreementModel>> invoke() {
            return mutableAgreement;
        }
    });

    private final Lazy<EventMapper> mapper = LazyKt.lazy(EventViewModel$mapper$2.INSTANCE);

    /**
     * Holds the data from the most recent successful fetch; a failed fetch leaves the earlier
     * value in place.
     */
    private NotificationSettingData notificationSetting;

    /**
     * Runs on ON_CREATE of whichever owner observes this view model, and can also be called
     * directly to fetch again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void checkAgreement() {

        // Emitting Empty first replaces any earlier result, so observers see a loading state
        // rather than stale data.
        mutableAgreement.setValue(Result.Empty.INSTANCE);

        ICommonServiceApi api = Restful.getCommonServiceApi();

        Transaction.create(api.getNotificationSetting())
                .bind(new TransactionListener<ResponseDto<NotificationSettingData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<NotificationSettingData>> call, ResponseDto<NotificationSettingData> dto, boolean isReissued, int reissueFailCode) {
                        super.onSuccess(call, dto, isReissued, reissueFailCode);

                        Result<EventAgreementModel> agreement;
                        NotificationSettingData data;

                        // A missing response or missing data is reported as Failure with a
                        // NullPointerException, not as an empty Success.
                        if (dto != null && (data = dto.getData()) != null) {
                            notificationSetting = data;
                            agreement = new Result.Success<>(getMapper().convert(dto.getData()));
                        } else {
                            agreement = new Result.Failure(new NullPointerException());
                        }

                        mutableAgreement.setValue(agreement);
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<NotificationSettingData>> call, TransactionError serverException) {
                        // Server errors become Failure with the throwable carried by the
                        // TransactionError.
                        mutableAgreement.setValue(new Result.Failure(serverException.getThrowable()));
                        return false;
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<NotificationSettingData>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        // Transport failures also end in Failure, so every path leaves agreement
                        // in a final state after Empty.
                        mutableAgreement.setValue(new Result.Failure(throwable));
                    }
                });

    }

    /**
     * Always sends agreement true with both channels on. The result is not observed, and agreement
     * is not updated afterwards.
     */
    public final void saveNotificationSetting () {

        UpdateNotificationSettingForm form = new UpdateNotificationSettingForm();

        form.setTermsAgreement(true);
        // Map keys are the channel names sent to the server; both are set to true.
        form.setSettingMap(MapsKt.mapOf(
                TuplesKt.to("PUSH", true),
                TuplesKt.to("SMS", true)
        ));

        // Update Event Agreement.
        Transaction.create(Restful.getCommonServiceApi().updateNotificationSetting(form)).execute();

    }

    /**
     * Exposed as a Converter so only the convert direction is used here.
     */
    private Converter<NotificationSettingData, EventAgreementModel> getMapper () {
        return mapper.getValue();
    }

    public final LiveData<Result<EventAgreementModel>> getAgreement () {
        return agreementLive.getValue();
    }
}
