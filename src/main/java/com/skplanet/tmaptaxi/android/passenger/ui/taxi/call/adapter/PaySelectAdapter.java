/*
 * List adapter for choosing a payment card on the binding list adapter base. submitCards adds
 * every given card as a CARD row and then adds one OTHER row. So the other-payment choice always
 * comes after the cards, even when the list is empty. The built items go to submitItems.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.SyrupCardData;
import com.skt.tmaptaxi.base.ui.widget.paging.adapter.BindingListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaySelectAdapter extends BindingListAdapter {

    public PaySelectAdapter(LifecycleOwner lifecycleOwner, ViewModel viewModel) {
        super(lifecycleOwner, viewModel);
    }

    public final void submitCards(List<? extends SyrupCardData> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        BindingListAdapter.Builder builder = new BindingListAdapter.Builder();
        builder.addItem(ViewType.CARD, list);
        // adds the "other" row with the builder's default items
        BindingListAdapter.Builder.addItem$default(builder, ViewType.OTHER, null, 2, null);
        submitItems(builder.getItems());
    }

    /**
     * getViewType returns each constant's layout id, so CARD and OTHER rows use their own layouts.
     */
    public enum ViewType implements BindingListAdapter.ViewType {
        CARD(R.layout.holder_pay_select_card),
        OTHER(R.layout.holder_pay_select_other);

        private final int layoutRes;

        ViewType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @Override
        public int getViewType() {
            return layoutRes;
        }
    }
}
