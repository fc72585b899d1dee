/*
 * Declares the Retrofit endpoints for a taxi call's life cycle: placing and retrying a call,
 * reading the active call or one by id, passenger requests and messages, ride acknowledgements,
 * cancellation, and driver rating or blocking. Endpoints tied to one call take its id as a
 * {callId} path segment, while the call/... endpoints carry what they need in a request body. Each
 * method returns an unexecuted Call wrapped around ResponseDto, typed where a payload is read.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DriverReputationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.PassengerRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.RefuseAddForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SendMessageForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.AckForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallCancelForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.GeoCoordinateForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SendMessageData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.ActiveCallData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DriverRatingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PassengerRequestData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ITaxiApi {

    /**
     * Placing (v4) and retrying (v3) both answer with ActiveCallData, the same type that
     * getActiveCall and getCallInfo read.
     */
    @POST("api/v4/taxi/call")
    Call<ResponseDto<ActiveCallData>> requestCall(@Body CallRequestForm callRequestForm);

    @POST("api/v3/taxi/call/retry")
    Call<ResponseDto<ActiveCallData>> retryCall(@Body GeoCoordinateForm dto);

    /**
     * POST, GET and PUT share this path: POST adds passenger requests to the call, GET reads them,
     * and PUT sends a replacement form.
     */
    @POST("api/v1/taxi/calls/{callId}/passenger-requests")
    Call<ResponseDto> addPassengerRequest(@Path("callId") long callId, @Body PassengerRequestForm dto);

    @GET("api/v1/taxi/calls/{callId}/passenger-requests")
    Call<ResponseDto<PassengerRequestData>> getPassengerRequest(@Path("callId") long callId);

    @PUT("api/v1/taxi/calls/{callId}/passenger-requests")
    Call<ResponseDto> updatePassengerRequest(@Path("callId") long callId, @Body PassengerRequestForm requestDto);

    /**
     * The call id goes in the path and the rating form in the body.
     */
    @POST("api/v1/taxi/calls/{callId}/reputation/driver")
    Call<ResponseDto> submitDriverReputation(
            @Path("callId") long callId,
            @Body DriverReputationForm driverReputationDto);

    @POST("api/v1/taxi/call/refuse/add")
    Call<ResponseDto> addRefuse(@Body RefuseAddForm blockDriverDto);

    @GET("api/v1/taxi/call/active")
    Call<ResponseDto<ActiveCallData>> getActiveCall();

    /**
     * The lastCallId argument fills {callId}; e.g. 7 gives api/v3/taxi/info/calls/7.
     */
    @GET("api/v3/taxi/info/calls/{callId}")
    Call<ResponseDto<ActiveCallData>> getCallInfo(@Path("callId") long lastCallId);

    @POST("api/v1/taxi/call/message/send")
    Call<ResponseDto<SendMessageData>> sendCallMessage(@Body SendMessageForm dto);

    /**
     * confirmTaking, confirmAccept and confirmAlight all send an AckForm and differ only in path.
     */
    @POST("api/v1/taxi/call/confirm/taking")
    Call<ResponseDto> confirmTaking(@Body AckForm dto);

    @POST("api/v1/taxi/call/confirm/accept")
    Call<ResponseDto> confirmAccept(@Body AckForm dto);

    /**
     * Sends a GeoCoordinateForm, the same body type that retryCall uses.
     */
    @POST("api/v1/taxi/call/report/takingwrong")
    Call<ResponseDto> reportTakingWrong(@Body GeoCoordinateForm dto);

    @POST("api/v1/taxi/call/confirm/alight")
    Call<ResponseDto> confirmAlight(@Body AckForm dto);

    @POST("api/v1/taxi/call/cancel")
    Call<ResponseDto> cancelCall(@Body CallCancelForm callCancelDto);

    /**
     * Reads ratings for one call, named by its id in the path.
     */
    @GET("api/v1/taxi/calls/{callId}/driver-ratings")
    Call<ResponseDto<DriverRatingData>> getDriverRatings(@Path("callId") long callId);

}
