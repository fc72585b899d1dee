/*
 * Holds the user record that Jackson fills from a service response: identity strings plus an
 * optional nested business-taxi record. Whether that nested record is present is all that
 * isBizTaxiRegistered checks.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfoData {
    @JsonProperty("mdn") private String mdn;
    @JsonProperty("name") private String name;
    /**
     * The JSON key subscriberId fills tId, which is read back through getTid. Keep the annotation
     * value if the field or getter is renamed.
     */
    @JsonProperty("subscriberId") private String tId;
    // 택시 법인 고객 여부를 판단 할 수 있음.
    @JsonProperty("passengerBizTaxi") private PassengerBizTaxi passengerBizTaxi;

    public String getName() { return name; }
    public String getMdn() { return mdn; }
    public String getTid() { return tId; }
    public PassengerBizTaxi getPassengerBizTaxi() {return passengerBizTaxi;}
    /**
     * True whenever the nested object arrived non-null, whatever its status field says. A missing
     * or null key gives false.
     */
    public boolean isBizTaxiRegistered() {return this.passengerBizTaxi != null;}
    public static class PassengerBizTaxi {
        @JsonProperty("id") private String id;
        /**
         * Boxed Long, so an absent companyId stays null rather than turning into 0.
         */
        @JsonProperty("companyId") private Long companyId;
        @JsonProperty("passengerId") private String passengerId;
        @JsonProperty("employeeNumber") private String employeeNumber;
        @JsonProperty("status") private String status;

        public Long getCompanyId() { return companyId;}
        public String getEmployeeNumber() {return employeeNumber;}
        public String getId() {return id;}
        public String getPassengerId() {return passengerId;}
        public String getStatus() {return status;}
    }

}
