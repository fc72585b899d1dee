/*
 * A zero-argument function whose shared INSTANCE builds a new BizTaxi menu item on each invoke.
 * MenuViewModel passes INSTANCE to LazyKt.lazy, so the item is built once, on first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel;

import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MenuViewModel$bizTaxiMenu$2 extends Lambda implements Function0 {
    public static final MenuViewModel$bizTaxiMenu$2 INSTANCE = new MenuViewModel$bizTaxiMenu$2();

    MenuViewModel$bizTaxiMenu$2() {
        super(0);
    }

    @Override
    public final MenuItemModel.BizTaxi invoke() {
        return new MenuItemModel.BizTaxi();
    }
}
