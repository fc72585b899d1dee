/*
 * Developer menu of manual test actions. buildRows returns one DevNormalRow per action, and each
 * row wraps an anonymous DevArrowItem whose onItemClick runs the test, for example sharing a
 * receipt image, showing or seeding marketing popups, clearing them, or sharing the FCM token. The
 * three dialog fields hold whatever dialogs are currently open, so that bindViews can dismiss and
 * release all of them in one place. Close and OK handlers call bindViews after they act.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import com.google.firebase.iid.FirebaseInstanceId;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.database.dao.MarketingNoticeDao;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.AddressDbModel;
import com.skplanet.tmaptaxi.android.passenger.repository.database.model.MarketingNoticeDbModel;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.ExternalNavigator;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.CommonAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.MarketingAlertDialog;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DevCommonTestActivity extends DevMenuBaseActivity {

    private MarketingAlertDialog marketingDialog;
    private CommonAlertDialog alertDialog;
    private CommonAlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        applyTitle("DevCommonTest");
    }

    @Override
    public List<DevMenuBaseAdapter.Row> buildRows() {
        final List<DevMenuBaseAdapter.Row> rows = new ArrayList<>();

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "날짜 변화 테스트", null) {
            @Override
            public void onItemClick() {

                String beforeTimeString = "2018-05-04 11:27:09";
                long beforeTimeLong = DateUtils.parseToMillis(beforeTimeString);
                String parsedTime = DateUtils.formatNow(beforeTimeLong);
            }
        }));

        // Shares a fixed receipt file name from the pictures directory through shareReceipt.
        rows.add(new DevNormalRow(this, new DevArrowItem(null, "공유테스트", null) {
            @Override
            public void onItemClick() {
                final String TEST_FILE_NAME = "receipt_1538979340579.jpg";
                shareReceipt(ReleaseManager.SDCARD_PATH.picturesPath, TEST_FILE_NAME);
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"마케팅 팝업", null){
            @Override
            public void onItemClick() {
                showMarketingPopup("","");
            }
        }));

        // Inserts a single sample marketing notice through insertMarketingNotice, and a toast
        // reports the result.
        rows.add(new DevNormalRow(this, new DevArrowItem(null,"마케팅팝업 데이터 만들기", null){
            @Override
            public void onItemClick() {
                insertMarketingNotice();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null,"마케팅팝업 데이터 다 지우기", null){
            @Override
            public void onItemClick() {
                // Removes the stored marketing notices through the DAO.
                MarketingNoticeDao.clearMarketingNotices();
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "AddressData Db 테스트", "/api/v1/passenger/poi/{poiType}") {
            @Override
            public void onItemClick() {
                ArrayList<AddressDbModel> datas = new ArrayList<>();

                for (int i = 0; i < 200; i++) {
                    AddressDbModel address = new AddressDbModel();
                    address.setId("setPoiId" + i);
                    address.setLat("setLat=" + i);
                    address.setLon("setLon=" + i);
                    address.setPoi("setPoiName=" + i);
                    address.setDate(9000000L + i);
                    address.setDbKind("setDbKind=" + i);

                    address.setLow("setAddressLow=" + i);
                    address.setMiddle("setAddressMiddle=" + i);
                    address.setHigh("setAddressHeigh=" + i);
                    address.setDetail("setAddressDetail=" + i);

                    datas.add(address);
                }
            }
        }));

        rows.add(new DevNormalRow(this, new DevArrowItem(null, "SMS로 FCM Token 전송", null) {
            @Override
            public void onItemClick() {
                // An empty token shows a toast; otherwise the token text is handed to the external
                // share flow.
                String token = FirebaseInstanceId.getInstance().getToken();
                if (TextUtils.isEmpty(token)) {
                    TtsToast.showIfEnabled("Empty Token!");
                } else {
                    ExternalNavigator.getInstance().shareMessage(token);
                }
            }
        }));



        return rows;
    }


    /**
     * The dialog is kept in marketingDialog so that the close handler can read its checkbox and
     * bindViews can dismiss it.
     */
    public void showMarketingPopup(String url, String targetUrl) {

        marketingDialog = MarketingAlertDialog.builder(this)
                .setButton(R.string.close, this::onCloseClicked)
                .setOnDismissListener(dialog -> onDialogKey(dialog))
                .setCheckBox(R.string.no_show_anymore,
                        (buttonView, isChecked) -> onCheckedChanged(buttonView,isChecked))
                .show();
    }

    /**
     * Logs the "don't show again" checkbox state, then dismisses every open dialog through
     * bindViews.
     */
    private void onCloseClicked(DialogInterface dialog, int which) {
        Logger.error("devuser"," 닫기1 checkBox="+marketingDialog.isNoShowAnymoreChecked());
        // 해당 팝업의 다음에서 안보기 체크 상태
        boolean check = marketingDialog.isNoShowAnymoreChecked();
        bindViews();
    }

    private static void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only logs the checkbox changes; nothing is stored.
        Logger.debug("devuser", "checked="+isChecked);
    }

    private static void onDialogKey(DialogInterface dialog) {
    }


    /**
     * Package-visible so that OkToastDialogListener can show its toast through this activity.
     */
    final void showToast(String message) {
        TtsToast.showText(message);
    }

    /**
     * Dismisses each dialog that is open and clears its field, so a later call, or a handler that
     * runs after a dismiss, finds null and skips it.
     */
    final void bindViews() {
        if (marketingDialog != null) {
            marketingDialog.dismiss();
            marketingDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

    }

    private void insertMarketingNotice() {
        long now = System.currentTimeMillis();
        String openTime = DateUtils.formatNow(now);
        // Five days in milliseconds: 5*24*60*60*1000 = 432,000,000, added to now, so the notice is
        // open from the present moment until five days later.
        String closeTime = DateUtils.formatNow(now + 5*24*60*60*1000L);

        ArrayList<MarketingNoticeDbModel> models = new ArrayList<MarketingNoticeDbModel>();
        MarketingNoticeDbModel model = new MarketingNoticeDbModel();
        model.setPopupId(10001L);
        model.setOpenTime(openTime);
        model.setCloseTime(closeTime);
        model.setImageUrl("https://imagescdn.gettyimagesbank.com/500/13/756/619/0/182279916.jpg");
        model.setLinkUrl("tmaptaxi://web_in_app?&url=https://dev-web.example/driver/event/driver-payment?header=gone");
        // Sample notice with priority 0 and full-screen display; it is allowed 5 repeats and has
        // not been shown yet.
        model.setPriority(0);
        model.setDisplayType("FULL_SCREEN");
        model.setRepeatCnt(5);
        model.setShowCnt(0);
        models.add(model);

        // The DAO's boolean result decides whether the success or the failure toast is shown.
        boolean result = MarketingNoticeDao.replaceMarketingNotices(models);
        if(result) {
         TtsToast.showIfEnabled("마케팅 DB 추가 성공");
        } else {
         TtsToast.showIfEnabled("마케팅 DB 추가 실패");
        }
    }

    private void shareReceipt(String filePath, String fileName) {

        File directory = new File(filePath);

        File receiptFile = new File(directory, fileName);

        // Builds a content URI through the app's FileProvider authority. FileProvider throws
        // IllegalArgumentException if the file lies outside its configured paths.
        Uri photoURI = FileProvider.getUriForFile(this, ReleaseManager.getFileProviderAuthority(), receiptFile);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpg");

        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Sends the image through the system chooser with ACTION_SEND and the type image/jpg.
        startActivity(Intent.createChooser(sendIntent, "Choose"));
    }


}
