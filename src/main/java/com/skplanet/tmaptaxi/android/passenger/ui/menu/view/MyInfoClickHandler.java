/*
 * Stateless observer for the view model's app-pay-manage event: each event opens the my-info
 * screen and logs "tap_myinfo" under "/menu". The Unit payload is ignored, and MenuViewFragment
 * registers INSTANCE against its view lifecycle.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MyInfoClickHandler
        extends Lambda
        implements Function1 {
    public static final MyInfoClickHandler INSTANCE;

    @Override
    public Unit invoke(Object value) {
        this.handleClick((Unit) value);
        return Unit.INSTANCE;
    }

    public final void handleClick(Unit it) {
        Navigator.getInstance().goToMyInfo();
        AnalyticsTool.trackEvent("/menu", "tap_myinfo");
    }

    MyInfoClickHandler() {
        super(1);
    }

    static {
        INSTANCE = new MyInfoClickHandler();
    }
}
