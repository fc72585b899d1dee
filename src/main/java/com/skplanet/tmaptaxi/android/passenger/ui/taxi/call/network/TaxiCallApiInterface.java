/*
 * Declares the HTTP endpoints used by the taxi-call flow as Retrofit methods, each returning a
 * Single that wraps the server's ResponseDto envelope. The paths have no leading slash, so
 * Retrofit resolves them relative to the base URL's path, not the host root. Scalar arguments
 * become named query parameters through @Query. Arguments marked @QueryMap have each of their
 * entries expanded into a query parameter, and @Body arguments are serialized by the converter
 * attached to the shared Retrofit instance.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DiscountOptionsQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteRouteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AddCouponData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.RouteSummaryInfoData;

import io.reactivex.Single;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;

public interface TaxiCallApiInterface {
    /**
     * Float coordinates are written with their Java string form, so 37.5f becomes
     * departureLat=37.5. Both place names are URL-encoded by Retrofit.
     */
    @GET("api/v2/taxi/search/route/transportation")
    Single<ResponseDto<RouteSummaryInfoData>> searchRouteWithPoiNames(@Query("departureLat") float departureLat, @Query("departureLon") float departureLon, @Query("departurePoiName") String departurePoiName, @Query("destinationLat") float destinationLat, @Query("destinationLon") float destinationLon, @Query("destinationPoiName") String destinationPoiName);

    @GET("api/v2/passenger/poi/call-option")
    Single<ResponseDto<MyPoiData>> fetchCallOptions();

    /**
     * PUT replaces the stored credit-card payment setting with the form's contents instead of
     * adding a new entry. The response carries no data, only the envelope.
     */
    @PUT("api/v3/payment/setting/method/creditcard")
    Single<ResponseDto<Unit>> registerCard(@Body AppCardRegisterForm appCardRegisterForm);

    /**
     * Every entry of the query object becomes its own query parameter on this GET.
     */
    @GET("api/v1/discount/call-request/options")
    Single<ResponseDto<DiscountCallOptionsData>> getDiscountCallOptions(@QueryMap DiscountOptionsQueryParam discountOptionsQueryParam);

    @POST("api/v1/passengers/my-places")
    Single<ResponseDto<MyPlaceData>> saveFavoritePlace(@Body FavoritePlaceForm favoritePlaceForm);

    @POST("api/v1/passenger/poi/od/favorite")
    Single<ResponseDto<Unit>> saveFavoriteRoute(@Body FavoriteRouteForm favoriteRouteForm);

    /**
     * The only path here with no version segment, so it resolves to the unversioned search API.
     */
    @GET("api/taxi/search/find/location")
    Single<ResponseDto<LocationData>> findLocation(@QueryMap FindLocationQueryParam findLocationQueryParam);

    /**
     * A POST with no body: the coupon code is carried only in the query string.
     */
    @POST("api/v1/passengers/coupons/register/by-code")
    Single<ResponseDto<AddCouponData>> registerCoupon(@Query("code") String code);

    /**
     * Returns the same envelope type as searchRouteWithPoiNames. usePathInfo is sent as the
     * literal text true or false.
     */
    @GET("api/v2/taxi/search/route")
    Single<ResponseDto<RouteSummaryInfoData>> searchRoute(@Query("departureLat") float departureLat, @Query("departureLon") float departureLon, @Query("destinationLat") float destinationLat, @Query("destinationLon") float destinationLon, @Query("usePathInfo") boolean usePathInfo);

    /**
     * A null companyId makes Retrofit leave out the companyId parameter, so the request asks for
     * policies without naming a company.
     */
    @GET("api/v2/biztaxi/policies")
    Single<ResponseDto<List<BizTaxiPolicy>>> getBizTaxiPolicies(@Query("companyId") String companyId);
}
