package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

/**
 * T Login 용 매개변수
 */

public class TLoginParameter {

    /**
     * Holds no keys; key names are written as string literals in TLoginDto and TLoginRequestParam.
     */
    public static class RequestKey {
    }

    public static class ResponseKey {
    }

}
