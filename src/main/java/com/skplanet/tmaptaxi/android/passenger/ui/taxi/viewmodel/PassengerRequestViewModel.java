/*
 * Drives the passenger request screen. It loads the driver's rating for the current call, the
 * catalogue of request items, and the request already stored for the call. It saves or updates the
 * chosen codes and relays one-shot UI signals: open, close, info, adjust and item selection. Each
 * stream is a LiveEvent built lazily by a factory singleton; the private get*Channel methods write
 * to it, and the public getters hand the same instance out as LiveData. Every Result-typed request
 * posts Result.Empty first as a loading marker. Its listener then turns each callback into a
 * Success or Failure on that stream.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallFlow;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.transport.api.ICommonServiceApi;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.PassengerRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PassengerRequestInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DriverRatingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PassengerRequestData;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skt.tmaptaxi.base.architecture.optional.Converter;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

import java.util.Comparator;
import java.util.List;

/**
 * 탑승정보요청 뷰모델
 */
public final class PassengerRequestViewModel extends ViewModel {

    /** 평점 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Result<Integer>>> scoreFactory = LazyKt.lazy(ScoreFactory.INSTANCE);
    /** 평점 채널 */
    @NonNull
    private final Lazy<LiveEvent<Result<Integer>>> scoreChannel = LazyKt.lazy(new Function0<LiveEvent<Result<Integer>>>() {
        // Each *Channel lazy resolves through the private getter to the instance held by the
        // matching *Factory lazy. The LiveData given to observers and the LiveEvent written here
        // are therefore the same object, whichever lazy is touched first.
        @Override
        public LiveEvent<Result<Integer>> invoke() {
            return getScoreChannel();
        }
    });

    /** 탑승정보요청 기본내용 리소스 */
    @NonNull
    private final Lazy<LiveEvent<List<PassengerRequestInfoModel>>> informationFactory = LazyKt.lazy(InformationFactory.INSTANCE);
    /** 탑승정보요청 기본내용 채널 */
    @NonNull
    private final Lazy<LiveEvent<List<PassengerRequestInfoModel>>> informationChannel = LazyKt.lazy(new Function0<LiveEvent<List<PassengerRequestInfoModel>>>() {
        @Override
        public LiveEvent<List<PassengerRequestInfoModel>> invoke() {
            return getInformationChannel();
        }
    });

    /** 탑승정보요청 요청내용 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Result<PassengerRequestModel>>> requestsFactory = LazyKt.lazy(RequestsFactory.INSTANCE);
    /** 탑승정보요청 요청내용 채널 */
    @NonNull
    private final Lazy<LiveEvent<Result<PassengerRequestModel>>> requestsChannel = LazyKt.lazy(new Function0<LiveEvent<Result<PassengerRequestModel>>>() {
        @Override
        public LiveEvent<Result<PassengerRequestModel>> invoke() {
            return getRequestsChannel();
        }
    });

    /** 요청저장 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Result<Unit>>> savedFactory = LazyKt.lazy(SavedFactory.INSTANCE);
    /** 요청저장 채널 */
    @NonNull
    private final Lazy<LiveEvent<Result<Unit>>> savedChannel = LazyKt.lazy(new Function0<LiveEvent<Result<Unit>>>() {
        // saveRequests and submitRequests share this stream, so an observer of getSaved cannot
        // tell which of the two produced a result.
        @Override
        public LiveEvent<Result<Unit>> invoke() {
            return getSavedChannel();
        }
    });

    /** 오픈 표시 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> openFactory = LazyKt.lazy(OpenFactory.INSTANCE);
    /** 오픈 표시 채널 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> openChannel = LazyKt.lazy(new Function0<LiveEvent<Unit>>() {
        @Override
        public LiveEvent<Unit> invoke() {
            return getOpenChannel();
        }
    });

    /** 종료 표시 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> closeFactory = LazyKt.lazy(CloseFactory.INSTANCE);
    /** 종료 표시 채널 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> closeChannel = LazyKt.lazy(new Function0<LiveEvent<Unit>>() {
        @Override
        public LiveEvent<Unit> invoke() {
            return getCloseChannel();
        }
    });

    /** 안내 표시 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> infoFactory = LazyKt.lazy(InfoFactory.INSTANCE);
    /** 안내 표시 채널 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> infoChannel = LazyKt.lazy(new Function0<LiveEvent<Unit>>() {
        @Override
        public LiveEvent<Unit> invoke() {
            return getInfoChannel();
        }
    });

    /** 선택 항목 리소스 */
    @NonNull
    private final Lazy<LiveEvent<PassengerRequestInfoModel>> selectFactory = LazyKt.lazy(SelectFactory.INSTANCE);
    /** 선택 항목 채널 */
    @NonNull
    private final Lazy<LiveEvent<PassengerRequestInfoModel>> selectChannel = LazyKt.lazy(new Function0<LiveEvent<PassengerRequestInfoModel>>() {
        // Unlike the Unit signals, this stream carries a value: the item passed to selectItem.
        @Override
        public LiveEvent<PassengerRequestInfoModel> invoke() {
            return getSelectChannel();
        }
    });

    /** 조정 표시 리소스 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> adjustFactory = LazyKt.lazy(AdjustFactory.INSTANCE);
    /** 조정 표시 채널 */
    @NonNull
    private final Lazy<LiveEvent<Unit>> adjustChannel = LazyKt.lazy(new Function0<LiveEvent<Unit>>() {
        @Override
        public LiveEvent<Unit> invoke() {
            return getAdjustChannel();
        }
    });

    /** 탑승정보요청 기본내용 mapper 지연객체 */
    @NonNull
    private final Lazy<Converter<PassengerRequestInfoData, PassengerRequestInfoModel>> informationMapperLazy = LazyKt.lazy(InformationMapperFactory.INSTANCE);
    /** 탑승정보요청 요청내용 mapper 지연객체 */
    @NonNull
    private final Lazy<Converter<PassengerRequestData, PassengerRequestModel>> requestsMapperLazy = LazyKt.lazy(RequestsMapperFactory.INSTANCE);

    /**
     * 콜아이디 얻기
     */
    private long getCallId() {
        // The call id is read from the status machine singleton on every request, not cached, so
        // each request uses whatever call the machine holds at that moment.
        ICallStatusMachine callMachine = CallStatusMachine.getInstance();
        ICallInfo callInfo = callMachine.getCallInfo();
        return callInfo.getCallId();
    }

    /**
     * 배정정보 얻기
     */
    @NonNull
    private IDriverInfo getDriverInfo() {
        ICallStatusMachine callMachine = CallStatusMachine.getInstance();
        IDriverInfo driverInfo = callMachine.getDriverInfo();
        // loadInformation uses this to skip loading during a trial ride.
        return driverInfo;
    }

    /**
     * 트랜잭션 리스너 생성
     */
    @NonNull
    private TransactionListener<ResponseDto<Object>> createTransactionListener() {
        // One listener type serves both save and submit. Each of its callbacks posts to the saved
        // stream: Success(Unit) on success, Failure with the cause otherwise.
        return new TransactionListener<ResponseDto<Object>>() {
            @Override
            public void onSuccess(@Nullable Call<ResponseDto<Object>> call, @Nullable ResponseDto<Object> response, boolean isCache, int statusCode) {
                // The base success handling runs before the success value is posted.
                super.onSuccess(call, response, isCache, statusCode);
                getSavedChannel().setValue(new Result.Success<>(Unit.INSTANCE));
            }

            @Override
            public boolean handleError(@Nullable Call<ResponseDto<Object>> call, @NonNull TransactionError serverException) {
                // The Failure is posted before delegating, and the base handleError decides the
                // return value, so its default error handling still applies.
                getSavedChannel().setValue(new Result.Failure(serverException.getThrowable()));
                return super.handleError(call, serverException);
            }

            @Override
            public void onFailure(@Nullable Call<ResponseDto<Object>> call, @NonNull Throwable throwable) {
                // The order here is the reverse of the rating and request listeners: the Failure
                // is posted before the base onFailure runs.
                getSavedChannel().setValue(new Result.Failure(throwable));
                super.onFailure(call, throwable);
            }
        };
    }

    /**
     * 평점 로딩
     */
    @SuppressWarnings("unchecked")
    public void loadDriverRating() {

        // 로딩표시
        getScoreChannel().setValue(Result.Empty.INSTANCE);

        // 평점 요청
        Call<ResponseDto<DriverRatingData>> call = Restful.getTaxiApi().getDriverRatings(getCallId());
        // Requests the rating of the driver on the current call. Each callback below posts either
        // Success with a score or Failure, replacing the loading marker posted just before.
        Transaction.create(call)
                   .bind(new TransactionListener<ResponseDto<DriverRatingData>>() {
                       @Override
                       public void onSuccess(@Nullable Call<ResponseDto<DriverRatingData>> call, @Nullable ResponseDto<DriverRatingData> response, boolean isCache, int statusCode) {
                           // A null response, null data or null rating falls back to 0. For
                           // example, a response whose rating is missing yields Success(0) rather
                           // than an error.
                           Integer value = ((response != null) && (response.getData() != null) && (response.getData().getRating() != null)) ? response.getData().getRating().getScore() : 0;
                           getScoreChannel().setValue(new Result.Success<>(value));
                       }

                       @Override
                       public boolean handleError(@Nullable Call<ResponseDto<DriverRatingData>> call, @NonNull TransactionError serverException) {

                           // 1536 오류인 경우 기본값으로 처리
                           if (serverException.getErrorCode() == 1536) {
                               // Error code 1536 is treated as "no rating". It posts Success(0)
                               // and returns true, so the base error handling is skipped and
                               // observers see no Failure.
                               Integer value = 0;
                               getScoreChannel().setValue(new Result.Success<>(value));
                               return true;
                           }

                           // 오류 전달
                           getScoreChannel().setValue(new Result.Failure(serverException.getThrowable()));
                           // For any other error code, the Failure goes out first and the base
                           // handler decides whether the error counts as handled.
                           return super.handleError(call, serverException);
                       }

                       @Override
                       public void onFailure(@Nullable Call<ResponseDto<DriverRatingData>> call, @NonNull Throwable throwable) {
                           // The base onFailure runs first, then the Failure is posted.
                           super.onFailure(call, throwable);
                           getScoreChannel().setValue(new Result.Failure(throwable));
                       }
                   });
    }

    /**
     * 탑승자 요청정보 기본내용 로딩
     */
    @SuppressWarnings("unchecked")
    public void loadInformation() {

        // NOTE - 배정정보 있을 때에는 생략
        if (getDriverInfo().isTrialRide()
                || CallStatusMachine.getInstance().getScreenFlow().getValue() == CallFlow.Screen.MOVING_SCREEN) {
            // No request is made during a trial ride or while the screen flow is on the moving
            // screen. Nothing is posted either, so the information stream keeps whatever it last
            // held.
            return;
        }

        // 요청정보 기본내용 로딩
        ICommonServiceApi api = Restful.getCommonServiceApi();
        Call<ResponseDto<List<PassengerRequestInfoData>>> call = api.getPassengerRequestInfo();
        // There is no loading marker and no error override here. Server errors and transport
        // failures go only to the base listener and never reach the information stream.
        Transaction.create(call)
                   .bind(new TransactionListener<ResponseDto<List<PassengerRequestInfoData>>>() {
                       @Override
                       public void onSuccess(@Nullable Call<ResponseDto<List<PassengerRequestInfoData>>> call, @Nullable ResponseDto<List<PassengerRequestInfoData>> response, boolean isCache, int statusCode) {

                           // 요청정보 목록 검증
                           List<PassengerRequestInfoData> list = (response != null) ? response.getData() : null;
                           // A null response, null data or an empty list posts nothing, so an
                           // empty answer does not clear what observers already show.
                           boolean fault = (list == null || list.isEmpty());
                           if (fault) {
                               return;
                           }

                           // 데이터 변환처리
                           getInformationChannel().setValue(
                                   CollectionsKt.map(
                                           CollectionsKt.sortedWith(list, new Comparator<PassengerRequestInfoData>() {
                                               // The list is sorted by display order before
                                               // mapping. compareValues puts a null order, if one
                                               // occurs, before any non-null one, and sortedWith is
                                               // stable, so equal orders keep the server's order.
                                               // For example, orders 3, 1, 2 come out as 1, 2, 3.
                                               @Override
                                               public int compare(PassengerRequestInfoData thisValue, PassengerRequestInfoData thatValue) {
                                                   return ComparisonsKt.compareValues(thisValue.getDisplayOrder(), thatValue.getDisplayOrder());
                                               }
                                           }),
                                           new Function1<PassengerRequestInfoData, PassengerRequestInfoModel>() {
                                               @Override
                                               public PassengerRequestInfoModel invoke(PassengerRequestInfoData data) {
                                                   // Each sorted item goes through the shared lazily
                                                   // built mapper, so the emitted model list keeps the
                                                   // sorted order.
                                                   return getInformationMapper().convert(data);
                                               }
                                           }
                                   )
                           );
                       }
                   });
    }

    /**
     * 요청목록 로딩
     */
    @SuppressWarnings("unchecked")
    public void loadRequests() {

        // 로딩표시
        getRequestsChannel().setValue(Result.Empty.INSTANCE);

        // 요청목록 요청
        Call<ResponseDto<PassengerRequestData>> call = Restful.getTaxiApi().getPassengerRequest(getCallId());
        // Requests the passenger request already stored for the current call. Each callback
        // replaces the loading marker with a Success or a Failure.
        Transaction.create(call)
                   .bind(new TransactionListener<ResponseDto<PassengerRequestData>>() {
                       @Override
                       public void onSuccess(@Nullable Call<ResponseDto<PassengerRequestData>> call, @Nullable ResponseDto<PassengerRequestData> response, boolean isCache, int statusCode) {
                           // A null response passes null straight to the mapper, so the mapper
                           // decides what a missing body becomes. The outcome is still wrapped in
                           // Success.
                           PassengerRequestData data = (response != null) ? response.getData() : null;
                           getRequestsChannel().setValue(new Result.Success<>(getRequestsMapper().convert(data)));
                       }

                       @Override
                       public boolean handleError(@Nullable Call<ResponseDto<PassengerRequestData>> call, @NonNull TransactionError serverException) {

                           // 1535 오류인 경우 빈 결과로 처리
                           if (serverException.getErrorCode() == 1535) {
                               // Error 1535 is treated as "nothing stored yet": it posts
                               // Success(null) and marks the error handled, so the base handler
                               // does not run.
                               getRequestsChannel().setValue(new Result.Success<>(null));
                               return true;
                           }

                           // 1536 오류인 경우 오류 전달 후 처리완료
                           if (serverException.getErrorCode() == 1536) {
                               // Error 1536 still reports Failure to observers, but returning true
                               // skips the base error handling. Any other code reaches the base
                               // handler after its Failure is posted.
                               getRequestsChannel().setValue(new Result.Failure(serverException.getThrowable()));
                               return true;
                           }

                           // 오류 전달
                           getRequestsChannel().setValue(new Result.Failure(serverException.getThrowable()));
                           return super.handleError(call, serverException);
                       }

                       @Override
                       public void onFailure(@Nullable Call<ResponseDto<PassengerRequestData>> call, @NonNull Throwable throwable) {
                           // The base onFailure runs first, then the Failure is posted.
                           super.onFailure(call, throwable);
                           getRequestsChannel().setValue(new Result.Failure(throwable));
                       }
                   });
    }

    /**
     * 요청목록 새로고침
     */
    public void refreshRequests() {

        // NOTE - 최신데이터 다시 설정하기
        getRequestsChannel().setValue(getRequests().getValue());
    }

    /**
     * 요청내용 저장하기
     */
    @SuppressWarnings("unchecked")
    public void saveRequests(@NonNull List<String> codes, boolean adjust) {

        // 로딩표시
        getSavedChannel().setValue(Result.Empty.INSTANCE);

        // 저장하기 요청
        PassengerRequestForm form = new PassengerRequestForm(null, codes, adjust);
        // The raw Call cast lets the shared Object-typed listener serve this endpoint. The form's
        // first argument is left null, and the codes and adjust flag are sent as given.
        Call<ResponseDto<Object>> call = (Call) Restful.getTaxiApi().addPassengerRequest(getCallId(), form);
        Transaction.create(call)
                   .bind(createTransactionListener());
    }

    /**
     * 요청내용 제출하기
     */
    @SuppressWarnings("unchecked")
    public void submitRequests(@NonNull List<String> codes, boolean adjust) {

        // 로딩표시
        getSavedChannel().setValue(Result.Empty.INSTANCE);

        // 제출하기 요청
        PassengerRequestForm form = new PassengerRequestForm(null, codes, adjust);
        // This mirrors saveRequests but calls the update endpoint. Both write to the same saved
        // stream and reuse the same loading marker.
        Call<ResponseDto<Object>> call = (Call) Restful.getTaxiApi().updatePassengerRequest(getCallId(), form);
        Transaction.create(call)
                   .bind(createTransactionListener());
    }

    /**
     * 뷰표시 요청하기
     */
    public void markOpen() {
        // The Unit value carries no data; observers only learn that an open was requested.
        getOpenChannel().setValue(Unit.INSTANCE);
    }

    /**
     * 뷰종결 요청하기
     */
    public void markClose() {
        // The close request is signalled with a bare Unit value.
        getCloseChannel().setValue(Unit.INSTANCE);
    }

    /**
     * 뷰안내 요청하기
     */
    public void markInfo() {
        // The info request is signalled with a bare Unit value.
        getInfoChannel().setValue(Unit.INSTANCE);
    }

    /**
     * 항목 선택하기
     */
    public void selectItem(@NonNull PassengerRequestInfoModel model) {
        // The model is forwarded unchanged to observers of getSelect.
        getSelectChannel().setValue(model);
    }

    /**
     * 조정 표시 요청하기
     */
    public void markAdjust() {
        // The adjust request is signalled with a bare Unit value.
        getAdjustChannel().setValue(Unit.INSTANCE);
    }

    @NonNull
    private Converter<PassengerRequestInfoData, PassengerRequestInfoModel> getInformationMapper() {
        // The first call builds the mapper through InformationMapperFactory, and every later call
        // reuses it.
        return informationMapperLazy.getValue();
    }

    @NonNull
    private Converter<PassengerRequestData, PassengerRequestModel> getRequestsMapper() {
        // Built once through RequestsMapperFactory and reused by every loadRequests success.
        return requestsMapperLazy.getValue();
    }

    /**
     * These private getters return the writable LiveEvent. Every write in this class goes through
     * them, and they create the stream on first use.
     */
    @NonNull
    private LiveEvent<Result<Integer>> getScoreChannel() {
        return scoreFactory.getValue();
    }

    @NonNull
    private LiveEvent<List<PassengerRequestInfoModel>> getInformationChannel() {
        return informationFactory.getValue();
    }

    @NonNull
    private LiveEvent<Result<PassengerRequestModel>> getRequestsChannel() {
        return requestsFactory.getValue();
    }

    @NonNull
    private LiveEvent<Result<Unit>> getSavedChannel() {
        return savedFactory.getValue();
    }

    @NonNull
    private LiveEvent<Unit> getOpenChannel() {
        return openFactory.getValue();
    }

    @NonNull
    private LiveEvent<Unit> getCloseChannel() {
        return closeFactory.getValue();
    }

    @NonNull
    private LiveEvent<Unit> getInfoChannel() {
        return infoFactory.getValue();
    }

    @NonNull
    private LiveEvent<PassengerRequestInfoModel> getSelectChannel() {
        return selectFactory.getValue();
    }

    @NonNull
    private LiveEvent<Unit> getAdjustChannel() {
        return adjustFactory.getValue();
    }

    /**
     * The public getters return the same instances as the private channel getters, typed as
     * LiveData so the view cannot set values through them.
     */
    @NonNull
    public LiveData<Result<Integer>> getScore() {
        return scoreChannel.getValue();
    }

    @NonNull
    public LiveData<List<PassengerRequestInfoModel>> getInformation() {
        return informationChannel.getValue();
    }

    @NonNull
    public LiveData<Result<PassengerRequestModel>> getRequests() {
        // refreshRequests reads this value and writes it back to the same stream, which
        // re-notifies observers with the latest result. If nothing has been loaded yet, the value
        // is null and null is posted.
        return requestsChannel.getValue();
    }

    @NonNull
    public LiveData<Result<Unit>> getSaved() {
        return savedChannel.getValue();
    }

    @NonNull
    public LiveData<Unit> getOpen() {
        return openChannel.getValue();
    }

    @NonNull
    public LiveData<Unit> getClose() {
        return closeChannel.getValue();
    }

    @NonNull
    public LiveData<Unit> getInfo() {
        return infoChannel.getValue();
    }

    @NonNull
    public LiveData<PassengerRequestInfoModel> getSelect() {
        return selectChannel.getValue();
    }

    @NonNull
    public LiveData<Unit> getAdjust() {
        return adjustChannel.getValue();
    }
}
