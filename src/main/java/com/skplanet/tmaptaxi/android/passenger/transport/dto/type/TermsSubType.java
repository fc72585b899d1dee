/*
 * Seven kinds of terms, one constant each, with no fields or behavior.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.type;

public enum TermsSubType {
    PAYMENT, BIZ_TAXI, NORMAL,EVENT_DISCOUNT, OPEN_SOURCE, TPHONE, MODIFIED;
}
