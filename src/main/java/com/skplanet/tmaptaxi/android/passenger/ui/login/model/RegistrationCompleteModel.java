/*
 * Carries no state of its own; it only binds the base model to the given presenter.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skt.tts.commonlib.pattern.BaseModel;
import com.skt.tts.commonlib.pattern.DataPresenter;

public class RegistrationCompleteModel extends BaseModel {
    public RegistrationCompleteModel(DataPresenter presenter) {
        super(presenter);
    }
}
