/*
 * Gson model describing the client: which application, on which device, in which OS environment.
 * The outer object is built through its constructor, while the three nested parts have only the
 * default constructor and are filled field by field before being passed in.
 */
package com.renvadex.payment.skpay.auth.data;

import com.google.gson.annotations.SerializedName;

public class UserAgent {
    @SerializedName("application")
    public Application application;

    @SerializedName("environment")
    public Environment environment;

    @SerializedName("device")
    public Device device;

    /**
     * Arguments come in application, device, environment order, which differs from the field order
     * above.
     */
    public UserAgent(Application application, Device device, Environment environment) {
        this.application = application;
        this.device = device;
        this.environment = environment;
    }

    public static class Application {
        @SerializedName("name")
        public String name;

        @SerializedName("identifier")
        public String identifier;

        @SerializedName("version")
        public String version;

        @SerializedName("supportingData")
        public String supportingData;
    }

    public static class Device {
        @SerializedName("identifier")
        public String identifier;

        @SerializedName("model")
        public String model;
    }

    public static class Environment {
        @SerializedName("osName")
        public String osName;

        @SerializedName("osVersion")
        public String osVersion;

        @SerializedName("osVendor")
        public String osVendor;

        @SerializedName("language")
        public String language;
    }
}
