// Stand-in for the ad/attribution SDK's start-up (see AdBrixRm).
package com.igaworks.v2.core.application;

import android.content.Context;
import android.util.Log;

public final class AbxActivityHelper {
    private AbxActivityHelper() {
    }

    public static void initializeSdk(Context context, String appKey, String secretKey) {
        Log.d("AdBrixRm", "initializeSdk " + appKey);
    }
}
