/*
 * An activity entry point whose onCreate only delegates, so everything it does comes from
 * BaseAppToAppProcessActivity.
 */
package com.skplanet.fido.uaf.tidclient.scenes;

import android.os.Bundle;

public class RpInternalActivity extends BaseAppToAppProcessActivity {

    private static final String logTag = RpInternalActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
