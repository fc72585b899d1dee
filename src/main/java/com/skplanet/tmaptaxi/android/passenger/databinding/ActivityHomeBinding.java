/*
 * Holds the views of a drawer-based home layout as public final fields, so callers reach them
 * without lookups; binding behaviour is left to the subclass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    // views
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final android.widget.FrameLayout fragmentView;
    public final android.widget.ImageButton menu;
    public final androidx.fragment.app.FragmentContainerView menuFragment;

    /**
     * The subclass passes in the four views from its mapped array, and they are stored unchanged.
     */
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount, androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.FrameLayout fragmentView, android.widget.ImageButton menu, androidx.fragment.app.FragmentContainerView menuFragment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.fragmentView = fragmentView;
        this.menu = menu;
        this.menuFragment = menuFragment;
    }
}
