/*
 * Declares the Retrofit endpoints for passenger account and sign-in, terms, saved places and
 * favorites, business rides, payment cards, notifications and app-wide information. Each method
 * returns an unexecuted Call that the caller runs with execute or enqueue. Paths have no leading
 * slash, so Retrofit resolves them under the base URL's path. Most replies are wrapped in
 * ResponseDto, left raw when no payload type is given; searchPoisByName is the exception and
 * returns its DTO directly, and the Call<Void> endpoints discard the body. Form objects go out as
 * request bodies through the configured converter, and plain arguments become query or path parts.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.log.FootprintForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AuthenticationCodeSendForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AutoCompleteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizPinValidationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.BizTaxiReasonForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DeviceInfoForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteDeleteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteRouteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteSearchForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FeatureDisableForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LegacyLoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.MobileVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SearchQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SignUpForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SyrupPayRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TLoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TermsAgreementForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.TidVerificationForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.UpdateNotificationSettingForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.PassengerRequestInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AuthCodeSentData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AutoCompleteData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiValidation;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonMessageData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CreditCardInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.FavoriteData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPlaceListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.NotificationSettingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PayFareInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.PenaltyData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SafetyMessageData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SearchResultDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.ServiceClosingData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SyrupPayAuthGrantData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermListData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermUpdateResult;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TermsAgreedResult;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TidVerifyData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UberEventData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UpdateSpecData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UrgentInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.VerifyCodeData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.type.TermsSubType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;

public interface ICommonServiceApi {

    /**
     * The raw ResponseDto type means no typed payload is parsed from the reply, only the wrapper
     * itself.
     */
    @POST("api/v1/passengers")
    Call<ResponseDto> signUp(@Body SignUpForm dto);

    /**
     * Takes no argument, so the user is not named in the URL or the body.
     */
    @GET("api/v3/passengers")
    Call<ResponseDto<UserInfoData>> getUserInfo();

    /**
     * A POST with no body; the reply is read only as an untyped ResponseDto.
     */
    @POST("api/v1/passengers/withdraw")
    Call<ResponseDto> withdraw();

    /**
     * Each argument becomes a query parameter, and primitives can't be null, so all six are always
     * sent; e.g. callId 5 with usePathInfo true gives
     * ...routebycall?callId=5&departureLat=...&usePathInfo=true.
     */
    @GET("api/v1/taxi/search/routebycall")
    Call<ResponseDto<PathInfoData>> getRouteByCall(@Query("callId") long callId,
                                                   @Query("departureLat") double departureLat,
                                                   @Query("departureLon") double departureLon,
                                                   @Query("destinationLat") double destinationLat,
                                                   @Query("destinationLon") double destinationLon,
                                                   @Query("usePathInfo") boolean usePathInfo);

    @GET("api/taxi/search/find/location")
    Call<ResponseDto<LocationData>> findLocation(@QueryMap FindLocationQueryParam queryParam);

    /**
     * Returns SearchResultDto directly instead of inside ResponseDto, so callers read it without
     * unwrapping.
     */
    @GET("api/v2/taxi/search/pois/name")
    Call<SearchResultDto> searchPoisByName(@QueryMap SearchQueryParam queryParam);

    @POST("api/v1/account/logout")
    Call<ResponseDto> logout();

    /**
     * Like the login calls below, this sends its form as a JSON-style body through the converter
     * and reads a typed payload from ResponseDto.
     */
    @POST("api/v1/account/tid/verification")
    Call<ResponseDto<TidVerifyData>> verifyTid(@Body TidVerificationForm tidVerificationForm);

    @POST("api/v2/mobile-auth/send")
    Call<ResponseDto<AuthCodeSentData>> sendAuthCode(@Body AuthenticationCodeSendForm authenticationCodeSendForm);

    @POST("api/v2/mobile-auth/verification")
    Call<ResponseDto<VerifyCodeData>> verifyMobile(@Body MobileVerificationForm mobileVerificationForm);

    /**
     * Takes the same TLoginForm as loginTid but posts it to the v1 account/tid path instead of v3
     * login/tid; both return LoginData.
     */
    @POST("api/v1/account/tid")
    Call<ResponseDto<LoginData>> linkTid(@Body TLoginForm loginForm);

    @POST("api/v1/account/login/legacy")
    Call<ResponseDto<LoginData>> loginLegacy(@Body LegacyLoginForm legacyLoginForm);

    @POST("api/v1/account/login")
    Call<ResponseDto<LoginData>> login(@Body LoginForm loginForm);

    @POST("api/v3/account/login/tid")
    Call<ResponseDto<LoginData>> loginTid(@Body TLoginForm loginForm);

    /**
     * The enum is turned into text by Retrofit's string converter (its toString by default) and
     * sent as termsSubType.
     */
    @GET("api/v1/groupterms")
    Call<ResponseDto<TermListData>> getTermList(@Query("termsSubType") TermsSubType termsSubType);

    @GET("api/v1/terms/register")
    Call<ResponseDto<TermListData>> getRegisterTerms();

    @GET("api/v1/terms")
    Call<ResponseDto<TermListData>> getTerms();

    @GET("api/v1/terms/revised")
    Call<ResponseDto<TermListData>> getRevisedTerms();

    /**
     * The latestSeq argument fills the {id} segment; e.g. 42 gives api/v1/terms/42/histories.
     */
    @GET("api/v1/terms/{id}/histories")
    Call<ResponseDto<TermListData>> getTermHistories(@Path("id") long latestSeq);

    @GET("api/v1/terms/agreed")
    Call<ResponseDto<TermsAgreedResult>> getAgreedTerms(@Query("termsSubType") TermsSubType termsSubType);

    @POST("api/v1/terms")
    Call<ResponseDto<TermUpdateResult>> agreeTerms(@Body TermsAgreementForm termsAgreementForm);

    @GET("api/v1/passengers/my-places")
    Call<ResponseDto<MyPlaceListData>> getMyPlaces();

    /**
     * Posts to the same path that getMyPlaces reads, and returns the stored place as MyPlaceData.
     */
    @POST("api/v1/passengers/my-places")
    Call<ResponseDto<MyPlaceData>> addMyPlace(@Body FavoritePlaceForm dto);

    /**
     * The place id is sent as a path segment, e.g. 9 gives api/v1/passengers/my-places/9.
     */
    @DELETE("api/v1/passengers/my-places/{placeId}")
    Call<ResponseDto> deleteMyPlace(@Path("placeId") long placeId);

    /**
     * Both values are always sent as query parameters, e.g. offset=0&limit=20.
     */
    @GET("api/v2/passenger/poi")
    Call<ResponseDto<FavoriteData>> getFavoritePois(@Query("offset") int offset, @Query("limit") int limit);

    @POST("api/v2/passenger/poi/autocomplete")
    Call<ResponseDto<AutoCompleteData>> getAutoComplete(@Body AutoCompleteForm dto);

    @POST("api/v1/passenger/poi/favorite")
    Call<ResponseDto> addFavoritePoi(@Body FavoriteSearchForm dto);

    @POST("api/v1/passenger/poi/od/favorite")
    Call<ResponseDto> addFavoriteRoute(@Body FavoriteRouteForm dto);

    @HTTP(method = "DELETE", path = "api/v1/passenger/poi", hasBody = true)
    Call<Void> deleteFavorite(@Body FavoriteDeleteForm routeDeleteDto);

    /**
     * Sends no body and ignores the reply body; unlike deleteFavorite it names nothing to delete.
     */
    @DELETE("api/v2/passenger/poi/all")
    Call<Void> deleteAllPois();

    /**
     * The business-ride calls take separate forms: PIN check, ride request, and a PUT that
     * replaces the reason.
     */
    @POST("api/v1/biztaxi/pin/verify")
    Call<ResponseDto<BizTaxiValidation>> verifyBizPin(@Body BizPinValidationForm dto);

    @POST("api/v1/biztaxi")
    Call<ResponseDto<BizTaxiData>> requestBizTaxi(@Body BizTaxiForm bizTaxiDto);

    @PUT("api/v1/biztaxi/reason")
    Call<ResponseDto> updateBizTaxiReason(@Body BizTaxiReasonForm dto);

    @GET("api/v3/common-information")
    Call<ResponseDto<CommonInfoData>> getCommonInfo();

    /**
     * The group code is fixed in the path, and the payload is a list inside ResponseDto.
     */
    @GET("api/v1/group-codes/PASSENGER_REQUEST_NEW")
    Call<ResponseDto<List<PassengerRequestInfoData>>> getPassengerRequestInfo();

    @GET("api/v1/common-sync/messages")
    Call<ResponseDto<CommonMessageData>> getCommonMessages();


    // app card register
    @GET("api/v2/payment/setting/method/creditcard")
    Call<ResponseDto<CreditCardInfoData>> getCreditCardInfo();

    /**
     * Writes with PUT on v3, while the read just above uses v2 of the same path.
     */
    @PUT("api/v3/payment/setting/method/creditcard")
    Call<ResponseDto> registerAppCard(@Body AppCardRegisterForm dto);

    /**
     * Returns SyrupPayAuthGrantData parsed from the reply.
     */
    @POST("api/v1/payment/getauthgrant")
    Call<ResponseDto<SyrupPayAuthGrantData>> requestSyrupPayAuthGrant(@Body SyrupPayRequestForm dto);

    /**
     * The trailing slash is kept in the request URL; the GET below uses the same path.
     */
    @PUT("api/v1/notification/setting/")
    Call<Void> updateNotificationSetting(@Body UpdateNotificationSettingForm dto);

    @GET("api/v1/notification/setting/")
    Call<ResponseDto<NotificationSettingData>> getNotificationSetting();

    @GET("api/v1/passengers/penalty")
    Call<ResponseDto<PenaltyData>> getPenalty();

    /**
     * Retrofit URL-encodes path values, so a "/" inside passengerId becomes %2F and stays a single
     * segment.
     */
    @GET("api/v3/event/{passengerId}")
    Call<ResponseDto<UberEventData>> getUberEvent(@Path("passengerId") String passengerId);

    @POST("api/v1/features/disabled")
    Call<ResponseDto> disableFeature(@Body FeatureDisableForm dto);

    /**
     * Posts a FootprintForm body and reads only the untyped ResponseDto.
     */
    @POST("api/v1/developer/footprint")
    Call<ResponseDto> postFootprint(@Body FootprintForm dto);

    /**
     * The whole list goes as one body, serialized by the converter as an array, instead of one
     * addFavoritePoi call per item.
     */
    @POST("api/v1/passenger/poi/favorite/multi")
    Call<ResponseDto> addFavoritePoisMulti(@Body ArrayList<FavoriteSearchForm> pois);

    @POST("api/v1/passengers/device")
    Call<ResponseDto> registerDeviceInfo(@Body DeviceInfoForm dto);

    @GET("api/v1/urgent-information")
    Call<ResponseDto<UrgentInfoData>> getUrgentInfo();

    /**
     * The call id fills the {callId} path segment, e.g. 77 gives api/v2/callfare/getfare/77.
     */
    @GET("api/v2/callfare/getfare/{callId}")
    Call<ResponseDto<PayFareInfoData>> getPayFareInfo(@Path("callId") long callId);

    @GET("api/v1/app/version/latest")
    Call<ResponseDto<UpdateSpecData>> getLatestAppVersion();

    @GET("api/v1/safety-message/url")
    Call<ResponseDto<SafetyMessageData>> getSafetyMessageUrl();

    /**
     * Like getPassengerRequestInfo, the group and code are fixed in the path, so the call takes no
     * argument.
     */
    @GET("api/v1/group-codes/SERVICE_CLOSING/codes/IS_CLOSING")
    Call<ResponseDto<ServiceClosingData>> getServiceClosingStatus();
}
