/*
 * Error consumer for the footer tip rotation in MenuViewFragment: an error from the interval
 * stream is logged as an info message under "menu" with the throwable's text appended. The stream
 * has then ended, so the rotation stops.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;

import io.reactivex.functions.Consumer;

final class FooterRotationErrorHandler<T>
        implements Consumer<Throwable> {
    public static final FooterRotationErrorHandler INSTANCE;

    @Override
    public final void accept(Throwable t) {
        FirebasePassengerLogger logger = FirebasePassengerLogger.instance;
        StringBuilder message = new StringBuilder();
        message.append("footer rotation : ");
        message.append(t);
        logger.logInfo("menu", message.toString());
    }

    static {
        INSTANCE = new FooterRotationErrorHandler();
    }
}
