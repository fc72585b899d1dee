/*
 * Immutable value holding a terms id plus terms, push and SMS agreement flags, built by
 * EventMapper. Only the three flags have getters. The terms id still takes part in equality,
 * hashing and toString.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EventAgreementModel {
    private final String termsId;

    private final boolean termsAgree;

    private final boolean pushAgree;

    private final boolean smsAgree;

    public EventAgreementModel(@NotNull String termsId, boolean termsAgree, boolean pushAgree, boolean smsAgree) {
        this.termsId = termsId;
        this.termsAgree = termsAgree;
        this.pushAgree = pushAgree;
        this.smsAgree = smsAgree;
    }

    public final boolean getTermsAgree() {
        return termsAgree;
    }

    public final boolean getPushAgree() {
        return pushAgree;
    }

    public final boolean getSmsAgree() {
        return smsAgree;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EventAgreementModel) {
                EventAgreementModel agreementModel = (EventAgreementModel) o;
                // Equal only when the terms id matches (compared null-safely) and all three flags
                // match.
                if (Intrinsics.areEqual(termsId, agreementModel.termsId)
                        && termsAgree == agreementModel.termsAgree
                        && pushAgree == agreementModel.pushAgree
                        && smsAgree == agreementModel.smsAgree) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 after multiplying by 31. For example, a null termsId with all
        // flags true gives ((0*31+1)*31+1)*31+1 = 993.
        int result = termsId != null ? termsId.hashCode() : 0;
        result = result * 31 + (termsAgree ? 1 : 0);
        result = result * 31 + (pushAgree ? 1 : 0);
        result = result * 31 + (smsAgree ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels shorten the flag names to terms, push and sms.
        return "EventAgreementModel(termsId=" + termsId + ", terms=" + termsAgree
                + ", push=" + pushAgree + ", sms=" + smsAgree + ")";
    }
}
