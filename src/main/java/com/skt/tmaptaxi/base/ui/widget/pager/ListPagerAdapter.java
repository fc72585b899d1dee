/*
 * Builds ViewPager pages from a list of items. For each position, `instantiateItem` asks the
 * subclass's `inflateItem` to build a view for that item, adds the view to the container and
 * returns the view itself as the page key. `isViewFromObject` and `destroyItem` rely on that key
 * being the view. The page count always follows the size of the list held at that moment.
 */
package com.skt.tmaptaxi.base.ui.widget.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * ListPagerAdapter
 * <p>
 * - 페이지를 인스턴스화하는데 필요한 기반 구현을 제공.
 *
 * @param <T> The type of elements.
 */
public abstract class ListPagerAdapter<T> extends PagerAdapter {
    /**
     * Read on every `getCount` and `instantiateItem` call, so a list set through `setItems`
     * decides both the page count and which item each position gets.
     */
    private List<? extends T> items;
    private final int layoutId;

    public final List<T> getItems() {
        return (List<T>) items;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final void setItems(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.items = list;
    }

    public ListPagerAdapter(List<? extends T> items, int layoutId) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");

        // The inflater comes from the container's context, so item views inflate with the pager's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(container.context)");
        // Throws if `position` is not below the current list size, so the list must not shrink
        // without the pager being told.
        View view = inflateItem(inflater, container, items.get(position), position);
        container.addView(view);
        
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
    
        // The cast holds because `instantiateItem` returns the inflated view as the page key.
        container.removeView(((View) object));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(object, "object");

        // A view belongs to a page only when it is the very key object `instantiateItem` returned.
        return Intrinsics.areEqual(view, object);
    }

    protected abstract View inflateItem(LayoutInflater inflater, ViewGroup parent, T item, int index);


}
