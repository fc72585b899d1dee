/*
 * List adapter that shows business taxi policy groups through the binding list adapter base, which
 * gets the lifecycle owner and view model. submitGroups puts every given policy under the GROUP
 * view type and hands the built items to submitItems.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skt.tmaptaxi.base.ui.widget.paging.adapter.BindingListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BizGroupSelectAdapter extends BindingListAdapter {

    public BizGroupSelectAdapter(LifecycleOwner lifecycleOwner, ViewModel viewModel) {
        super(lifecycleOwner, viewModel);
    }

    /**
     * A null list throws from the Kotlin parameter check before any item is built.
     */
    public final void submitGroups(List<BizTaxiPolicy> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        BindingListAdapter.Builder builder = new BindingListAdapter.Builder();
        builder.addItem(ViewType.GROUP, list);
        submitItems(builder.getItems());
    }

    /**
     * getViewType returns the row's layout resource id, so the layout id doubles as the view type
     * number.
     */
    public enum ViewType implements com.skt.tmaptaxi.base.ui.widget.paging.adapter.BindingListAdapter.ViewType {
        GROUP(R.layout.holder_biz_group_select_item);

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
