/*
 * Assembles the JSON body for a taxi call request, filled through setters with the start and end
 * points (as coordinates, POI ids, search text and location data), the taxi type, the card,
 * coupons, product codes and payment options. Nested types group related values: ExpectedTrip
 * holds the fare, time and distance estimates, UserAppPaymentState copies payment status from
 * StatusRepository, and CallRoutePathData holds the route option. Fields are private with no
 * getters, so Jackson writes them through their @JsonProperty annotations. Any setter never called
 * leaves its field at the Java default of null, false or 0.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.LocationData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;

import java.util.List;

public class CallRequestForm {

    /**
     * Estimated trip values kept as plain ints; of the three, only the time can be read back,
     * through getExpectedTime.
     */
    public static class ExpectedTrip {
        @JsonProperty("expectedFare")
        private int mExpectedFare;

        @JsonProperty("expectedTime")
        private int mExpectedTime;

        @JsonProperty("expectedDistance")
        private int mExpectedDistance;

        public void setExpectedFare(int expectedFare) {
            mExpectedFare = expectedFare;
        }

        public void setExpectedTime(int expectedTime) {
            mExpectedTime = expectedTime;
        }

        public void setExpectedDistance(int expectedDistance) {
            mExpectedDistance = expectedDistance;
        }

        public int getExpectedTime() {
            return mExpectedTime;
        }
    }

    /**
     * Each field is filled from StatusRepository when the instance is created, not when it is
     * serialized, so a change in payment or login state after construction shows up only in a new
     * instance. With no setters, these initializers are the only source of the values.
     */
    public static class UserAppPaymentState {
        @JsonProperty("isAppPaymentAvailable")
        private boolean mIsAppPaymentAvailable = StatusRepository.isAppPaymentEnabled();

        @JsonProperty("isLoginedByTid")
        private boolean mIsLoginedByTid = StatusRepository.hasTSsoId();

        @JsonProperty("appPaymentPinType")
        private String mAppPaymentPinType = StatusRepository.getPaymentMode();
    }

    /**
     * With no no-argument constructor, this type must be built in code with the route option as
     * its argument; the value is written out as routeOptionToEnd inside callRoutePath.
     */
    public static class CallRoutePathData {
        @JsonProperty("routeOptionToEnd")
        private int mRouteOptionToEnd;

        public CallRoutePathData(int routeOption) {
            this.mRouteOptionToEnd = routeOption;
        }

        // The route option is fixed at construction; this setter does not change it.
        public void setRouteOptionToEnd(int routeOptionToEnd) {
        }
    }

    @JsonProperty("currentCoordinate")
    private CoordinateData mCurrentCoordinate;

    @JsonProperty("startCoordinate")
    private CoordinateData mStartCoordinate;


    @JsonProperty("startPoiId")
    private String mStartPoiId;

    @JsonProperty("startSearchText")
    private String mStartSearchText;
    @JsonProperty("endPoiId")
    private String mEndPoiId;
    @JsonProperty("endSearchText")
    private String mEndSearchText;
    @JsonProperty("endCoordinate")
    private CoordinateData mEndCoordinate;

    @JsonProperty("taxiType")
    private String mTaxiType;

    @JsonProperty("useCardIdentifier")
    private String mUseCardIdentifier;

    /**
     * returnOnly and tester are primitives, so they can never be null and hold false until set.
     */
    @JsonProperty("returnOnly")
    private boolean mReturnOnly;

    @JsonProperty("startLocation")
    private LocationData mStartLocation;

    @JsonProperty("endLocation")
    private LocationData mEndLocation;

    @JsonProperty("expectedTrip")
    private ExpectedTrip mExpectedTrip;

    @JsonProperty("tester")
    private boolean mTester;

    @JsonProperty("paymentInfo")
    private PayOptionData mPaymentInfo;

    //전자결제용 데이터
    @JsonProperty("userAppPaymentState")
    private UserAppPaymentState mUserAppPaymentState;

    /**
     * Coupon and product code lists are stored as given, not copied, so changes to the caller's
     * list before serialization appear in the request; a null list stays null.
     */
    @JsonProperty("useCoupons")
    private List<Long> mUseCoupons;

    @JsonProperty("useProductCodes")
    private List<Long> mUseProductCodes;

    @JsonProperty("callRoutePath")
    private CallRoutePathData mCallRoutePathData;

    //bizTaxi 전용 데이터
    @JsonProperty("callBizTaxiForm")
    private CallBizTaxiData mCallBizTaxiForm;

    /**
     * The setters only store the reference and none checks for null or validates a coordinate, so
     * presence and range checks have to happen before the form is filled.
     */
    public void setCurrentCoordinate(CoordinateData currentCoordinate) {
        mCurrentCoordinate = currentCoordinate;
    }

    public void setStartCoordinate(CoordinateData startCoordinate) {
        mStartCoordinate = startCoordinate;
    }

    public void setEndCoordinate(CoordinateData endCoordinate) {
        mEndCoordinate = endCoordinate;
    }

    public void setStartPoiId(String startPoiId) {
        mStartPoiId = startPoiId;
    }

    public void setEndPoiId(String endPoiId) {
        mEndPoiId = endPoiId;
    }

    public void setStartSearchText(String startSearchText) {
        mStartSearchText = startSearchText;
    }

    public void setEndSearchText(String endSearchText) {
        mEndSearchText = endSearchText;
    }

    public void setTaxiType(String taxiType) {
        mTaxiType = taxiType;
    }


    public void setUseCardIdentifier(String useCardIdentifier){
        mUseCardIdentifier = useCardIdentifier;
    }

    public void setReturnOnly(boolean returnOnly) {
        mReturnOnly = returnOnly;
    }

    public void setStartLocation(LocationData startLocation) {
        mStartLocation = startLocation;
    }

    public void setEndLocation(LocationData endLocation) {
        mEndLocation = endLocation;
    }

    /**
     * ExpectedTrip and route path objects are held by reference, so edits made to them after this
     * call still reach the serialized body.
     */
    public void setExpectedTrip(ExpectedTrip expectedTrip) {
        mExpectedTrip = expectedTrip;
    }

    public void setTester(boolean tester) {
        mTester = tester;
    }

    public void setPaymentInfo(PayOptionData paymentInfo) {
        mPaymentInfo = paymentInfo;
    }

    public void setUserAppPaymentState(UserAppPaymentState userAppPaymentState) {
        mUserAppPaymentState = userAppPaymentState;
    }

    public void setUseCoupons(List<Long> useCoupons) {
        mUseCoupons = useCoupons;
    }

    public void setUseProductCodes(List<Long> useProductCodes) {
        mUseProductCodes = useProductCodes;
    }

    public void setCallRoutePathData(CallRoutePathData callRoutePathData) {
        mCallRoutePathData = callRoutePathData;
    }

    public void setCallBizTaxiForm(CallBizTaxiData callBizTaxiForm) {
        mCallBizTaxiForm = callBizTaxiForm;
    }
}
