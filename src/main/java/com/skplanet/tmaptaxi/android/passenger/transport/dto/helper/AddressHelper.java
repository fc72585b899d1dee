/*
 * Builds one-line, space-separated address strings from an AddressData for display. Each builder
 * reads a fixed set of getters in order and appends each non-empty part. A separator goes in only
 * after something has already been appended. The result then passes through
 * getInvalidAddressIfNeeded, so an all-empty result becomes the localized unselectable-point
 * message. The builders differ only in which parts they include and what they return for a null
 * AddressData.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.helper;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.AddressData;

/**
 * 주소 규격 도움 클래스
 *
 * @see AddressData 클래스
 */
public class AddressHelper {

    /**
     * Placed only between two non-empty parts, so a result never starts with it.
     */
    private final static String ADDRESS_SEPARATOR = " ";

    //upper, middle, 도로명 주소 정보를 가져온다.
    public static String getFullAddress(AddressData addressData) {

        // Example: upper "U", middle "M", road name "R", building index "7" and no building name
        // give "U M R 7". A null input returns an empty string, not the unselectable message.
        String returnAddress = "";

        if (addressData == null) {
            return "";
        }

        String addressUpper = addressData.getUpper();

        if (!TextUtils.isEmpty(addressUpper)) {
            returnAddress = "" + addressUpper;
        }

        String addressMiddle = addressData.getMiddle();

        if (!TextUtils.isEmpty(addressMiddle)) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += addressMiddle;
        }

        String detailAddress = getShortAddress(addressData);

        // The short address is appended only when one of its three source fields is non-empty. For
        // an all-empty detail, getShortAddress returns the unselectable message rather than an
        // empty string, and that message would otherwise end up after upper and middle.
        if (!TextUtils.isEmpty(addressData.getRoadName())
                || !TextUtils.isEmpty(addressData.getBuildingIndex())
                || !TextUtils.isEmpty(addressData.getBuildingName())) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += detailAddress;
        }
        // Runs after every part is added, so the message replaces the result only when upper,
        // middle and all detail fields were empty.
        returnAddress = getInvalidAddressIfNeeded(returnAddress);

        return returnAddress;
    }


    /**
     * 비어있지 않은 경우 구분자를 반환한다.
     *
     * @param text - 주소 텍스트
     * @return - 빈 문자열의 경우 빈문자열을 반환하고 그 외에는 구분자 반환
     */
    private static String getSeparatorIfNeeded(String text) {
        // TextUtils.isEmpty counts null as empty, so a null text also gets no separator.
        if (!TextUtils.isEmpty(text)) {
            return ADDRESS_SEPARATOR;
        } else {
            return "";
        }
    }

    /**
     * 비어있는 경우 "선택 불가능한 위치" 메시지를 반환한다.
     *
     * @param returnAddress - 주소 텍스트
     * @return - 전달 받은 텍스트가 빈 경우 선택 불가능한 위치 메시지를, 그렇지 않은 경우 주소 텍스트를 그대로 반환한다.
     */
    public static String getInvalidAddressIfNeeded(String returnAddress) {
        if (TextUtils.isEmpty(returnAddress)) {
            // The text comes from the app's string resources through the application instance, so
            // it follows the device's locale.
            return TaxiPassengerApplication.getAppInstance().getString(R.string.unselectable_point);
        }

        return returnAddress;
    }

    //도로명, 건물 번호, 건물명 정보를 가져온다.
    public static String getShortAddress(AddressData addressData) {

        // Example: road name "R", no building index and building name "B" give "R B". With all
        // three empty the result is the unselectable message, while a null input gives "".
        String returnAddress = "";

        if (addressData == null) {
            return "";
        }

        String addressUpper = addressData.getRoadName();

        if (!TextUtils.isEmpty(addressUpper)) {
            returnAddress += "" + addressUpper;
        }

        String buildingNumber = addressData.getBuildingIndex();

        if (!TextUtils.isEmpty(buildingNumber)) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += buildingNumber;
        }

        String buildingName = addressData.getBuildingName();

        if (!TextUtils.isEmpty(buildingName)) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += buildingName;
        }

        returnAddress = getInvalidAddressIfNeeded(returnAddress);

        return returnAddress;
    }


    /**
     * Coarser than getFullAddress because it stops at the road name. For example, upper "U",
     * middle "M", road "R" and building index "7" give "U M R". A null input returns "".
     */
    public static String getApproximateAddress(final AddressData addressData) {
        String returnAddress = "";

        if (addressData == null) {
            return "";
        }

        String addressUpper = addressData.getUpper();

        if (!TextUtils.isEmpty(addressUpper)) {
            returnAddress = "" + addressUpper;
        }

        String addressMiddle = addressData.getMiddle();

        if (!TextUtils.isEmpty(addressMiddle)) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += addressMiddle;
        }

        String roadName = addressData.getRoadName();

        if (!TextUtils.isEmpty(roadName)) {
            returnAddress += getSeparatorIfNeeded(returnAddress);
            returnAddress += roadName;
        }

        returnAddress = getInvalidAddressIfNeeded(returnAddress);

        return returnAddress;
    }

    /**
     * Picks one of two styles. With a road name, it appends the road name and then the building
     * index. Without one, it appends the lower part and the detail value instead: upper "U", lower
     * "L", detail "12-3" give "U L 12-3". Unlike the other builders, a null input returns the
     * unselectable message.
     */
    public static String getDisplayAddress(final AddressData addressData) {
        if (addressData != null) {
            String returnAddress = "";
            String roadName = addressData.getRoadName();
            String buildingIndex = addressData.getBuildingIndex();

            String addressUpper = addressData.getUpper();

            if (!TextUtils.isEmpty(addressUpper)) {
                returnAddress = "" + addressUpper;
            }

            String addressMiddle = addressData.getMiddle();

            if (!TextUtils.isEmpty(addressMiddle)) {
                returnAddress += getSeparatorIfNeeded(returnAddress);
                returnAddress += addressMiddle;
            }

            if (!TextUtils.isEmpty(roadName)) {
                returnAddress += getSeparatorIfNeeded(returnAddress);
                returnAddress += roadName;

                // Nested so a building index is shown only alongside a road name, never in the
                // fallback branch.
                if (!TextUtils.isEmpty(buildingIndex)) {
                    returnAddress += getSeparatorIfNeeded(returnAddress);
                    returnAddress += buildingIndex;
                }
            } else {
                String addressLower = addressData.getLower();

                if (!TextUtils.isEmpty(addressLower)) {
                    returnAddress += getSeparatorIfNeeded(returnAddress);
                    returnAddress += addressLower;
                }

                String landNumber = addressData.getDetail();

                if (!TextUtils.isEmpty(landNumber)) {
                    returnAddress += getSeparatorIfNeeded(returnAddress);
                    returnAddress += landNumber;
                }
            }

            returnAddress = getInvalidAddressIfNeeded(returnAddress);

            return returnAddress;
        }

        return TaxiPassengerApplication.getAppInstance().getString(R.string.unselectable_point);
    }

    /**
     * Uses the POI name when it is non-empty, otherwise getDisplayAddress. A null input returns
     * null rather than a string, so callers must handle null.
     */
    public static String getDisplayName(final AddressData addressData) {
        if (addressData == null) {
            return null;
        }

        String poiName = addressData.getPoiName();

        if (TextUtils.isEmpty(poiName)) {
            return getDisplayAddress(addressData);
        }

        return poiName;
    }
}
