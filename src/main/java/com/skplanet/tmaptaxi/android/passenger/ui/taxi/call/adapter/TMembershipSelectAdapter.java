/*
 * List adapter for membership discount options on the binding list adapter base. submitOptions
 * adds every given option as a T_MEMBERSHIP row and then adds one NOT_APPLY row, so not applying
 * the discount always comes last. The built items go to submitItems.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.DiscountCallOptionsData;
import com.skt.tmaptaxi.base.ui.widget.paging.adapter.BindingListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TMembershipSelectAdapter extends BindingListAdapter {

    public TMembershipSelectAdapter(LifecycleOwner lifecycleOwner, ViewModel viewModel) {
        super(lifecycleOwner, viewModel);
    }

    /**
     * A null list throws from the Kotlin parameter check; an empty list still yields the NOT_APPLY
     * row.
     */
    public final void submitOptions(List<? extends DiscountCallOptionsData.TmembershipOptionDto> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        BindingListAdapter.Builder builder = new BindingListAdapter.Builder();
        builder.addItem(ViewType.T_MEMBERSHIP, list);
        // adds the "not applied" row with the builder's default items
        BindingListAdapter.Builder.addItem$default(builder, ViewType.NOT_APPLY, null, 2, null);
        submitItems(builder.getItems());
    }

    /**
     * getViewType returns the layout id of each constant, so the two row kinds are told apart by
     * layout.
     */
    public enum ViewType implements BindingListAdapter.ViewType {
        T_MEMBERSHIP(R.layout.holder_tmembership_select_item),
        NOT_APPLY(R.layout.holder_tmembership_select_no_apply_item);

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
