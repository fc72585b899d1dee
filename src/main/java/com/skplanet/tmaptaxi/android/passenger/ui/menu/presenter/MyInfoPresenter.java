/*
 * Drives the my-info screen. On creation it subscribes the view to the shared user-info LiveData
 * and asks UserInfoData to refresh the account. It also shows the first stored business-taxi guide
 * entry, if there is one. Each LiveData change is cached in userInfo and pushed to the view.
 * Opening business registration sets a pending flag, so the next start after returning requests
 * the account again, and the new data arrives through the same observer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.presenter;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginCallback;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginDto;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginManager;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.IUserInfoMenuModel;
import com.skplanet.tmaptaxi.android.passenger.repository.livedata.UserInfoData;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.CommonInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCasePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IMyInfoPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IMyInfoView;
import com.skt.tts.commonlib.util.StringUtil;

import java.util.List;

public class MyInfoPresenter extends CommonUseCasePresenter implements IMyInfoPresenter {

    private IUserInfoMenuModel userInfo;
    private final IMyInfoView view;
    /**
     * Set by openBizRegister and cleared in onStart after one refresh, so only the first start
     * after that navigation re-requests the account.
     */
    private boolean bizRegisterPending = false;

    public MyInfoPresenter(IMyInfoView iMyInfoView) {
        super(iMyInfoView);
        view = iMyInfoView;
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is passed as the LifecycleOwner, so updates reach it only while it is active
        // and the observer is removed when it is destroyed. Registering before requestUserInfo
        // lets the refreshed value arrive through this observer.
        UserInfoData.getInstance().getMenuModelLiveData().observe(view, new Observer<IUserInfoMenuModel>() {
            @Override
            public void onChanged(IUserInfoMenuModel iUserInfoMenuModel) {
                onUserInfoChanged(iUserInfoMenuModel);
            }

            public void onUserInfoChanged(IUserInfoMenuModel userInfo) {
                MyInfoPresenter.this.userInfo = userInfo;
                MyInfoPresenter.this.view.showUserInfo(userInfo);
            }
        });

        AnalyticsTool.trackPage("/menu/myinfo");
        List<CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls> taxiUrl = AppParameterPreference.getBizTaxiGuide();

        UserInfoData.getInstance().requestUserInfo(); // 계정 정보 refresh.

        // Only the first guide entry is used; its title and URL go to showNameAndPhone.
        if (!StringUtil.isEmpty(taxiUrl)) {
            CommonInfoData.PassengerBizTaxiInformation.UrlList.Urls urls = taxiUrl.get(0);
            view.showNameAndPhone(urls.getTitle(), urls.getUrl());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if ( bizRegisterPending ) {
            UserInfoData.getInstance().requestUserInfo(); // 계정 정보 refresh.
            bizRegisterPending = false;
        }
    }

    @Override
    public void refreshView() {
        view.closeScreen();
    }

    public void openTidDetail() {
        // Both callbacks are empty, so the outcome of the member-info screen is not acted on here.
        TLoginManager.viewMemberInfo(view.getActivity(), new ILoginCallback<TLoginDto>() {
            @Override
            public void onSuccess(int requestCode, TLoginDto data) {

            }

            @Override
            public void onFailure(int requestCode, Throwable throwable) {

            }
        });
        AnalyticsTool.trackEvent("/menu/myinfo", "tap_tiddetail");
    }

    public void openBizRegister() {
        // The flag is set before navigating so that onStart, run when the user comes back, finds
        // it set.
        bizRegisterPending = true;
        Navigator.getInstance().goToBizTaxiRegister();
        AnalyticsTool.trackEvent("/menu/myinfo", "tap_bizregister");
    }
}
