/*
 * A zero-argument function whose shared INSTANCE builds a new DeveloperMode menu item on each
 * invoke. MenuViewModel passes INSTANCE to LazyKt.lazy, so one item is created on first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuViewModel$developerMenu$2 extends Lambda implements Function0 {
    public static final MenuViewModel$developerMenu$2 INSTANCE = new MenuViewModel$developerMenu$2();

    MenuViewModel$developerMenu$2() {
        super(0);
    }

    @Override
    public final MenuItemModel.DeveloperMode invoke() {
        return new MenuItemModel.DeveloperMode();
    }
}
