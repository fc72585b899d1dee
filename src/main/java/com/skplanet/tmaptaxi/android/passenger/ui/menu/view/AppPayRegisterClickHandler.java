/*
 * Stateless observer for the view model's app-pay-register event: each event opens the payment
 * registration wizard with argument 1 and logs "tap_apppayregister" under "/menu". The Unit
 * payload carries no data and is ignored.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.analytics.AnalyticsTool;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppPayRegisterClickHandler
        extends Lambda
        implements Function1 {
    public static final AppPayRegisterClickHandler INSTANCE;

    @Override
    public Unit invoke(Object value) {
        this.handleClick((Unit) value);
        return Unit.INSTANCE;
    }

    public final void handleClick(Unit it) {
        Navigator.getInstance().goToPaymentRegisterWizard(1);
        AnalyticsTool
                .trackEvent("/menu", "tap_apppayregister");
    }

    AppPayRegisterClickHandler() {
        super(1);
    }

    static {
        // A single shared instance is enough because the handler keeps no state.
        INSTANCE = new AppPayRegisterClickHandler();
    }
}
