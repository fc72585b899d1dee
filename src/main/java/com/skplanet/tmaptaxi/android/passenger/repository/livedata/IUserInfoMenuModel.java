/*
 * Read-only view of the signed-in user's menu data that UserInfoData publishes through LiveData.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.livedata;

public interface IUserInfoMenuModel {

    boolean isPaymentEnabled();
    String getUserId();
    String getUserName();
    String getMdn();
    boolean isBizTaxiRegistered();
    String getEmployeeNumber();
    Long getCompanyId();
}
