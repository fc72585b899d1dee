/*
 * Stateless observer for the view model's biz-taxi event: each event opens the payment
 * registration wizard with argument 0 and logs "tap_tid" under "/menu". The Unit payload carries
 * nothing and is ignored.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TidClickHandler
        extends Lambda
        implements Function1 {
    public static final TidClickHandler INSTANCE;

    @Override
    public Unit invoke(Object value) {
        this.handleClick((Unit) value);
        return Unit.INSTANCE;
    }

    public final void handleClick(Unit it) {
        // Passes 0, where AppPayRegisterClickHandler passes 1 to the same wizard.
        Navigator.getInstance().goToPaymentRegisterWizard(0);
        AnalyticsTool.trackEvent("/menu", "tap_tid");
    }

    TidClickHandler() {
        super(1);
    }

    static {
        INSTANCE = new TidClickHandler();
    }
}
