/*
 * Runs the in-ride screen. onStart reads the taxi coordinate from the intent and binds driver and
 * call details to the view: ETA, message set, map visibility, and banners or a rating lookup. It
 * subscribes once to coordinate updates, then starts a message rotation driven by messageTimer.
 * onRideStarted and onRideEnded fetch passenger request data from the server. setPickup sends back
 * the request codes that onRideEnded stored in requestModel, so it needs onRideEnded to have built
 * that model first. Persisted flags make the tooltips show once, and the remaining handlers pass
 * taps on to navigation, the call status machine and analytics.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiReasonForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.PassengerRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PassengerRequestInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideBannersData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DriverRatingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PassengerRequestData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IDemoBannerModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.ITaxiRidingView;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.DemoBannerModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestInfoModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.log.LogForm;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.transaction.TransactionError;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class TaxiRidingPresenter extends CommonUseCasePresenter implements ITaxiRidingPresenter {

    private final ITaxiRidingView view;
    private PassengerRequestModel requestModel;
    /**
     * Its length sets where showNextMessage wraps, and the same index selects from messages, so
     * each message array needs at least this many entries; each entry is the delay before the next
     * message.
     */
    private static final int INTERVALS_MESSAGE[] = {
            5000, 5000
    };

    private static final int MESSAGES[] = {
            R.string.taxi_riding_message1, R.string.taxi_riding_message2
    };

    private static final int MESSAGES_APP_PAY[] = {
            R.string.taxi_riding_message1_when_app_pay, R.string.taxi_riding_message2_when_app_pay
    };

    /**
     * Shares its second message with the app-pay set.
     */
    private static final int MESSAGES_BIZ_TAXI[] = {
            R.string.taxi_riding_message1_when_biz_taxi, R.string.taxi_riding_message2_when_app_pay
    };

    /**
     * Chosen in bindDriverInfo from the call's biz-taxi and payment data; the default set applies
     * until then.
     */
    private int[] messages = MESSAGES;
    /**
     * Rescheduled by every showNextMessage call; only onDestroy cancels it.
     */
    private RunnableQueue messageTimer = new RunnableQueue(INTERVALS_MESSAGE[0]);
    /**
     * Index of the next message to show, wrapped to 0 in showNextMessage.
     */
    private int next = 0;

    /**
     * Starts as an empty Coordinate and is replaced by the intent extras and by non-null observed
     * values; cancelRide passes it to the map screen.
     */
    private Coordinate taxiCoordinate = new Coordinate();
    /**
     * onStart can run several times, and this flag keeps the coordinate observer from being
     * registered more than once.
     */
    private boolean coordinateObserved = false;


    public TaxiRidingPresenter(ITaxiRidingView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
    }

    @Override
    public void onResult(ResultConsumer consumer) {
    }

    @Override
    public void onStart() {
        // bindDriverInfo, reached through readIntentCoordinate, picks the messages array, so it
        // must run before showNextMessage reads from it.
        readIntentCoordinate();
        showNextMessage();
        super.onStart();
    }


    private void readIntentCoordinate() {
        Intent intent = view.getActivity().getIntent();
        if (intent != null) {
            // Missing extras default to 0, and the coordinate is stored without an isValid check.
            double latitude = intent.getDoubleExtra("extra_key_taxi_latitude", 0);
            double longitude = intent.getDoubleExtra("extra_key_taxi_longitude", 0);

            taxiCoordinate = new Coordinate(latitude, longitude);
        }

        bindDriverInfo();
        observeCoordinate();
    }

    private void bindDriverInfo() {
        IDriverInfo driverInfo = CallStatusMachine.getInstance().getDriverInfo();
        view.showMessage(driverInfo.getDriverName());
        view.setCarModel(driverInfo.getModelName());

        // Trial rides show the assigned ETA and other rides the regular ETA; an empty value leaves
        // the view's ETA untouched.
        if (driverInfo.isTrialRide()) {
            if (!TextUtils.isEmpty(driverInfo.getAssignedEta())) {
                view.setEta(driverInfo.getAssignedEta());
            }
        } else {
            if (!TextUtils.isEmpty(driverInfo.getEta())) {
                view.setEta(driverInfo.getEta());
            }
        }

        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        CallBizTaxiData callBizTaxiData = callInfo.getCallBizTaxi();
        boolean bizTaxi = callBizTaxiData != null;

        // Biz taxi takes precedence over app payment. A biz-taxi call paid by app gets
        // MESSAGES_BIZ_TAXI, and a cash call without biz data gets MESSAGES.
        if (bizTaxi) {
            messages = MESSAGES_BIZ_TAXI;
        } else if (callInfo.getPaymentType().equals(PaymentParameter.PaymentType.APP_PAYMENT)) {
            messages = MESSAGES_APP_PAY;
        } else {
            messages = MESSAGES;
        }

        // The map is visible for biz-taxi or app-paid calls and hidden otherwise.
        if (bizTaxi || callInfo.getPaymentType().equals(PaymentParameter.PaymentType.APP_PAYMENT)) {
            view.setMapVisible(true);
        } else {
            view.setMapVisible(false);
        }

        // Trial rides show one banner model per entry when the list is non-empty; other rides
        // fetch the driver rating only when it has not been rated yet.
        if (driverInfo.isTrialRide()) {
            List<TrialRideBannersData> banners = driverInfo.getTrialRideBanners();
            if (banners != null && !banners.isEmpty()) {
                List<IDemoBannerModel> models = new ArrayList<>(banners.size());
                for (TrialRideBannersData bannersData : banners) {
                    models.add(new DemoBannerModel(bannersData));
                }

                view.showBanners(models);
            }

        } else {
            if (!driverInfo.isRated()) {
                loadDriverRating();
            }
        }
    }

    private void observeCoordinate() {
        if (coordinateObserved) {
            return;
        }
        coordinateObserved = true;
        CallStatusMachine.getInstance().getCoordinateData().observe(
                view, coordinate -> {
                    // Null updates are ignored, so the last known position is kept.
                    if (coordinate != null) {
                        taxiCoordinate = coordinate;
                    }
                });
    }

    private void loadDriverRating() {
        Transaction.create(
                Restful.getTaxiApi().getDriverRatings(
                        CallStatusMachine.getInstance().getCallInfo().getCallId()))
                .execute(new TransactionListener<ResponseDto<DriverRatingData>>(){
                    @Override
                    public void onSuccess(Call<ResponseDto<DriverRatingData>> call, ResponseDto<DriverRatingData> response, boolean isLocal, int statusCode) {
                        super.onSuccess(call, response, isLocal, statusCode);
                        // The button's enabled state follows the server's rated flag.
                        view.setButtonEnabled(response.getData().getRated());
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<DriverRatingData>> call, TransactionError error) {
                        // Every error disables the button first. Code 1536 is consumed by
                        // returning true, and any other code goes to the default handling.
                        view.setButtonEnabled(false);
                        if (error.getErrorCode() == 1536) {
                            return true;
                        }
                        return super.handleError(call, error);
                    }
                });
    }

    @Override
    public void onRideStarted() {
        Transaction.create(Restful.getCommonServiceApi().getPassengerRequestInfo())
                .execute(new TransactionListener<ResponseDto<List<PassengerRequestInfoData>>>(){
                    @Override
                    public void onSuccess(Call<ResponseDto<List<PassengerRequestInfoData>>> call, ResponseDto<List<PassengerRequestInfoData>> response, boolean isLocal, int statusCode) {
                        super.onSuccess(call, response, isLocal, statusCode);
                        // A non-empty list becomes models built from id, code, name, data3 and
                        // data5. A null or empty list falls back to the one-time safety tooltip.
                        List<PassengerRequestInfoData> data = response.getData();
                        if (data != null && !data.isEmpty()) {
                            List<PassengerRequestInfoModel> models = new ArrayList<>(data.size());
                            for (PassengerRequestInfoData passengerRequestInfoData : data) {
                                models.add(new PassengerRequestInfoModel(
                                        passengerRequestInfoData.getId(),
                                        passengerRequestInfoData.getCode(),
                                        passengerRequestInfoData.getName(),
                                        passengerRequestInfoData.getData3(),
                                        passengerRequestInfoData.getData5()));
                            }

                            view.showRequestInfo(models);
                        } else {
                            showSafetyTooltip();
                        }
                    }
                });
    }

    @Override
    public void onRideEnded() {
        Transaction.create(Restful.getTaxiApi().getPassengerRequest(CallStatusMachine.getInstance().getCallInfo().getCallId()))
                .execute(new TransactionListener<ResponseDto<PassengerRequestData>>(){
                    @Override
                    public void onSuccess(Call<ResponseDto<PassengerRequestData>> call, ResponseDto<PassengerRequestData> response, boolean isLocal, int statusCode) {
                        super.onSuccess(call, response, isLocal, statusCode);
                        PassengerRequestData data = response.getData();
                        // When requests exist, the guide tip is shown and every request code is
                        // collected. The rating code is null if the response has no rating. The
                        // resulting model is kept in requestModel for setPickup.
                        if (!data.getRequests().isEmpty()) {
                            showGuideTip();

                            List<String> requestCodes = new ArrayList<>();
                            for (PassengerRequestData.RequestsData requestsData : data.getRequests()) {
                                requestCodes.add(requestsData.getCode());
                            }

                            if (!requestCodes.isEmpty()) {
                                requestModel = new PassengerRequestModel(data.getRating() == null
                                        ? null : data.getRating().getCode(),
                                        requestCodes,
                                        data.getUseDefault());
                                view.showRequest(requestModel);
                            }
                        }
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto<PassengerRequestData>> call, TransactionError error) {
                        // Code 1536 is consumed silently, 1535 shows the safety tooltip before
                        // being consumed, and other codes go to the default handling.
                        switch (error.getErrorCode()) {
                            case 1536:
                                return true;
                            case 1535:
                                showSafetyTooltip();
                                return true;
                        }
                        return super.handleError(call, error);
                    }
                });

    }

    @Override
    public void setPickup(String value) {
        // Sends the chosen value with the request codes and use-default flag from the requestModel
        // built in onRideEnded; the loading view is shown while the call runs.
        Transaction.create(Restful.getTaxiApi().addPassengerRequest(
                CallStatusMachine.getInstance().getCallInfo().getCallId(),
                new PassengerRequestForm(value, requestModel.getRequestCodes(), requestModel.isUseDefault())))
                .setLoadingView(view)
                .execute(new TransactionListener<ResponseDto>(){
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto response, boolean isLocal, int statusCode) {
                        super.onSuccess(call, response, isLocal, statusCode);
                        // The rating inducement appears only after the server accepts the request.
                        view.showRatingInducement();
                    }

                    @Override
                    public boolean handleError(Call<ResponseDto> call, TransactionError error) {
                        return super.handleError(call, error);
                    }

                    @Override
                    public void onFailure(Call<ResponseDto> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Shows at most once across sessions, gated by the StatusRepository flag. It calls
     * view.showRideEnded, records the tooltip page view, then sets the flag.
     */
    private void showSafetyTooltip() {
        if (!StatusRepository.isExposedSafetyMessageTooltip()) {
            view.showRideEnded();
            AnalyticsTool.trackPage("/tooltip/safetymsg");
            StatusRepository.setExposedSafetyMessageTooltip(true);
        }
    }

    /**
     * Shows at most once, gated by the AppParameterPreference flag; the view call made here is
     * hideProgress.
     */
    private void showGuideTip() {
        if (!AppParameterPreference.isExposedPassengerRequestTooltip()) {
            view.hideProgress();
            AppParameterPreference.setExposedPassengerRequestTooltip(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        CallBizTaxiData callBizTaxiData = CallStatusMachine.getInstance().getCallInfo().getCallBizTaxi();
        // The taxi type is logged as Y when the call has biz-taxi data and N otherwise.
        AnalyticsTool.trackLogFormWithPage(LogForm.getInstance("/onboard", "#")
                .setTaxiType(callBizTaxiData != null ? "Y" : "N"));

    }

    /**
     * With two intervals, next cycles 0, 1, 0, 1, each step 5000 apart. Each call shows
     * messages[next] through setDriverPhone and schedules itself again, so the chain stops only
     * when onDestroy cancels messageTimer.
     */
    private void showNextMessage() {
        if (next >= INTERVALS_MESSAGE.length) {
            next = 0;
        }

        String message = view.getActivity().getString(messages[next]);
        view.setDriverPhone(message);

        messageTimer.setDelay(INTERVALS_MESSAGE[next]);
        messageTimer.schedule(() -> showNextMessage());
        next++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageTimer.cancel();
    }

    @Override
    public void loadRideInfo() {
        view.showCancelDialog();
        AnalyticsTool.trackEvent("/onboard","tap_noshow");
    }

    @Override
    public void callDriver() {
        // Dials only when the driver number is non-empty, with the prefix as written; the tap is
        // logged either way.
        String driverPhone = CallStatusMachine.getInstance().getDriverInfo().getDriverMdn();
        if (!TextUtils.isEmpty(driverPhone)) {
            ExternalNavigator.getInstance().goToCallNumber("*23#" + driverPhone);
        }
        AnalyticsTool.trackEvent("/popup/onboard_noshow","tap_calldriver");
    }

    @Override
    public void onDriverArrived() {
        // The report goes through the call status machine's request instance.
        CallStatusMachine.getRequestInstance().reportNotTaking();
        AnalyticsTool.trackEvent("/popup/onboard_noshow","tap_report");
    }

    @Override
    public void onMessageReceived(String message) {
        // The received message is opened as an external URL.
        ExternalNavigator.getInstance().openExternalUrl(message);
        AnalyticsTool.trackEvent("/onboard", "tap_brandtaxi_banner");
    }

    @Override
    public void setDestination(String reason) {

        // callInfo and reason are captured so the success handler can store the reason on the
        // call's biz-taxi data.
        ICallInfo callInfo = CallStatusMachine.getInstance().getCallInfo();
        long callId = callInfo.getCallId();
        BizTaxiReasonForm callBizTaxiReasonForm = new BizTaxiReasonForm(callId, reason);
        Transaction.create(Restful.getCommonServiceApi().updateBizTaxiReason(callBizTaxiReasonForm))
                .setLoadingView(view)

                .setTag(tag)
                .execute(new TransactionListener<ResponseDto>(){
                    @Override
                    public void onSuccess(Call<ResponseDto> call, ResponseDto response, boolean isLocal, int statusCode) {
                        super.onSuccess(call, response, isLocal, statusCode);
                        // The local reason changes only after the server confirms the update.
                        callInfo.getCallBizTaxi().setReason(reason);
                    }
                });
        AnalyticsTool.trackEvent("/onboard", "tap_bizreason_edit");
    }

    @Override
    public void cancelRide() {
        // Opens the riding map at the last known taxi coordinate.
        Navigator.getInstance().goToTaxiRidingMap(taxiCoordinate.getLatitude(), taxiCoordinate.getLongitude());
        AnalyticsTool.trackEvent("/onboard", "tap_map");
    }

}
