/*
 * Publishes the signed-in user's menu data as one LiveData built from two inputs: the app-payment
 * flag from AppPaymentData and the user-info API. The singleton keeps a single UserInfoMenuModel,
 * seeded from preferences, which each input mutates before posting it again, so observers always
 * receive that same instance. requestUserInfo fires the request and forgets it, while
 * fetchUserInfoSingle wraps the same request in an RxJava Single that reports the result or the
 * error. Every valid response also stores the normalized phone number in preferences and the
 * company-call flag in StatusRepository.
 */
package com.skplanet.tmaptaxi.android.passenger.repository.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skt.tmaptaxi.base.ui.phone.PhoneNumberFormatter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import retrofit2.Call;

public class UserInfoData {
    /**
     * One instance for the whole life of the singleton; updates mutate it rather than replace it.
     */
    private final UserInfoMenuModel menuModel = new UserInfoMenuModel();
    private final MediatorLiveData<IUserInfoMenuModel> menuModelLiveData = new MediatorLiveData<>();

    public static UserInfoData getInstance() {
        return UserInfoData.SingletonHolder.instance;
    }

    private UserInfoData() {
        // MediatorLiveData forwards source changes only while it has an active observer, so the
        // authorized flag follows AppPaymentData only while someone observes getMenuModelLiveData.
        menuModelLiveData.addSource(AppPaymentData.getInstance().getPaymentStatus(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAuthorized) {
                updatePaymentStatus(isAuthorized);
            }

            private void updatePaymentStatus(Boolean isAuthorized) {
                // A null from the source, such as before any value has been posted, counts as not
                // authorized.
                menuModel.setAuthorized(isAuthorized != null ? isAuthorized : false);
                menuModelLiveData.postValue(menuModel);
            }
        });

        // Posts the preference-seeded model so observers get a value before any network answer
        // arrives.
        menuModelLiveData.postValue(menuModel);
    }

    /**
     * The result reaches callers only through the LiveData: an invalid response is dropped without
     * notice and a failure is just logged.
     */
    public void requestUserInfo() {
        Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> req = Restful.getCommonServiceApi().getUserInfo();
        Transaction.create(req).setTag("UserInfoData")
                .execute(new TransactionListener<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> call, ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData> response, boolean isCache, int silentCode) {
                        if (response.isValid()) {
                            updateUserInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> call, Throwable t) {
                        Transaction.logError("UserInfoData", call, t);
                    }

                });
    }

    /**
     * Single.create defers the work, so the request is sent on each subscription, not when this
     * method is called; two subscribers mean two requests.
     */
    public Single<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData> fetchUserInfoSingle() {
        return Single.create(emitter -> requestUserInfoEmitter(emitter));
    }

    private void requestUserInfoEmitter(SingleEmitter emitter) throws Exception {
        Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> req = Restful.getCommonServiceApi().getUserInfo();
        Transaction.create(req).setTag("UserInfoData")
                .execute(new TransactionListener<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>>() {
                    @Override
                    public void onSuccess(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> call, ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData> response, boolean isCache, int silentCode) {
                        // An invalid response is handed to the emitter as an error.
                        if (response.isValid()) {
                            // The model is updated and posted before the emitter succeeds, so the
                            // new data has already been posted to the LiveData by the time
                            // subscribers run.
                            updateUserInfo(response.getData());
                            emitter.onSuccess(response.getData());
                        } else {
                            emitter.onError(new IllegalStateException("Invalid user info response"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDto<com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData>> call, Throwable t) {
                        Transaction.logError("UserInfoData", call, t);
                        emitter.onError(t);
                    }

                });
    }


    /**
     * Shared by both request paths, so the LiveData and StatusRepository change the same way
     * whichever path is used.
     */
    private void updateUserInfo(com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData userInfoData) {
        menuModel.applyUserInfo(userInfoData);
        menuModelLiveData.postValue(menuModel);

// 회사콜 발송 유무
        StatusRepository.setBizTaxiEnabled(userInfoData.isBizTaxiRegistered());
    }

    public LiveData<IUserInfoMenuModel> getMenuModelLiveData() {
        return menuModelLiveData;
    }

    /**
     * Mutable model behind the IUserInfoMenuModel view; its private constructor means only
     * UserInfoData creates it.
     */
    public class UserInfoMenuModel implements IUserInfoMenuModel {
        String tid;
        String name;
        String honorificName;
        String mdn;
        boolean authorized = false;
        private com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData.PassengerBizTaxi passengerBizTaxi;
        private String employeeNumber;
        private String status;

        Long companyId;

        /**
         * Until applyUserInfo runs, values come from what AppParameterPreference holds; the
         * business-taxi fields stay null, so isBizTaxiRegistered is false.
         */
        private UserInfoMenuModel() {
            this.tid = AppParameterPreference.getTSsoId();
            this.name = AppParameterPreference.getTIdUserName();
            this.honorificName = TaxiPassengerApplication.getAppInstance().getString(R.string.name_with_honorific_postfix, name);
            this.mdn = AppParameterPreference.getRegisteredPhoneNumber();

            this.authorized = StatusRepository.isAppPaymentEnabled();
        }

        private void applyUserInfo(com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData userInfoData) {
            this.tid = userInfoData.getTid();
            this.name = userInfoData.getName();
            // The honorific form is rebuilt from the string resource whenever the name changes, so
            // it always matches the name from the latest response.
            this.honorificName = TaxiPassengerApplication.getAppInstance().getString(R.string.name_with_honorific_postfix, name);
            this.mdn = PhoneNumberFormatter.normalize(userInfoData.getMdn());

            // Storing the normalized number means the next constructor reads it already in that
            // form.
            AppParameterPreference.setRegisteredPhoneNumber(this.mdn);

            this.passengerBizTaxi = userInfoData.getPassengerBizTaxi();

            // Without a business-taxi block, the company id, employee number and status are all
            // set to null so no company data from an earlier response remains.
            if (passengerBizTaxi != null) {
                companyId = passengerBizTaxi.getCompanyId();

                employeeNumber = passengerBizTaxi.getEmployeeNumber();
                status = passengerBizTaxi.getStatus();

            }else{
                companyId = null;
                employeeNumber = null;
                status = null;
            }

        }

        /**
         * Decided by StatusRepository.hasTSsoId alone, not by the authorized field that
         * AppPaymentData updates.
         */
        @Override
        public boolean isPaymentEnabled() {
            return StatusRepository.hasTSsoId();
        }

        @Override
        public String getUserId() {
            return tid;
        }

        @Override
        public String getUserName() {
            return name;
        }

        @Override
        public String getMdn() {
            return mdn;
        }

        public void setAuthorized(boolean authorized) {
            this.authorized = authorized;
        }

        @Override
        public boolean isBizTaxiRegistered() {
            return (passengerBizTaxi != null);
        }

        @Override
        public String getEmployeeNumber() {
            return employeeNumber;
        }

        @Override
        public Long getCompanyId() {
            return companyId;
        }
    }

    private static class SingletonHolder {
        static final UserInfoData instance = new UserInfoData();
    }

}
