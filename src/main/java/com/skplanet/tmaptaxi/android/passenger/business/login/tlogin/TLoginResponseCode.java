package com.skplanet.tmaptaxi.android.passenger.business.login.tlogin;

/**
 * T Login 용 응답코드
 */

public class TLoginResponseCode {
}
