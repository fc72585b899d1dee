/*
 * Wraps the Retrofit-generated TaxiCallApiInterface so that screens can get RxJava Singles for
 * route search, call options, favorite places and routes, location lookup, business-taxi policies,
 * discount options, card registration and coupon registration. Each public method first checks its
 * non-null reference arguments with Kotlin's Intrinsics, which throw at once on null, before any
 * request is built. It then passes its arguments unchanged to the interface method of the same
 * name through getApi(). The interface proxy is created from the Retrofit instance held by
 * BusinessApiBase's companion on the first getApi() call and is reused for every later call.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network;

import com.skplanet.tmaptaxi.android.passenger.transport.api.rx.base.BusinessApiBase;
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
import com.skt.tmaptaxi.base.extension.ConditionalKt;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Body;

import java.util.List;

public final class TaxiCallApi extends BusinessApiBase {
    // API service created lazily on first use
    private final Lazy<TaxiCallApiInterface> service = LazyKt.lazy(
            () -> BusinessApiBase.Companion.getRetrofit(BusinessApiBase.companion).create(TaxiCallApiInterface.class));

    /**
     * Same route search as searchRoute but it also sends both place names, and it goes to the
     * transportation sub-path of the route endpoint instead of taking a usePathInfo flag.
     */
    public final Single<ResponseDto<RouteSummaryInfoData>> searchRouteWithPoiNames(float departureLat, float departureLon, String departurePoiName, float destinationLat, float destinationLon, String destinationPoiName) {
        Intrinsics.checkParameterIsNotNull(departurePoiName, "departurePoiName");
        Intrinsics.checkParameterIsNotNull(destinationPoiName, "destinationPoiName");
        return getApi().searchRouteWithPoiNames(departureLat, departureLon, departurePoiName, destinationLat, destinationLon, destinationPoiName);
    }

    /**
     * Takes no input; the server chooses which call options to return for the current passenger.
     */
    public final Single<ResponseDto<MyPoiData>> fetchCallOptions() {
        return getApi().fetchCallOptions();
    }

    /**
     * Retrofit reads request annotations only from the interface method, so the body encoding
     * comes from TaxiCallApiInterface.saveFavoritePlace.
     */
    public final Single<ResponseDto<MyPlaceData>> saveFavoritePlace(@Body FavoritePlaceForm favoritePlaceForm) {
        Intrinsics.checkParameterIsNotNull(favoritePlaceForm, "form");
        return getApi().saveFavoritePlace(favoritePlaceForm);
    }

    public final Single<ResponseDto<LocationData>> findLocation(FindLocationQueryParam findLocationQueryParam) {
        Intrinsics.checkParameterIsNotNull(findLocationQueryParam, "param");
        return getApi().findLocation(findLocationQueryParam);
    }

    /**
     * The usePathInfo flag goes into the query string, where Retrofit writes it as "true" or
     * "false".
     */
    public final Single<ResponseDto<RouteSummaryInfoData>> searchRoute(float departureLat, float departureLon, float destinationLat, float destinationLon, boolean usePathInfo) {
        return getApi().searchRoute(departureLat, departureLon, destinationLat, destinationLon, usePathInfo);
    }

    /**
     * A null companyId ends up as a null query value, which Retrofit leaves out of the URL. When
     * the inner expression is non-null, the parameter is the decimal text of the original
     * companyId, so 42 is sent as "42".
     */
    public final Single<ResponseDto<List<BizTaxiPolicy>>> getBizTaxiPolicies(Long companyId) {
        // a company id of 0 is sent as no company id
        return getApi().getBizTaxiPolicies(ConditionalKt.choose(companyId != null && companyId.longValue() == 0, null, companyId) != null ? String.valueOf(companyId.longValue()) : null);
    }

    public final Single<ResponseDto<DiscountCallOptionsData>> getDiscountCallOptions(DiscountOptionsQueryParam discountOptionsQueryParam) {
        Intrinsics.checkParameterIsNotNull(discountOptionsQueryParam, "queryParam");
        return getApi().getDiscountCallOptions(discountOptionsQueryParam);
    }

    public final Single<ResponseDto<Unit>> registerCard(AppCardRegisterForm appCardRegisterForm) {
        Intrinsics.checkParameterIsNotNull(appCardRegisterForm, "registerCardForm");
        return getApi().registerCard(appCardRegisterForm);
    }

    public final Single<ResponseDto<Unit>> saveFavoriteRoute(FavoriteRouteForm favoriteRouteForm) {
        Intrinsics.checkParameterIsNotNull(favoriteRouteForm, "form");
        return getApi().saveFavoriteRoute(favoriteRouteForm);
    }

    /**
     * The coupon code travels as a query parameter of a POST with no body, not as a form field.
     */
    public final Single<ResponseDto<AddCouponData>> registerCoupon(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return getApi().registerCoupon(code);
    }

    /**
     * LazyKt.lazy uses the synchronized mode by default, so if several threads make the first call
     * at the same time, only one proxy is created and all of them share it.
     */
    private final TaxiCallApiInterface getApi() {
        Lazy<TaxiCallApiInterface> lazy = this.service;
        return lazy.getValue();
    }
}
