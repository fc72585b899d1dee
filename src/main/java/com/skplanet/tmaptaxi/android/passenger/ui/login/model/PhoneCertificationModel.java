package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.Presenter;

/**
 * Holds only a certified flag, false until set. Setting it does not call notifyChanged.
 */
public class PhoneCertificationModel extends BaseModel {

    private boolean certified = false;

    public PhoneCertificationModel(Presenter presenter) {
        super(presenter);
    }

    public boolean getCertified() {
        return this.certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }
}
