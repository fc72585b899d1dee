package com.renvadex.payment.skpay.auth.data;

import com.renvadex.payment.parser.json.internal.bind.annotation.JsonField;

public class UserAgent {
    @JsonField(value = "application")
    public Application application;

    @JsonField(value = "environment")
    public Environment environment;

    @JsonField(value = "device")
    public Device device;

    /**
     * Argument order is application, device, environment, which differs from the field order.
     * There is no no-arg constructor.
     */
    public UserAgent(Application application, Device device, Environment environment) {
        this.application = application;
        this.device = device;
        this.environment = environment;
    }

    /**
     * The nested types have no constructors; callers set their public fields directly.
     */
    public static class Application {
        @JsonField(value = "name")
        public String name;

        @JsonField(value = "identifier")
        public String identifier;

        @JsonField(value = "version")
        public String version;

        @JsonField(value = "supportingData")
        public String supportingData;
    }

    public static class Device {
        @JsonField(value = "identifier")
        public String identifier;

        @JsonField(value = "model")
        public String model;
    }

    public static class Environment {
        @JsonField(value = "osName")
        public String osName;

        @JsonField(value = "osVersion")
        public String osVersion;

        @JsonField(value = "osVendor")
        public String osVendor;

        @JsonField(value = "language")
        public String language;
    }
}
