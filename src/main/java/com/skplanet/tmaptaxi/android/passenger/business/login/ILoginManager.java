package com.skplanet.tmaptaxi.android.passenger.business.login;

/**
 * 로그인 연동 인터페이스
 */

public interface ILoginManager<T> {

}
