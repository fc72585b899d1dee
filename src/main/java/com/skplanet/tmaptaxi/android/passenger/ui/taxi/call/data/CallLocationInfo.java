package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MyPlaceType;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tmaptaxi.base.data.location.Route;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder for the current coordinate plus the departure and destination plans. Every field
 * can be null, so getters must tolerate that.
 */
public final class CallLocationInfo {

    public CallLocationInfo(Coordinate currentLocation, PlanLocationInfo departureLocationInfo, PlanLocationInfo destinationLocationInfo) {
        this.currentLocation = currentLocation;
        this.departureLocationInfo = departureLocationInfo;
        this.destinationLocationInfo = destinationLocationInfo;
    }

    /**
     * Each set mask bit forces its argument to null: 1 is current location, 2 departure, 4
     * destination. The no-argument constructor passes 7, so all three start null.
     */
    public CallLocationInfo(Coordinate currentLocation, PlanLocationInfo departureLocationInfo, PlanLocationInfo destinationLocationInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : currentLocation, (mask & 2) != 0 ? null : departureLocationInfo, (mask & 4) != 0 ? null : destinationLocationInfo);
    }

    /**
     *  현재위치 좌표 정보를 초기화하는 메소드
     */
    public void setCurrentLocation(Coordinate coordinate) {
        // Throws for null, so currentLocation cannot be cleared through this setter once set.
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        currentLocation = coordinate;
    }

    /**
     *  전달받은 좌표정보가 현재위치 좌표 정보와 같은지 여부를 체크하는 메소드
     */
    public boolean isSameAsCurrentLocation(Coordinate coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        // Calls equals on the argument, not on the field, so a null currentLocation simply yields
        // false.
        return coordinate.equals(currentLocation);
    }

    /**
     * 현재 위치의 좌표
     */
    private Coordinate currentLocation;

    /**
     *  현재 위치 좌표를 제공하는 메소드
     */
    public Coordinate getCurrentLocation() {
        return currentLocation;
    }

    /**
     * 출발 위치 정보
     */
    private PlanLocationInfo departureLocationInfo;

    /**
     *  출발 지역 정보를 담고 있는 메소드
     * */
    public LocationMapper getDepartureLocation() {
        if (  departureLocationInfo == null) {
            return null;
        }
        return departureLocationInfo.getLocation();
    }

    /**
     * 도착 위치 정보
     */
    private PlanLocationInfo destinationLocationInfo;

    /**
     *  도착 지역 정보를 담고 있는 메소드
     * */
    public LocationMapper getDestinationLocation() {
        if (  destinationLocationInfo == null) {
            return null;
        }
        return destinationLocationInfo.getLocation();
    }

    /**
     * 출발 지역 정보를 설정하는 메소드
     *
     * @param locationData 지역 정보 데이터
     */
    public void setDepartureLocation(LocationData locationData, boolean isDepartureAreaCorrection) {
        // A null locationData clears the departure instead of failing.
        departureLocationInfo = (locationData != null) ? PlanLocationInfo.Companion.fromCurrentLocation(locationData, isDepartureAreaCorrection) : null;
    }

    public void setDepartureLocation(LocationMapper location, String rawName) {
        Intrinsics.checkNotNullParameter(rawName, "rawName");
        // rawName fills both name slots. location is not checked and may be null.
        departureLocationInfo = new PlanLocationInfo(rawName, rawName, null, location);
    }

    /**
     * 목적지 정보를 설정하는 메소드
     *
     * @param locationData 지역정보 데이터
     * @param placeType 장소 타입
     */
    public void setDestinationLocation(LocationData locationData, MyPlaceType placeType) {
        // Unlike departure, a null here throws, so this overload cannot clear the destination.
        Intrinsics.checkNotNullParameter(locationData, "locationData");
        destinationLocationInfo = PlanLocationInfo.Companion.fromLocationData(locationData, placeType);
    }

    public void setDestinationLocation(LocationMapper location, String rawName) {
        Intrinsics.checkNotNullParameter(rawName, "rawName");
        destinationLocationInfo = new PlanLocationInfo(rawName, rawName, null, location);
    }

    /**
     * 출발 주소 정보를 제공하는 메소드
     *
     * @return 출발 주소 정보
     */
    public String getDepartureAddress() {
        String value;
        PlanLocationInfo planLocationInfo = departureLocationInfo;
        if (planLocationInfo != null && (value = planLocationInfo.getDisplayName(currentLocation)) != null) {
            return value;
        }
        // The departure getters never return an empty string. With no plan or a null name they
        // fall back to the unavailable_location text.
        String string = TaxiPassengerApplication.Companion.getAppInstance().getString(R.string.unavailable_location);
        Intrinsics.checkNotNullExpressionValue(string, "TaxiPassengerApplication…ing.unavailable_location)");
        return string;
    }

    /**
     * 출발 지역 정보를 제공하는 메소드
     *
     * @return 출발 지역 정보
     */
    public String getDepartureName() {
        String value;
        PlanLocationInfo planLocationInfo = departureLocationInfo;
        if (planLocationInfo != null && (value = planLocationInfo.getRawDisplayName(currentLocation)) != null) {
            return value;
        }
        String string = TaxiPassengerApplication.Companion.getAppInstance().getString(R.string.unavailable_location);
        Intrinsics.checkNotNullExpressionValue(string, "TaxiPassengerApplication…ing.unavailable_location)");
        return string;
    }

    /**
     * 도착 주소 정보를 제공하는 메소드
     *
     * @return 도착 주소 정보 - 빈문자열일수 있다, 도착지가 아직 설정되지 않았을수 있음
     */
    public String getDestinationAddress() {
        String value;
        PlanLocationInfo planLocationInfo = destinationLocationInfo;
        // The destination getters return an empty string instead, since the destination may not be
        // chosen yet.
        return planLocationInfo != null && (value = planLocationInfo.getName()) != null ? value : "";
    }

    /**
     * 도착 지역 정보를 제공하는 메소드
     *
     * @return 도착 지역 정보 - 빈문자열일수 있다, 목적지가 아직 설정되지 않았을수 있음
     */
    public String getDestinationName() {
        String value;
        PlanLocationInfo planLocationInfo = destinationLocationInfo;
        return planLocationInfo != null && (value = planLocationInfo.getRawName()) != null ? value : "";
    }

    /**
     * 출발지가 유효한 값인지 제공하는 메소드
     * -- 출발지는 약관에서부터 설정을 해야하기 때문에 유효한 값이 있을수 있지만, 도착지는 사용자가 지정하지 않았을수 있다
     *
     * @return 보유한 출발 데이터 유무
     */
    public boolean isDepartureValid() {
        PlanLocationInfo planLocationInfo = this.departureLocationInfo;
        return planLocationInfo != null && planLocationInfo.hasLocation();
    }

    /**
     * 출발지가 유효한 값이면서 출발지와 목적지가 같지 않을 경우 true를 반환
     * true: 출발과 도착이 유효하면서 도착지가 출발지와 다른 상황
     * false: 출발과 목적지가 유효하지 않거나 유효하더라도 목적지가 출발지와 같을때
     *
     * -- 유효하지 않는 값은 'return false'
     * @return 출발지가 유효한 값이면서 출발지와 목적지가 같지 않을 경우
     */
    public boolean isDepartureValidAndNotSame() {
        // The destination is only null-checked here. If its coordinate is missing or invalid,
        // areLocationsEqual is false, so the result is true as long as the departure is valid.
        return ( destinationLocationInfo != null && isDepartureValid()) // 출발좌표, 도착좌표가 둘다 있으면서
                && !areLocationsEqual(); // 두 좌표중 `하나라도 좌표가 유효하지 않으면 false` 혹은 `두 좌표가 유효하더라도 동일하면 false`
    }

    /**
     *
     * @return 둘다 값이 있는 위치정보 여부
     */
    public boolean hasBothLocations() {
        // Checks presence only, not coordinate validity. getRoute can still return null when this
        // is true.
        return (departureLocationInfo != null && destinationLocationInfo != null);
    }

    /**
     * 경로 정보를 제공하는 메소드
     *
     * @return 출발/도착 경로, 출발지나 도착지 좌표가 유효하지 않으면 null
     */
    public Route getRoute() {
        if (!hasBothLocations()) {
            return null;
        } else {
            PlanLocationInfo departureInfo = departureLocationInfo;
            Route route = null;
            Coordinate departureCoordinate = departureInfo != null ? departureInfo.getCoordinate() : null;
            PlanLocationInfo destinationInfo = destinationLocationInfo;
            Coordinate destinationCoordinate = destinationInfo != null ? destinationInfo.getCoordinate() : null;
            // A route needs both coordinates to be non-null and to pass isValid. Otherwise route
            // stays null.
            if (departureCoordinate != null && departureCoordinate.isValid()) {
                if (destinationCoordinate != null && destinationCoordinate.isValid()) {
                    route = new Route(departureCoordinate, destinationCoordinate);
                }
            }
            return route;
        }
    }

    /**
     * 출발/도착 지역이 동일한지 여부를 체크하는 메소드
     *
     * 단, 유효하지 않는 값은 false
     *
     * @return true: 두 좌표가 유효하면서 둘다 같은 경우
     */
    public boolean areLocationsEqual() {
        if(departureLocationInfo != null&& destinationLocationInfo != null){
            PlanLocationInfo departureInfo = departureLocationInfo;
            Coordinate departureCoordinate = departureInfo != null ? departureInfo.getCoordinate() : null;
            PlanLocationInfo destinationInfo =  destinationLocationInfo;
            Coordinate destinationCoordinate = destinationInfo != null ? destinationInfo.getCoordinate() : null;
            if (destinationCoordinate != null && destinationCoordinate.isValid()) {
                if (departureCoordinate != null && departureCoordinate.isValid()) {
                    // Uses equalsIgnoreTruncation rather than equals. Any missing or invalid
                    // coordinate makes the result false, never true.
                    return departureCoordinate.equalsIgnoreTruncation(destinationCoordinate);
                }
            }
        }
        return false;
    }

    public CallLocationInfo() {
        this(null, null, null, 7, null);
    }

    @Override
    public String toString() {
        return "CallLocationInfo(" +
                "currentLocation=" + currentLocation +
                ", departureLocationInfo=" + departureLocationInfo +
                ", destinationLocationInfo=" + destinationLocationInfo +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallLocationInfo) {
            CallLocationInfo planLocationInfo = (CallLocationInfo) other;
            // currentLocation takes part in equality, so two infos with the same plans but
            // different current positions differ.
            return Intrinsics.areEqual(currentLocation, planLocationInfo.currentLocation) &&
                    Intrinsics.areEqual(departureLocationInfo, planLocationInfo.departureLocationInfo) &&
                    Intrinsics.areEqual(destinationLocationInfo, planLocationInfo.destinationLocationInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = currentLocation != null ? currentLocation.hashCode() : 0;
        result = 31 * result + (departureLocationInfo != null ? departureLocationInfo.hashCode() : 0);
        result = 31 * result + (destinationLocationInfo != null ? destinationLocationInfo.hashCode() : 0);
        return result;
    }
}
