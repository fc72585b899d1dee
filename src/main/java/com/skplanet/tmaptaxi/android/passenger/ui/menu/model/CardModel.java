/*
 * Keeps the most recent list of SyrupCardData cards. Each result replaces the stored contents, a
 * null result empties the list, and listeners are notified in both cases.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skt.tts.commonlib.pattern.ResultConsumer;

import java.util.ArrayList;
import java.util.List;

public class CardModel extends ResultConsumer<List<SyrupCardData>> {
    private List<SyrupCardData> syrupCards = new ArrayList<>();

    @Override
    public void onResult(List<SyrupCardData> responseSyrupCards) {
        // Clearing first stops results from piling up across calls, and the same list instance is
        // kept throughout.
        syrupCards.clear();

        if (responseSyrupCards != null) {
            syrupCards.addAll(responseSyrupCards);
        }

        notifyChanged();
    }

    protected CardModel() {
        super(null);
    }
}
