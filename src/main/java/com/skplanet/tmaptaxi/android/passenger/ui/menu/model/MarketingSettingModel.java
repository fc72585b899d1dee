/*
 * Consumer with no ResultHandler that ignores whatever result arrives and only notifies listeners.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skt.tts.commonlib.pattern.ResultConsumer;

public class MarketingSettingModel extends ResultConsumer {

    @Override
    public void onResult(Object o) {
        notifyChanged();
    }

    protected MarketingSettingModel() {
        super(null);
    }
}
