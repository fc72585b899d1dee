/*
 * Stand-in for the card OCR SDK (native recognition engine and its cloud licence), which can't be
 * had: only the members that the card recognizer calls. There is no engine here, so every engine
 * call answers with an error code, and the licence check always refuses.
 */
package com.selvasai;

import android.content.Context;

public class LicenseChecker {
    /** The code for a licence file that does not verify. */
    public static final int LICENSE_INVALID = 2;

    /** Always refuses: no licence verifies against this stand-in. */
    public static int checkLicense(Context context, String licensePath) {
        return LICENSE_INVALID;
    }

    public static boolean haveCommercialLicense(Context context) {
        return false;
    }
}
