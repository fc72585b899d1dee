/*
 * ViewPager adapter with one page per route view model. Each page is inflated from the route info
 * layout and bound to its item, the shared route option scene and the lifecycle owner. The page's
 * root view is both the key returned to the pager and tagged with its item. getItemPosition can
 * then find a page's current index after setItems swaps the list.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderRouteInfoItemBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RoutePagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<? extends IRouteViewModel> items = CollectionsKt.emptyList();
    private final LifecycleOwner lifecycleOwner;
    private final SceneCallOptionViewModel.RouteOptionScene scene;

    public RoutePagerAdapter(LifecycleOwner lifecycleOwner, SceneCallOptionViewModel.RouteOptionScene viewModel) {
        Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");

        this.lifecycleOwner = lifecycleOwner;
        this.scene = viewModel;
    }

    public final void setItems(List<? extends IRouteViewModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");

        this.items = items;
        // Makes the pager call getItemPosition for each live page to keep, move or remove it.
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(object, "object");

        return Intrinsics.areEqual(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");

        // Keys that are not views get POSITION_NONE, so the pager removes them.
        if ( !(object instanceof View) ) {
            return POSITION_NONE;
        }
        
        // indexOf compares with equals; e.g. if the tagged route moved from index 2 to 0, 0 is
        // returned and the page is kept, and if it is gone, -1 becomes POSITION_NONE.
        int index = CollectionsKt.indexOf(items, ((View) object).getTag());

        return (index != -1) ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");

        // Inflated without attaching, because the root is added to the container by hand below.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.holder_route_info_item, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate(\u2026info_item, parent, false)");
        HolderRouteInfoItemBinding binding = (HolderRouteInfoItemBinding) inflate;
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setRouteViewModel(items.get(position));
        binding.setRouteOption(scene);
        container.addView(binding.getRoot());
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        // The tag ties the page back to its item for getItemPosition.
        root.setTag(items.get(position));
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");

        // The key is the root from instantiateItem; the cast expects the layout root to be a
        // ViewGroup.
        container.removeView((ViewGroup) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes half the pager width, e.g. two 540-px pages side by side on a 1080-px
        // pager.
        return 0.5f;
    }
}
