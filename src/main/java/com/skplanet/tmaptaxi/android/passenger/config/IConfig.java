/*
 * Contract for objects whose behavior can be switched between ConfigType environments.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

public interface IConfig {
    void setType(ConfigType type);
}
