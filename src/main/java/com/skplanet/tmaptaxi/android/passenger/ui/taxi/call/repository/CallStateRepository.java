/*
 * Turns the passenger's current selections into a CallRequestForm and returns a Completable that
 * sends it through the call-status machine. It also reads and ends the reuse state of the current
 * call. The call info it works on belongs to the process-wide CallStatusMachine singleton:
 * requestTaxiCall writes the discount option and taxi car type into it, and saves the chosen car
 * type to AppParameterPreference, while it builds the form. Building the form happens at once,
 * when requestTaxiCall is called. The network request is made only when the returned Completable
 * is subscribed, and it is made again on every further subscription.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.repository;

import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.ICallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.ICallInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CallBizTaxiData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.PayOptionData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.AddressMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.LocationMapper;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.BizGroupInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.FareOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.PayUseType;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PathsInfoModel;
import com.skt.tmaptaxi.base.data.location.Coordinate;
import com.skt.tts.commonlib.transaction.TransactionError;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallStateRepository {
    /**
     * Looks the call info up again from the singleton on every call instead of caching it.
     * Intrinsics throws if either the machine or its call info is null.
     */
    public final ICallInfo getCallInfo() {
        ICallStatusMachine callStatusMachine = CallStatusMachine.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(callStatusMachine, "CallStatusMachine.getInstance()");
        ICallInfo callInfo = callStatusMachine.getCallInfo();
        Intrinsics.checkExpressionValueIsNotNull(callInfo, "CallStatusMachine.getInstance().callInfo");
        return callInfo;
    }

    /**
     * "Active" here means the shared call info reports that it is being reused.
     */
    public final boolean isCallActive() {
        return getCallInfo().isReused();
    }

    /**
     * Ends reuse on the shared call info, which is the flag that isCallActive reads.
     */
    public final void resetCall() {
        getCallInfo().endReuse();
    }

    /**
     * syrupCardData, pathInfoData, discountOptionInfo, carTypeCode and payOption may be null, and
     * each simply leaves its part of the form unset. The other reference parameters are required.
     */
    public final Completable requestTaxiCall(PayUseType payUseType, PaymentParameter.PaymentType paymentType, SyrupCardData syrupCardData, CallLocationInfo callLocationInfo, PathsInfoModel pathsInfoModel, PathInfoData pathInfoData, FareOptionInfo fareOptionInfo, DiscountOptionInfo discountOptionInfo, Integer carTypeCode, boolean returnOnly, BizGroupInfo bizGroupInfo, String payOption, Function1<? super TransactionError, Unit> failCallback) {
        Intrinsics.checkParameterIsNotNull(payUseType, "payUseType");
        Intrinsics.checkParameterIsNotNull(paymentType, "paymentType");
        Intrinsics.checkParameterIsNotNull(callLocationInfo, "locationInfo");
        Intrinsics.checkParameterIsNotNull(pathsInfoModel, "pathsInfo");
        Intrinsics.checkParameterIsNotNull(fareOptionInfo, "fareInfo");
        Intrinsics.checkParameterIsNotNull(bizGroupInfo, "bizInfo");
        Intrinsics.checkParameterIsNotNull(failCallback, "failCallback");
        CallRequestForm.ExpectedTrip expectedTrip = new CallRequestForm.ExpectedTrip();
        int expectedDistance = 0;
        // Without path info, both expected time and expected distance are sent as 0.
        expectedTrip.setExpectedTime(pathInfoData != null ? pathInfoData.getTime() : 0);
        if (pathInfoData != null) {
            expectedDistance = pathInfoData.getDistance();
        }
        expectedTrip.setExpectedDistance(expectedDistance);
        // The expected fare includes tolls. For example, an origin fare of 12000 and a tollgate
        // fare of 2000 give 14000.
        expectedTrip.setExpectedFare(fareOptionInfo.getOriginFare() + fareOptionInfo.getTollgateFare());
        CallRequestForm callRequestForm = new CallRequestForm();
        // Paying on site sends an empty pay option and skips the card, coupons, membership and
        // business-taxi sections. In that case the discount option is also never stored in the
        // shared call info.
        if (paymentType == PaymentParameter.PaymentType.ON_SITE) {
            callRequestForm.setPaymentInfo(new PayOptionData());
        } else {
            // Every other payment type carries the payOption text, which may be null.
            callRequestForm.setPaymentInfo(new PayOptionData(payOption));
            if (syrupCardData != null) {
                String id = syrupCardData.getId();
                if (id != null) {
                    // A card identifier is sent only when both the card and its id are present.
                    callRequestForm.setUseCardIdentifier(id);
                }
            }
            if (discountOptionInfo != null) {
                DiscountCallOptionsData.CouponOptionDto couponInfo = discountOptionInfo.getCouponInfo();
                if (couponInfo != null) {
                    // At most one coupon and one membership product are sent, each inside a
                    // single-element list.
                    callRequestForm.setUseCoupons(CollectionsKt.listOf(Long.valueOf(couponInfo.getCouponId())));
                }
                DiscountCallOptionsData.TmembershipOptionDto tMembershipInfo = discountOptionInfo.getTMembershipInfo();
                if (tMembershipInfo != null) {
                    callRequestForm.setUseProductCodes(CollectionsKt.listOf(Long.valueOf(tMembershipInfo.getProductCode())));
                }
                // The discount option is stored whenever it is non-null, even if it holds neither
                // a coupon nor a membership.
                getCallInfo().setDiscountOption(discountOptionInfo);
            }
            // The business section is added only for BIZ use with a selected group. A BIZ call
            // without a group is still sent, with no business form.
            if (payUseType == PayUseType.BIZ) {
                BizTaxiPolicy bizGroup = bizGroupInfo.getBizGroup();
                if (bizGroup != null) {
                    CallBizTaxiData callBizTaxiData = new CallBizTaxiData();
                    // Numeric group and company ids are sent as text, so groupId 1234 becomes
                    // "1234".
                    callBizTaxiData.setGroupId(String.valueOf(bizGroup.getGroupId()));
                    callBizTaxiData.setGroupName(bizGroup.getGroupName());
                    callBizTaxiData.setCompanyName(bizGroup.getCompanyName());
                    callBizTaxiData.setCompanyId(String.valueOf(bizGroup.getCompanyId()));
                    callBizTaxiData.setReasonInputYn(bizGroup.getReasonInputYn());
                    callBizTaxiData.setReason(bizGroupInfo.getBizGroupReason());
                    BizTaxiPolicy.CardType paymentMethod = bizGroup.getPaymentMethod();
                    // The payment method is sent as its enum name, or as null when the policy has
                    // none.
                    callBizTaxiData.setPaymentMethodType(paymentMethod != null ? paymentMethod.toString() : null);
                    callBizTaxiData.setEncryptedPin(bizGroupInfo.getBizPinNumber());
                    callRequestForm.setCallBizTaxiForm(callBizTaxiData);
                }
            }
        }
        callRequestForm.setExpectedTrip(expectedTrip);
        LocationMapper departureLocation = callLocationInfo.getDepartureLocation();
        if (departureLocation != null) {
            callRequestForm.setStartLocation(departureLocation.toLocationData());
        }
        LocationMapper destinationLocation = callLocationInfo.getDestinationLocation();
        if (destinationLocation != null) {
            callRequestForm.setEndLocation(destinationLocation.toLocationData());
        } else {
            // When there is no destination location, the end location is an otherwise empty
            // location whose address carries only the typed destination name.
            LocationMapper locationMapper = new LocationMapper();
            AddressMapper addressMapper = locationMapper.getAddress();
            Intrinsics.checkExpressionValueIsNotNull(addressMapper, "locationMapper.addressMapper");
            addressMapper.setName(callLocationInfo.getDestinationName());
            callRequestForm.setEndLocation(locationMapper.toLocationData());
        }
        Coordinate currentLocation = callLocationInfo.getCurrentLocation();
        if (currentLocation != null) {
            // The current coordinate is optional and is left out when unknown.
            callRequestForm.setCurrentCoordinate(new CoordinateData(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
        callRequestForm.setTaxiType(TaxiCar.instance.getLabelByCode(carTypeCode));
        ICallInfo callInfo = getCallInfo();
        TaxiCar.Type carType = TaxiCar.instance.findTypeByCode(carTypeCode);
        // An unknown or null car code is recorded as REGULAR in the call info. The preference
        // writes below store the raw lookup result, which can be null.
        callInfo.setTaxiCarType(carType == null ? TaxiCar.Type.REGULAR : carType);
        // Only PERSONAL and BIZ update a remembered car type, and each updates its own preference.
        // Other use types leave both preferences unchanged.
        switch (payUseType) {
            case PERSONAL:
                AppParameterPreference.setLastSelectedCarType(TaxiCar.instance.findTypeByCode(carTypeCode));
                break;
            case BIZ:
                AppParameterPreference.setLastSelectedBizCarType(TaxiCar.instance.findTypeByCode(carTypeCode));
                break;
            default:
                break;
        }
        callRequestForm.setReturnOnly(returnOnly);
        callRequestForm.setUserAppPaymentState(new CallRequestForm.UserAppPaymentState());
        callRequestForm.setTester(AppParameterPreference.isCallTester());
        callRequestForm.setCallRoutePathData(new CallRequestForm.CallRoutePathData(pathsInfoModel.getGuideOption()));
        // Nothing has been sent yet. The subscriber sends the form each time the returned
        // Completable is subscribed.
        Completable completable = Completable.create(new RequestTaxiCallSubscriber(callRequestForm, failCallback));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi\u2026             })\n        }");
        return completable;
    }
}
