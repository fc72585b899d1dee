/*
 * Developer menu that opens onboarding screens directly. Each row is a DevNormalRow holding a
 * DevArrowItem whose click starts the T ID connect screen or asks Navigator for the sign-up terms
 * or the revised terms.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.Intent;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;

import java.util.ArrayList;
import java.util.List;

public class DevLandingActivity extends DevMenuBaseActivity {


    @Override
    protected List<DevMenuBaseAdapter.Row> buildRows() {
        final List<DevMenuBaseAdapter.Row> rows = new ArrayList<DevMenuBaseAdapter.Row>();

        rows.add(new DevNormalRow(this, new DevArrowItem("시작하기", "T 아이디 연결하기", null) {
            @Override
            public void onItemClick() {
                // The activity is started with the application context instead of this activity.
                Intent intent = new Intent(getApplicationContext(), TIdConnectActivity.class);
                startActivity(intent);
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem("약관", "가입 약관", null) {
            @Override
            public void onItemClick() {
                // The sign-up terms open with no submit info.
                Navigator.getInstance().goToTermsAgree(null);
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "개정 약관", null) {
            @Override
            public void onItemClick() {
                Navigator.getInstance().goToRevisedTerms();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem("Call Flow 추가 화면", "요금 요청 화면", null) {
            @Override
            public void onItemClick() {
            }
        }));


        return rows;
    }



}
