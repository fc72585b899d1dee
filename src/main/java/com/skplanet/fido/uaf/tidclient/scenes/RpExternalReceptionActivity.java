/*
 * An activity entry point that adds nothing of its own: onCreate only delegates, so all its
 * behaviour comes from BaseAppToAppProcessActivity.
 */
package com.skplanet.fido.uaf.tidclient.scenes;

import android.os.Bundle;

public class RpExternalReceptionActivity extends BaseAppToAppProcessActivity {

    private static final String logTag = RpExternalReceptionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
