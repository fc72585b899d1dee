/*
 * Lists server environments, each with a numeric code and a lowercase name. fromName matches names
 * without regard to case and falls back to REAL when nothing matches.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

public enum ConfigType {
    DEV(0, "dev"),
    QA(1, "qa"),
    REAL(2, "real"),
    TEST(3, "test");

    private int code;
    private String name;

    ConfigType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static ConfigType fromName(String name) {
        for (ConfigType configType : ConfigType.values()) {
            // equalsIgnoreCase returns false for a null argument, so a null name also ends at
            // REAL. "QA" or "qa" both return QA.
            if (configType.getName()
                    .equalsIgnoreCase(name)) {
                return configType;
            }
        }
        return REAL;
    }
}
