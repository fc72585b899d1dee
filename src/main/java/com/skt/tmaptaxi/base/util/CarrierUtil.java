/*
 * Reads the network operator code from the telephony service of the running application, returning
 * an empty string instead of null whenever the service is missing, is of another type, or reports
 * no operator.
 */
package com.skt.tmaptaxi.base.util;

import android.telephony.TelephonyManager;

import com.skt.tmaptaxi.base.TaxiBaseApplication;

public final class CarrierUtil {
    public static final CarrierUtil INSTANCE = new CarrierUtil();

    private CarrierUtil() {
    }

    public final String getNetworkOperator() {
        Object systemService = TaxiBaseApplication.Companion.requireInstance().getSystemService("phone");
        if (!(systemService instanceof TelephonyManager)) {
            systemService = null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) systemService;
        String operator = telephonyManager == null ? "" : telephonyManager.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
