/*
 * Holds the verification code the user types and checks only its length. When onResult receives a
 * verify response, it keeps the returned mdn and the account-exists flag, then notifies the
 * presenter.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.VerifyCodeData;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.pattern.DataPresenter;
import com.skt.tts.commonlib.pattern.ResultConsumer;

public class CodeConfirmModel extends ResultConsumer<ResponseDto<VerifyCodeData>> {

    private String code;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Null or empty is invalid. Otherwise at least six characters pass, e.g. "12345" fails and
     * "123456" passes, and digits are not checked.
     */
    public boolean isCodeValid() {

        if (TextUtils.isEmpty(this.code)) {
            return false;
        } else if (this.code.length() >= 6) {
            return true;
        }

        return false;
    }

    public CodeConfirmModel(DataPresenter presenter) {
        super(presenter);
    }

    private String mdn = "";

    private boolean existAccount = false;

    /**
     * Missing data only logs an error with no notification, so the earlier mdn and account flag
     * stay.
     */
    @Override
    public void onResult(ResponseDto<VerifyCodeData> value) {

        if(value.getData() != null) {
            existAccount = value.getData().isExistAccount();
            mdn = value.getData().getMdn();

            notifyChanged();

        } else {
            Logger.error("CodeConfirmModel", " dto.getData() == null");
        }
    }
}
