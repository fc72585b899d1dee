/*
 * Consumer with no ResultHandler whose onResult ignores the result and sends no change
 * notification. Its items are read through getItems.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.ServiceInformationItemData;
import com.skt.tts.commonlib.pattern.ResultConsumer;

import java.util.List;

public class ServiceInformationModel extends ResultConsumer {
    private List<ServiceInformationItemData> items;

    public List<ServiceInformationItemData> getItems() {
        return items;
    }

    @Override
    public void onResult(Object o) {
    }

    protected ServiceInformationModel() {
        super(null);
    }
}
