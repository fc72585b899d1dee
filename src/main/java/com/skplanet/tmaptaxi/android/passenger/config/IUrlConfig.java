/*
 * Adds a way to read the URL for the currently selected environment.
 */
package com.skplanet.tmaptaxi.android.passenger.config;

public interface IUrlConfig extends IConfig{
    String getUrl();
}
