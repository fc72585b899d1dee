/*
 * Keeps the app-payment on/off flag as one process-wide LiveData. It is seeded from
 * StatusRepository when the holder class first loads and changed through setPaymentStatus, and
 * UserInfoData feeds it into its menu model.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;

public class AppPaymentData {

    private final MutableLiveData<Boolean> paymentStatus = new MutableLiveData<>();

    public static AppPaymentData getInstance() {
        return AppPaymentData.SingletonHolder.instance;
    }

    private AppPaymentData() {
        paymentStatus.postValue(StatusRepository.isAppPaymentEnabled());
    }


    /**
     * postValue delivers on the main thread later, so getValue right after this call can still
     * return the old flag.
     */
    public void setPaymentStatus(boolean status) {
        paymentStatus.postValue(status);
    }

    public LiveData<Boolean> getPaymentStatus() {
        return paymentStatus;
    }

    private static class SingletonHolder {
        static final AppPaymentData instance = new AppPaymentData();
    }
}
