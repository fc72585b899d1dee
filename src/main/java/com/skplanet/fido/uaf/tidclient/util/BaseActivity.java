package com.skplanet.fido.uaf.tidclient.util;

import android.app.Activity;

/**
 * Base of the FIDO client's screens.
 */
public class BaseActivity extends Activity {
}
