package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.extension.NetworkExtensionKt;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.AppCardRegisterForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.DiscountOptionsQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoritePlaceForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FavoriteRouteForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.MyPlaceData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AddCouponData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.MyPoiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.RouteSummaryInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.RouteInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.network.TaxiCallApi;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 서버로부터 필요한 데이터를 제공하는 클래스
 */
public final class NetworkRepository {
    /**
     * Every request goes through this single API instance, which is fixed at construction.
     */
    private final TaxiCallApi taxiCallApi;

    /**
     * Builds a new TaxiCallApi through the default-argument constructor below.
     */
    public NetworkRepository() {
        this(null, 1, null);
    }

    public NetworkRepository(TaxiCallApi taxiCallApi) {
        Intrinsics.checkParameterIsNotNull(taxiCallApi, "taxiCallApi");
        this.taxiCallApi = taxiCallApi;
    }

    /**
     * When bit 0 of the mask is set, the taxiCallApi argument is ignored and a new TaxiCallApi is
     * created. The last argument is unused.
     */
    public NetworkRepository(TaxiCallApi taxiCallApi, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new TaxiCallApi() : taxiCallApi);
    }

    /**
     * 출발지와 도착지의 정보를 통해 예상 택시 요금 및 경로 등을 요청
     *
     * @param route 출발지, 도착지 정보
     * @param hasViaPoint 경유지 표출 여부
     *
     * @return 요청 결과. 성공 시 [RouteSummaryInfoData] 포함. 실패 시 에러
     */
    public final Single<RouteSummaryInfoData> requestRouteSummary(Route route, boolean hasViaPoint) {
        // Coordinates are narrowed from double to float before sending, so some precision is lost.
        // Near latitude 37, neighbouring float values are about 0.0000038 apart.
        Intrinsics.checkParameterIsNotNull(route, "route");
        TaxiCallApi taxiCallApi = this.taxiCallApi;
        Coordinate departure = route.getDeparture();
        // Departure and destination must both be non-null, or these checks throw before any
        // request is made.
        Intrinsics.checkExpressionValueIsNotNull(departure, "route.departure");
        float departureLatitude = (float) departure.getLatitude();
        Coordinate departure2 = route.getDeparture();
        Intrinsics.checkExpressionValueIsNotNull(departure2, "route.departure");
        float departureLongitude = (float) departure2.getLongitude();
        Coordinate destination = route.getDestination();
        Intrinsics.checkExpressionValueIsNotNull(destination, "route.destination");
        float destinationLatitude = (float) destination.getLatitude();
        Coordinate destination2 = route.getDestination();
        Intrinsics.checkExpressionValueIsNotNull(destination2, "route.destination");
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.searchRoute(departureLatitude, departureLongitude, destinationLatitude, (float) destination2.getLongitude(), hasViaPoint));
    }

    /**
     * 출발지와 도착지의 정보를 통해 예상 택시 요금 및 경로 등을 요청
     *
     * @param routeInfo 출발지, 도착지 정보
     *
     * @return 요청 결과. 성공 시 [RouteSummaryInfoData] 포함. 실패 시 에러
     */
    public final Single<RouteSummaryInfoData> requestRouteSummaryFromInfo(RouteInfo routeInfo) {
        Intrinsics.checkParameterIsNotNull(routeInfo, "routeInfo");
        TaxiCallApi taxiCallApi = this.taxiCallApi;
        // The same double-to-float narrowing applies here as in requestRouteSummary.
        float departureLatitude = (float) routeInfo.getDepartureLatitude();
        float departureLongitude = (float) routeInfo.getDepartureLongitude();
        String departureName = routeInfo.getDepartureName();
        // A missing name is sent as an empty string, never as null.
        if (departureName == null) {
            departureName = "";
        }
        float destinationLatitude = (float) routeInfo.getDestinationLatitude();
        float destinationLongitude = (float) routeInfo.getDestinationLongitude();
        String destinationName = routeInfo.getDestinationName();
        if (destinationName == null) {
            destinationName = "";
        }
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.searchRouteWithPoiNames(departureLatitude, departureLongitude, departureName, destinationLatitude, destinationLongitude, destinationName));
    }

    /**
     * 저장된 내 장소 정보를 요청
     *
     * @return 요청 결과. 성공 시 [MyPoiData] 포함
     */
    public final Single<MyPoiData> getMyPoi() {
        // Unlike the other requests, this one skips toVerifyResponseData. Only the data field is
        // unwrapped, with no check of the response status.
        Single<MyPoiData> single = taxiCallApi.fetchCallOptions().map(NetworkRepository$getMyPoi$1.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "taxiCallApi.fetchCallOptions().map { it.data }");
        return single;
    }

    /**
     * 서버에 특정 장소를 저장 요청
     *
     * @param placeType 저장하려는 장소의 종류
     *
     * @return 요청 결과. 성공 시 [MyPlaceData] 포함. 실패 시 에러
     */
    public final Single<MyPlaceData> saveFavoritePlace(String placeName, String placeType, LocationData locationData) {
        // Only placeType is checked. placeName and locationData go into the form as given, even
        // when null.
        Intrinsics.checkParameterIsNotNull(placeType, "placeType");
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.saveFavoritePlace(new FavoritePlaceForm(placeName, placeType, locationData)));
    }

    /**
     * 특정 주소가 어느 위치에 해당하는지 조회
     *
     * @param param 조회를 위한 질의 객체
     * @return 요청 결과. 성공 시 [LocationData] 포함. 실패 시 에러
     */
    public final Single<LocationData> findLocation(FindLocationQueryParam param) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.findLocation(param));
    }

    /**
     * 비즈 택시 정책 목록 조회
     *
     * @param companyId 회사 유저의 식별 값
     */
    public final Single<List<BizTaxiPolicy>> getBizTaxiPolicies(Long companyId) {
        // companyId may be null and is passed through unchanged.
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.getBizTaxiPolicies(companyId));
    }

    /**
     * 현재 경로 기반의 할인 옵션 정보를 요청 한다. [DiscountCallOptionsData]를 포함하는 Single을 반환한다.
     *
     * @param pathInfoData 옵션 정보를 요청하려는 경로 정보
     *
     * @return 요청 결과. 성공 시 [DiscountCallOptionsData] 포함. 실패 시 에러
     */
    public final Single<DiscountCallOptionsData> getDiscountCallOptions(PathInfoData pathInfoData) {
        // pathInfoData is not checked here. The query param that getInstance returns must be
        // non-null, or the check below throws.
        DiscountOptionsQueryParam queryParam = DiscountOptionsQueryParam.getInstance(pathInfoData);
        TaxiCallApi taxiCallApi = this.taxiCallApi;
        Intrinsics.checkExpressionValueIsNotNull(queryParam, "queryParam");
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.getDiscountCallOptions(queryParam));
    }

    /**
     * 카드 정보를 서버에 등록하는 요청
     *
     * @return 요청 결과
     */
    public final Completable registerAppCard(SyrupCardData cardInfo, BizTaxiPolicy policy, boolean isPersonalCard) {
        Intrinsics.checkParameterIsNotNull(cardInfo, "cardInfo");
        AppCardRegisterForm appCardRegisterForm = new AppCardRegisterForm(isPersonalCard, cardInfo);
        // For a business card, the policy's company id is sent as text, and with no policy the biz
        // info is set to null. Personal cards never set biz info, so policy is ignored for them.
        if (!isPersonalCard) {
            appCardRegisterForm.setBizTaxiInfo(policy != null ? new AppCardRegisterForm.BizTaxiInfo(String.valueOf(policy.getCompanyId()), null) : null);
        }
        // The response body is discarded, so only completion or error reaches the caller.
        Completable ignoreElement = taxiCallApi.registerCard(appCardRegisterForm).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(ignoreElement, "taxiCallApi.registerAppP\u2026ard(form).ignoreElement()");
        return ignoreElement;
    }

    /**
     * 최근 목적지를 서버에 저장
     *
     * @param locationInfo 출발지와 도착지 등 여정의 정보를 담은 객체
     *
     * @return 요청에 대한 결과. 결과를 Completable로 반환
     */
    public final Completable saveRecentRoute(CallLocationInfo locationInfo) {
        Intrinsics.checkParameterIsNotNull(locationInfo, "locationInfo");
        // Each location is set only when its mapper exists and maps to non-null data. Otherwise
        // the form field keeps its default.
        FavoriteRouteForm favoriteRouteForm = new FavoriteRouteForm();
        LocationMapper departureLocation = locationInfo.getDepartureLocation();
        LocationData locationData = departureLocation != null ? departureLocation.toLocationData() : null;
        if (locationData != null) {
            favoriteRouteForm.setStartLocation(locationData);
        }
        // The departure uses its name, copied as given even when null.
        favoriteRouteForm.setSearchStartText(locationInfo.getDepartureName());
        LocationMapper destinationLocation = locationInfo.getDestinationLocation();
        LocationData destinationLocationData = destinationLocation != null ? destinationLocation.toLocationData() : null;
        if (destinationLocationData != null) {
            favoriteRouteForm.setDestLocation(destinationLocationData);
        }
        // The destination uses its address rather than its name, unlike the departure.
        favoriteRouteForm.setSearchDestText(locationInfo.getDestinationAddress());
        Completable ignoreElement = taxiCallApi.saveFavoriteRoute(favoriteRouteForm).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(ignoreElement, "taxiCallApi.saveRecentDe\u2026ion(form).ignoreElement()");
        return ignoreElement;
    }

    /**
     * 쿠폰을 등록하는 요청 실시
     *
     * @param code 쿠폰 코드
     *
     * @return 요청 결과
     */
    public final Single<AddCouponData> addCoupon(String code) {
        // The coupon code must be non-null. It is sent unchanged.
        Intrinsics.checkParameterIsNotNull(code, "code");
        return NetworkExtensionKt.toVerifyResponseData(taxiCallApi.registerCoupon(code));
    }
}
