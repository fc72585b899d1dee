/*
 * Reads and writes strings in a private SharedPreferences file named tid_sso_pref.
 */
package tid.sktelecom.ssolib.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class PrefStore {

    private final SharedPreferences prefs;

    public PrefStore(Context context) {
        prefs = context.getSharedPreferences("tid_sso_pref", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() saves asynchronously: a following getString sees the value, but the disk write
        // may still be pending.
        prefs.edit().putString(key, value).apply();
    }
}
