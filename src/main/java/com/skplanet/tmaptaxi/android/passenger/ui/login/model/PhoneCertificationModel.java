package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.Presenter;

/**
 * Holds only the from-my-info flag, false until set. Setting it does not call notifyChanged.
 */
public class PhoneCertificationModel extends BaseModel {

    private boolean fromMyInfo = false;

    public PhoneCertificationModel(Presenter presenter) {
        super(presenter);
    }

    public boolean isFromMyInfo() {
        return this.fromMyInfo;
    }

    public void setFromMyInfo(boolean fromMyInfo) {
        this.fromMyInfo = fromMyInfo;
    }
}
