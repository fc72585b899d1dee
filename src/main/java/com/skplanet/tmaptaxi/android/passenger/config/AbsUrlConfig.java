/*
 * Base class for URL configs. Each instance holds a ConfigType, which starts from the subclass's
 * default and can be replaced through setType. getPrefix turns that type into a host prefix, which
 * subclasses insert into their URL templates.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

public abstract class AbsUrlConfig implements IUrlConfig {
    /**
     * This initializer calls an abstract method before the subclass's own fields are assigned, so
     * overrides must not read instance state.
     */
    private ConfigType type = getDefaultType();

    AbsUrlConfig() {
    }

    @Override
    public void setType(ConfigType type) {
        this.type = type;
    }

    public ConfigType getType() {
        return type;
    }

    public String getPrefix(ConfigType type) {
        // QA, DEV and TEST each map to their own prefix; REAL and any other value get an empty
        // prefix.
        switch (type) {
            case QA:
                return "qa-";
            case DEV:
                return "dev-";
            case TEST:
                return "test-";
            case REAL:
            default:
                return "";
        }
    }

    protected abstract ConfigType getDefaultType();
}
