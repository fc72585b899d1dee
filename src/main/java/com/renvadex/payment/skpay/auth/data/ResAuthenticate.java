package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

import java.util.ArrayList;

public class ResAuthenticate {
    @JsonField(value = "member")
    public Member member;

    /**
     * Boxed Boolean, so an absent key can be told apart from an explicit false.
     */
    @JsonField(value = "dormantMember")
    public Boolean dormantMember;

    /**
     * Kept as an opaque string; nothing here parses or checks it.
     */
    @JsonField(value = "authenticatedContext")
    public String authenticatedContext;

    /**
     * Nested types are static so they can be created without an enclosing ResAuthenticate
     * instance.
     */
    public static class Member {
        @JsonField(value = "userName")
        public String userName;

        @JsonField(value = "carrierType")
        public String carrierType;

        @JsonField(value = "serviceContext")
        public ServiceContext serviceContext;
    }

    public static class ServiceContext {
        @JsonField(value = "identifier")
        public String identifier;

        @JsonField(value = "status")
        public String status;

        /**
         * Boxed like dormantMember, so it may be null when the key is missing.
         */
        @JsonField(value = "needToPinSetting")
        public Boolean needToPinSetting;

        @JsonField(value = "customer")
        public Customer customer;

        @JsonField(value = "service")
        public Service service;

        /**
         * Declared as concrete ArrayList types; either list may be null if its key is absent.
         */
        @JsonField(value = "paymentMethods")
        public ArrayList<PaymentMethod> paymentMethods;

        @JsonField(value = "softwareApplications")
        public ArrayList<SoftwareApplication> softwareApplications;
    }

    public static class Customer {
        @JsonField(value = "identifier")
        public String identifier;

        /**
         * Kept as raw text; no date format is applied here.
         */
        @JsonField(value = "joined")
        public String joined;

        @JsonField(value = "merchant")
        public Merchant merchant;
    }

    public static class Merchant {
        @JsonField(value = "identifier")
        public String identifier;
    }

    public static class Service {
        @JsonField(value = "identifier")
        public String identifier;
    }

    public static class SoftwareApplication {
        @JsonField(value = "category")
        public String category;

        @JsonField(value = "applicationSuite")
        public String applicationSuite;

        @JsonField(value = "identifier")
        public String identifier;

        @JsonField(value = "supportingData")
        public String supportingData;
    }
}
