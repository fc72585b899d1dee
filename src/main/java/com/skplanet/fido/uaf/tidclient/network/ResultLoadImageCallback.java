/*
 * One callback for an image load: success flag, status code, bitmap and caller tag.
 */
package com.skplanet.fido.uaf.tidclient.network;

import android.graphics.Bitmap;

public interface ResultLoadImageCallback {
    void onResponse(boolean success, int code, Bitmap bitmap, Object tag);
}
