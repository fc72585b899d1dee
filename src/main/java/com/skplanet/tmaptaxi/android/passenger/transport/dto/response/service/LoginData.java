/*
 * Carries the result of login: an access token, the user status, the passenger id, payment card
 * info and TIdInfo with account details. getMockupdata builds an instance by parsing a fixed JSON
 * reply through ResponseDto, so code can run without a server call.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.UserStatusData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;

import java.io.IOException;

public class LoginData {

    @JsonProperty("accessToken")
    private String mAccessToken;

    @JsonProperty("status")
    private UserStatusData mStatus;

    /**
     * Kept as a string. The mock JSON supplies a bare number for this key, which Jackson coerces
     * to text under its default settings.
     */
    @JsonProperty("passengerId")
    private String mPassengerId;

    @JsonProperty("paymentCardInfo")
    private CreditCardInfoData mPaymentCardInfo;

    @JsonProperty("tidInfo")
    private TIdInfo mTIdInfo;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getPassengerId() {
        return mPassengerId;
    }

    public UserStatusData getStatus() {
        return mStatus;
    }

    public TIdInfo getTidInfo() {
        return mTIdInfo;
    }

    public CreditCardInfoData getPaymentCardInfo() {
        return mPaymentCardInfo;
    }

    //테스트용 목업 데이터
    public static LoginData getMockupdata() {
        // data stays null unless parsing succeeds and the reply holds a data object, so callers
        // must handle a null result.
        LoginData data = null;
        ObjectMapper mapper = new ObjectMapper();
        // The mock JSON holds keys with no matching field, such as "tmembershipInfo" inside data.
        // Unknown properties must therefore not fail the parse of LoginData and its nested types.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        ResponseDto<LoginData> dto = null;
        try {
            String testStr = "{\"code\":200,\"message\":\"OK\",\"data\":{\"accessToken\":null,\"status\":{\"statusCode\":\"AVAILABLE\",\"suspended\":false},\"passengerId\":3100021912,\"tidInfo\":{\"subscriberId\":\"user@mail.example\",\"name\":\"\ud64d\uae38\ub3d9\",\"isNameVerified\":\"Y\",\"email\":null,\"mdn\":\"01000000000\"},\"tmembershipInfo\":{\"status\":\"AVAILABLE\"}},\"debuggableMessageOnlyForDevMode\":null}";
            // The anonymous TypeReference keeps the generic argument, so "data" is bound to
            // LoginData instead of a plain map.
            dto = mapper.readValue(testStr, new TypeReference<ResponseDto<LoginData>>() {
            });
        } catch (IOException e) {
            // A parse error is only printed; dto stays null and the method returns null.
            e.printStackTrace();
        }

        if (dto != null) {
            data = dto.getData();
        }
        return data;
    }

    /**
     * Account details returned at login. Every value is kept as a string, including
     * isNameVerified, so that flag is text such as "Y" in the mock data rather than a boolean.
     */
    public static class TIdInfo {
        @JsonProperty("email")
        private String mEmail;

        @JsonProperty("isNameVerified")
        private String mIsNameVerified;

        @JsonProperty("mdn")
        private String mMdn;

        @JsonProperty("name")
        private String mName;

        @JsonProperty("subscriberId")
        private String mSubscriberId;

        public String getEmail() {
            return mEmail;
        }

        public String getIsNameVerified() {
            return mIsNameVerified;
        }

        public String getMdn() {
            return mMdn;
        }

        public String getName() {
            return mName;
        }

        public String getSubscriberId() {
            return mSubscriberId;
        }

        /**
         * Prints all five fields with each value in single quotes, so a null field shows as 'null'
         * between the quotes.
         */
        @Override
        public String toString() {
            return "TIdInfo{" +
                    "mEmail='" + mEmail + '\'' +
                    ", mIsNameVerified='" + mIsNameVerified + '\'' +
                    ", mMdn='" + mMdn + '\'' +
                    ", mName='" + mName + '\'' +
                    ", mSubscriberId='" + mSubscriberId + '\'' +
                    '}';
        }
    }
}
