/*
 * Holds one taxi call's status as the server sends it, read and written by Jackson. Each value is
 * bound to a JSON key through @JsonProperty on its accessors or on its field, and keys the class
 * does not know are skipped here and in DriverDto and TrialRideInformationData. The call carries
 * nested StartLocation and EndLocation objects, each with a road-name Address, a lot-number
 * Address and a GeoCoordinate, plus a DriverDto that may hold TrialRideInformationData. Payment
 * values (card, fares, failure code and text) sit beside the route values, and getPayFailReason
 * merges the two failure texts into one. A ChannelDto is stored and returned through its own
 * getter and setter.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.TrialRideBannersData;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaxiCallStatusDto
{
    private long mCallId; //call id
    private String mCallStatus; //호출상태
    private long mPassengerId; //승객 Id
    private String mPassengerMdn;
    private boolean mReportable;

    private StartLocation mStartLocation; // 출발지 정보
    private EndLocation mEndLocation; // 목적지 정보

    /**
     * Plain int, so a missing distance key leaves 0, not INVALID_VALUE_DISTANCE; only the two time
     * fields below start at the -1 value.
     */
    private int mDistance;
    /**
     * The three route-plan values travel under the short keys rpTime, rpDistance and rpEnabled,
     * set through the annotated accessors below, not under their field names.
     */
    private long mRoutePlanTime;
    private double mRoutePlanDistance;
    private boolean mRouteEnabled;

    private DriverDto mDriver;

    private boolean mIsAppPayment;

    /**
     * The key for these payment fields comes from the annotation on the field itself, so it stays
     * the same if the field or its plain accessors are renamed.
     */
    @JsonProperty("cardName")
    private String mCardName; // 카드사 이름
    @JsonProperty("cardLastNumber")
    private String mCardLastNumber; // 마지막 4자리

    @JsonProperty("totalFare")
    private long mTotalFare; // 총 금액
    @JsonProperty("paidFare")
    private long mPaidFare; // 결제된 금액

    /**
     * -1 marks a value the server did not supply; a key absent from the JSON then reads as -1
     * rather than 0.
     */
    public static final int INVALID_VALUE_DISTANCE = -1;
    public static final int INVALID_VALUE_TIME = -1;
    /**
     * mTimestamp is a long set from the int constant, widened to -1L, so callers can compare
     * either field against INVALID_VALUE_TIME.
     */
    private int mRemainTime = INVALID_VALUE_TIME;
    private long mTimestamp = INVALID_VALUE_TIME;

    @JsonProperty("payFailCode")
    private int mPayFailCode;

    /**
     * No accessor exists for payFailMessage, so Jackson fills this field directly from the
     * payFailMessage key; it is read only inside getPayFailReason.
     */
    @JsonProperty("payFailMessage")
    private String mPayFailMessage;

    @JsonProperty("payFailReason")
    private String mPayFailReason;

    /**
     * Set and read only through setChannelDto and getChannelDto; nothing else in the class touches
     * it.
     */
    @JsonIgnoreProperties
    private ChannelDto mChannelDto;

    public ChannelDto getChannelDto()
    {
        return mChannelDto;
    }

    public void setChannelDto(ChannelDto aChannelDto)
    {
        mChannelDto = aChannelDto;
    }

    @JsonProperty("callId")
    public long getCallId()
    {
        return mCallId;
    }

    @JsonProperty("callId")
    public void setCallId(long aCallId)
    {
        mCallId = aCallId;
    }

    @JsonProperty("callStatus")
    public String getCallStatus()
    {
        return mCallStatus;
    }

    @JsonProperty("callStatus")
    public void setCallStatus(String aCallStatus)
    {
        mCallStatus = aCallStatus;
    }

    @JsonProperty("distance")
    public int getDistance()
    {
        return mDistance;
    }

    @JsonProperty("distance")
    public void setDistance(int aDistance)
    {
        mDistance = aDistance;
    }

    @JsonProperty("passengerId")
    public long getPassengerId()
    {
        return mPassengerId;
    }

    @JsonProperty("passengerId")
    public void setPassengerId(long aPassengerId)
    {
        mPassengerId = aPassengerId;
    }

    @JsonProperty("rpTime")
    public long getRoutePlanTime()
    {
        return mRoutePlanTime;
    }

    @JsonProperty("rpTime")
    public void setRoutePlanTime(long aRoutePlanTime)
    {
        mRoutePlanTime = aRoutePlanTime;
    }

    @JsonProperty("rpDistance")
    public double getRoutePlanDistance()
    {
        return mRoutePlanDistance;
    }

    @JsonProperty("rpDistance")
    public void setRoutePlanDistance(double aRoutePlanDistance)
    {
        mRoutePlanDistance = aRoutePlanDistance;
    }

    @JsonProperty("rpEnabled")
    public boolean isRouteEnabled()
    {
        return mRouteEnabled;
    }

    @JsonProperty("rpEnabled")
    public void setRouteEnabled(boolean aRouteEnabled)
    {
        mRouteEnabled = aRouteEnabled;
    }

    /**
     * The start and end objects and the driver stay null when their keys are absent, so callers
     * must check before reading nested values.
     */
    @JsonProperty("start")
    public StartLocation getStartLocation()
    {
        return mStartLocation;
    }

    @JsonProperty("start")
    public void setStartLocation(StartLocation aStartLocation)
    {
        mStartLocation = aStartLocation;
    }

    @JsonProperty("end")
    public EndLocation getEndLocation()
    {
        return mEndLocation;
    }

    @JsonProperty("end")
    public void setEndLocation(EndLocation aEndLocation)
    {
        mEndLocation = aEndLocation;
    }

    @JsonProperty("driver")
    public DriverDto getDriver()
    {
        return mDriver;
    }

    @JsonProperty("driver")
    public void setDriver(DriverDto aDriverDto)
    {
        mDriver = aDriverDto;
    }

    @JsonProperty("passengerMdn")
    public String getPassengerMdn()
    {
        return mPassengerMdn;
    }

    @JsonProperty("passengerMdn")
    public void setPassengerMdn(String aPassengerMdn)
    {
        mPassengerMdn = aPassengerMdn;
    }

    @JsonProperty("reportable")
    public boolean getReportable()
    {
        return mReportable;
    }

    @JsonProperty("reportable")
    public void setReportable(boolean aReportable)
    {
        mReportable = aReportable;
    }

    @JsonProperty("remainTime")
    public int getRemainTime()
    {
        return mRemainTime;
    }

    @JsonProperty("remainTime")
    public void setRemainTime(int aRemainTime)
    {
        mRemainTime = aRemainTime;
    }

    @JsonProperty("timestamp")
    public long getTimestamp()
    {
        return mTimestamp;
    }

    @JsonProperty("timestamp")
    public void setTimestamp(long aTimestamp)
    {
        mTimestamp = aTimestamp;
    }

    @JsonProperty("isAppPayment")
    public boolean isAppPayment()
    {
        return mIsAppPayment;
    }

    @JsonProperty("isAppPayment")
    public void setAppPayment(boolean aIsAppPayment)
    {
        mIsAppPayment = aIsAppPayment;
    }

    /**
     * Returns payFailMessage when StringUtil.isNotEmpty accepts it, otherwise payFailReason. With
     * message "card declined" and reason "limit" the result is "card declined"; with message null
     * it is "limit".
     */
    public String getPayFailReason()
    {
        return StringUtil.isNotEmpty(mPayFailMessage) ? mPayFailMessage : mPayFailReason;
    }

    /**
     * Sets only the fallback text; a non-empty payFailMessage still wins in getPayFailReason.
     */
    public void setPayFailReason(String payFailReason)
    {
        mPayFailReason = payFailReason;
    }

    public int getPayFailCode()
    {
        return mPayFailCode;
    }

    public void setPayFailCode(int payFailCode)
    {
        mPayFailCode = payFailCode;
    }

    public long getTotalFare()
    {
        return mTotalFare;
    }

    public void setTotalFare(long totalFare)
    {
        mTotalFare = totalFare;
    }

    public long getPaidFare()
    {
        return mPaidFare;
    }

    public void setPaidFare(long paidFare)
    {
        mPaidFare = paidFare;
    }

    public String getCardName()
    {
        return mCardName;
    }

    public void setCardName(String cardName)
    {
        mCardName = cardName;
    }

    public String getCardLastNumber()
    {
        return mCardLastNumber;
    }

    public void setCardLastNumber(String cardLastNumber)
    {
        mCardLastNumber = cardLastNumber;
    }

    //doro 도로명 주소
    //jibun 지번 주소
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DriverDto
    {
        /**
         * Each JSON key equals the field name without the m prefix (driverId, driverMdn and so
         * on), bound through the annotated accessors below.
         */
        private long mDriverId; //기사 Id
        private String mDriverName; //기사명
        private String mLicensePlateNumber; //차량번호
        private String mTaxiTypeName; //Taxi 종류
        private String mModelName; // 차량 모델명
        private String mDriverMdn; // 배차된 기사 mdn 번호
        private String mProfileImageUrl; //기사사진
        private boolean mHearingImpaired; // 청각 장애 여부
        private TrialRideInformationData mTrialRideInformation; //체험형 택시 Dto

        @JsonProperty("driverId")
        public long getDriverId()
        {
            return mDriverId;
        }

        @JsonProperty("driverId")
        public void setDriverId(long driverId)
        {
            this.mDriverId = driverId;
        }

        @JsonProperty("driverName")
        public String getDriverName()
        {
            return mDriverName;
        }

        @JsonProperty("driverName")
        public void setDriverName(String driverName)
        {
            this.mDriverName = driverName;
        }

        @JsonProperty("licensePlateNumber")
        public String getLicensePlateNumber()
        {
            return mLicensePlateNumber;
        }

        @JsonProperty("licensePlateNumber")
        public void setLicensePlateNumber(String licensePlateNumber)
        {
            this.mLicensePlateNumber = licensePlateNumber;
        }

        @JsonProperty("taxiTypeName")
        public String getTaxiTypeName()
        {
            return mTaxiTypeName;
        }

        @JsonProperty("taxiTypeName")
        public void setTaxiTypeName(String taxiTypeName)
        {
            this.mTaxiTypeName = taxiTypeName;
        }

        @JsonProperty("modelName")
        public String getModelName()
        {
            return mModelName;
        }

        @JsonProperty("modelName")
        public void setModelName(String ModelName)
        {
            this.mModelName = ModelName;
        }

        @JsonProperty("driverMdn")
        public String getDriverMdn()
        {
            return mDriverMdn;
        }

        @JsonProperty("driverMdn")
        public void setDriverMdn(String driverMdn)
        {
            mDriverMdn = driverMdn;
        }

        @JsonProperty("profileImageUrl")
        public String getProfileImageUrl()
        {
            return mProfileImageUrl;
        }

        @JsonProperty("profileImageUrl")
        public void setProfileImageUrl(String profileImageUrl)
        {
            this.mProfileImageUrl = profileImageUrl;
        }

        @JsonProperty("hearingImpaired")
        public boolean isHearingImpaired()
        {
            return mHearingImpaired;
        }

        @JsonProperty("hearingImpaired")
        public void setHearingImpaired(boolean hearingImpaired)
        {
            mHearingImpaired = hearingImpaired;
        }

        @JsonProperty("trialRideInformation")
        public TrialRideInformationData getTrialRideInformation()
        {
            return mTrialRideInformation;
        }

        @JsonProperty("trialRideInformation")
        public void setTrialRideInformation(TrialRideInformationData trialRideInformation)
        {
            mTrialRideInformation = trialRideInformation;
        }

        /**
         * True whenever trialRideInformation was present, even as an empty object {}, because only
         * null is tested; its brand, avatar and banners may then still be null.
         */
        public boolean isTrialRide()
        {
            return mTrialRideInformation != null;
        }
    }

    /**
     * Present only on a trial-ride driver; unknown keys inside it are ignored like in the outer
     * class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TrialRideInformationData
    {
        private String mBrandName; // 브랜드명
        private String mCarvatarUrl; // 아바타 이미지
        /**
         * Filled from the banners key, not trialRideBanners; null, not an empty list, when the key
         * is absent.
         */
        private List<TrialRideBannersData> mTrialRideBanners;

        @JsonProperty("brandName")
        public String getBrandName()
        {
            return mBrandName;
        }

        @JsonProperty("brandName")
        public void setBrandName(String aBrandName)
        {
            mBrandName = aBrandName;
        }

        @JsonProperty("carvatarUrl")
        public String getCarvatarUrl()
        {
            return mCarvatarUrl;
        }

        @JsonProperty("carvatarUrl")
        public void setCarvatarUrl(String aCarvatarUrl)
        {
            mCarvatarUrl = aCarvatarUrl;
        }

        @JsonProperty("banners")
        public List<TrialRideBannersData> getTrialRideBanners()
        {
            return mTrialRideBanners;
        }

        @JsonProperty("banners")
        public void setTrialRideBanners(List<TrialRideBannersData> banners)
        {
            mTrialRideBanners = banners;
        }
    }

    /**
     * Has no ignoreUnknown, so under Jackson's default FAIL_ON_UNKNOWN_PROPERTIES an extra key
     * inside an address makes reading the whole status fail; GeoCoordinate, EndLocation and
     * StartLocation are the same.
     */
    public static class Address
    {
        private String mAddress;
        private String mDetail;

        /**
         * The main address text arrives under forepart and the remainder under detail.
         */
        @JsonProperty("forepart")
        public String getAddress()
        {
            return mAddress;
        }

        @JsonProperty("forepart")
        public void setAddress(String address)
        {
            this.mAddress = address;
        }

        @JsonProperty("detail")
        public String getDetail()
        {
            return mDetail;
        }

        @JsonProperty("detail")
        public void setDetail(String detail)
        {
            this.mDetail = detail;
        }
    }

    /**
     * Coordinates are primitive doubles, so a geo object missing latitude or longitude yields 0.0
     * for it, not null.
     */
    public static class GeoCoordinate
    {
        private double mLatitude;
        private double mLongitude;

        @JsonProperty("latitude")
        public double getLatitude()
        {
            return mLatitude;
        }

        @JsonProperty("latitude")
        public void setLatitude(double latitude)
        {
            this.mLatitude = latitude;
        }

        @JsonProperty("longitude")
        public double getLongitude()
        {
            return mLongitude;
        }

        @JsonProperty("longitude")
        public void setLongitude(double longitude)
        {
            this.mLongitude = longitude;
        }
    }

    /**
     * Destination: doro holds the road-name address, jibun the lot-number address, geo the
     * position; same shape as StartLocation but a separate type.
     */
    public static class EndLocation
    {
        private Address mStreetAddress; // 도로명 주소
        private GeoCoordinate mGeoCoordinate; // 지리정보
        private Address mAreaCodeAddress; // 지번 주소

        @JsonProperty("doro")
        public Address getStreetAddress()
        {
            return mStreetAddress;
        }

        /**
         * Binding goes by the doro annotation, so this setter's name can differ from the getter's
         * without affecting JSON.
         */
        @JsonProperty("doro")
        public void setRoadNameAdress(Address address)
        {
            this.mStreetAddress = address;
        }

        @JsonProperty("geo")
        public GeoCoordinate getGeoCoordinate()
        {
            return mGeoCoordinate;
        }

        @JsonProperty("geo")
        public void setGeoCoordinate(GeoCoordinate geo)
        {
            this.mGeoCoordinate = geo;
        }

        @JsonProperty("jibun")
        public Address getAreaCodeAddress()
        {
            return mAreaCodeAddress;
        }

        @JsonProperty("jibun")
        public void setAreaCodeAddress(Address address)
        {
            this.mAreaCodeAddress = address;
        }
    }

    /**
     * Pick-up point, read from the start key; mirrors EndLocation field for field.
     */
    public static class StartLocation
    {
        private Address mStreetAddress; // 도로명 주소
        private GeoCoordinate mGeoCoordinate; // 지리정보
        private Address mAreaCodeAddress; // 지번 주소

        @JsonProperty("doro")
        public Address getStreetAddress()
        {
            return mStreetAddress;
        }

        @JsonProperty("doro")
        public void setStreetAdress(Address address)
        {
            this.mStreetAddress = address;
        }

        @JsonProperty("geo")
        public GeoCoordinate getGeoCoordinate()
        {
            return mGeoCoordinate;
        }

        @JsonProperty("geo")
        public void setGeoCoordinate(GeoCoordinate geo)
        {
            this.mGeoCoordinate = geo;
        }

        @JsonProperty("jibun")
        public Address getAreaCodeAddress()
        {
            return mAreaCodeAddress;
        }

        @JsonProperty("jibun")
        public void setAreaCodeAddress(Address address)
        {
            this.mAreaCodeAddress = address;
        }
    }
}
