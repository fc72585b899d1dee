/*
 * Supplies a new empty mutable list on each invoke; TermsModel hands the shared INSTANCE to a lazy
 * holder, so its group term list is built on first access.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.model;

import com.skplanet.tmaptaxi.android.passenger.ui.framework.domainmodel.TermsListItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class TermsModel$groupTermList$2 extends Lambda implements Function0 {
    public static final TermsModel$groupTermList$2 INSTANCE = new TermsModel$groupTermList$2();

    TermsModel$groupTermList$2() {
        super(0);
    }

    @Override
    public final List<TermsListItem> invoke() {
        return new ArrayList();
    }
}
