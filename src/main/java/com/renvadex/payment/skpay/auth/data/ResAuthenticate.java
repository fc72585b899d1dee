/*
 * Gson target for an authentication response: the top level carries the member, a dormant flag and
 * an authenticated context string, and the member nests a service context that links customer,
 * merchant, service, payment methods and software applications. Every field is public and mapped
 * by its SerializedName key, so renaming a Java field does not change the JSON key it reads.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResAuthenticate {
    @SerializedName("member")
    public Member member;

    /**
     * Boxed, so it stays null when the key is absent, which keeps a missing value apart from an
     * explicit false.
     */
    @SerializedName("dormantMember")
    public Boolean dormantMember;

    @SerializedName("authenticatedContext")
    public String authenticatedContext;

    public static class Member {
        @SerializedName("userName")
        public String userName;

        @SerializedName("carrierType")
        public String carrierType;

        @SerializedName("serviceContext")
        public ServiceContext serviceContext;
    }

    public static class ServiceContext {
        @SerializedName("identifier")
        public String identifier;

        @SerializedName("status")
        public String status;

        @SerializedName("needToPinSetting")
        public Boolean needToPinSetting;

        @SerializedName("customer")
        public Customer customer;

        @SerializedName("service")
        public Service service;

        /**
         * Null, not an empty list, when the response has no such key; the same holds for
         * softwareApplications.
         */
        @SerializedName("paymentMethods")
        public ArrayList<PaymentMethod> paymentMethods;

        @SerializedName("softwareApplications")
        public ArrayList<SoftwareApplication> softwareApplications;
    }

    public static class Customer {
        @SerializedName("identifier")
        public String identifier;

        @SerializedName("joined")
        public String joined;

        @SerializedName("merchant")
        public Merchant merchant;
    }

    public static class Merchant {
        @SerializedName("identifier")
        public String identifier;
    }

    public static class Service {
        @SerializedName("identifier")
        public String identifier;
    }

    public static class SoftwareApplication {
        @SerializedName("category")
        public String category;

        @SerializedName("applicationSuite")
        public String applicationSuite;

        @SerializedName("identifier")
        public String identifier;

        @SerializedName("supportingData")
        public String supportingData;
    }
}
