/*
 * Holds the device phone number and a number the user typed. Each is kept raw and also normalized
 * by PhoneNumberFormatter when set, and validity is judged on the normalized typed number when
 * present, else on the device number. A valid auth-code-sent response passed to onResult stores
 * its expiry minutes, limit count and remaining count, then notifies the presenter.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.AuthCodeSentData;
import com.skt.tts.commonlib.pattern.DataPresenter;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tmaptaxi.base.ui.phone.PhoneNumberFormatter;
import com.skt.tts.commonlib.util.StringUtil;

public class PhoneNumberModel extends ResultConsumer<ResponseDto<AuthCodeSentData>> {

    private String phoneNumber;
    private String typedNumber;

    /**
     * Stays 1 until a valid response arrives.
     */
    private int expireMinutes = 1;

    private String normalizedPhoneNumber;
    private String normalizedTypedNumber;

    /**
     * Both stay -1 until a valid response arrives.
     */
    private int limitCount = -1;
    private int remainingCount = -1;


    public PhoneNumberModel(DataPresenter presenter) {
        super(presenter);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.normalizedPhoneNumber = PhoneNumberFormatter.normalize(phoneNumber);
    }

    public void setTypedNumber(String typedNumber) {
        this.typedNumber = typedNumber;
        this.normalizedTypedNumber = PhoneNumberFormatter.normalize(typedNumber);
    }

    public String getTypedNumber() {
        return this.typedNumber;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    /**
     * A non-empty typed number replaces the device number for validation. For example, a
     * 3-character device number with a 10-digit typed number is valid.
     */
    public boolean isPhoneNumberValid() {

        if(StringUtil.isEmpty(normalizedTypedNumber)) {
            return isValidLength(normalizedPhoneNumber);
        }

        return isValidLength(normalizedTypedNumber);
    }

    /**
     * Null or empty gives false; otherwise at least 10 characters are needed, e.g. 9 gives false
     * and 10 gives true.
     */
    private boolean isValidLength(String str) {
        if (StringUtil.isEmpty(str)) {
            return false;
        }

        if (str.length() >= 10) {
            return true;
        }

        return false;
    }

    @Override
    public void onResult(ResponseDto<AuthCodeSentData> value) {
        // A response whose isValid() is false changes no field and sends no notification.
        if(value.isValid()) {
            expireMinutes = value.getData().getExpireMinutes();
            limitCount = value.getData().getLimitCount();
            remainingCount = value.getData().getRemainingCount();

            notifyChanged();
        }
    }

}
