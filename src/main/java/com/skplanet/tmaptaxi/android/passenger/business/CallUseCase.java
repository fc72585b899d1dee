/*
 * Enumerates the two call use cases, each carrying the Android string resource id that
 * getStringResId returns for its label.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import com.skplanet.tmaptaxi.android.passenger.R;

public enum CallUseCase {
    Personal(R.string.personal_use_case),
    Business(R.string.business_use_case),
    ;

    private final int stringResId;

    CallUseCase(int resourceId) {
        stringResId = resourceId;
    }

    public final int getStringResId() {
        return stringResId;
    }
}
