/*
 * Immutable value holding a passenger's chosen rating code, request codes and use-default flag,
 * with equality and hashing over all three fields.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PassengerRequestModel {
    /**
     * May be null, as when the source data had no rating.
     */
    private final String ratingCode;
    /**
     * Must not be null. The list is stored as given, so later changes to it show in this model and
     * in its hash.
     */
    private final List<String> requestCodes;
    private final boolean useDefault;

    public PassengerRequestModel(String ratingCode, List<String> requestCodes, boolean useDefault) {
        Intrinsics.checkParameterIsNotNull(requestCodes, "requestCodes");
        this.ratingCode = ratingCode;
        this.requestCodes = requestCodes;
        this.useDefault = useDefault;
    }

    public final String getRatingCode() {
        return this.ratingCode;
    }

    public final List<String> getRequestCodes() {
        return this.requestCodes;
    }

    public final boolean isUseDefault() {
        return this.useDefault;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PassengerRequestModel) {
                PassengerRequestModel passengerRequestModel = (PassengerRequestModel) obj;
                // Lists compare element by element in order, so the same codes in a different
                // order are not equal.
                if (Intrinsics.areEqual(this.ratingCode, passengerRequestModel.ratingCode) && Intrinsics.areEqual(this.requestCodes, passengerRequestModel.requestCodes) && this.useDefault == passengerRequestModel.useDefault) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String ratingCode = this.ratingCode;
        int hashCode = (ratingCode != null ? ratingCode.hashCode() : 0) * 31;
        List<String> requestCodes = this.requestCodes;
        int hashCode2 = (hashCode + (requestCodes != null ? requestCodes.hashCode() : 0)) * 31;
        boolean useDefault = this.useDefault;
        // Example: a null rating code, an empty list (hash 1) and useDefault true give (0*31 +
        // 1)*31 + 1 = 32.
        return hashCode2 + (useDefault ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PassengerRequestModel(ratingCode=" + this.ratingCode + ", requestCodes=" + this.requestCodes + ", isDefault=" + this.useDefault + ")";
    }
}
