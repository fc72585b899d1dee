/*
 * Launches the combo activity with a message and a response code without asking for a result. It
 * registers no callback, so completion is never reported back through this object.
 */
package com.skplanet.fido.uaf.tidclient.operataion;

import android.app.Activity;
import android.content.ActivityNotFoundException;

 public class DirectStartOperation extends AbstractOperation {
    private static final String TAG = DirectStartOperation.class.getSimpleName();

    DirectStartOperation(Activity activity, String message, int responseCode, boolean isDebug) {
        super(activity, 6, message, responseCode, isDebug);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Uses startActivity instead of startActivityForResult, so the request code is ignored;
     * returns false when no activity handles the intent.
     */
    @Override
    public boolean execute(){
        try {
            mActivity.startActivity(mIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
