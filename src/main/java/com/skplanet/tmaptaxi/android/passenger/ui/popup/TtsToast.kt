package com.skplanet.tmaptaxi.android.passenger.ui.popup

import android.widget.Toast
import androidx.annotation.StringRes
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository
import com.skt.tts.commonlib.app.BaseApplication

/**
 * The app's toasts, shown from the application context. The ...IfEnabled and debug forms show only
 * while the developer toast setting is on.
 */
class TtsToast {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun showResId(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
            val context = BaseApplication.getInstance() ?: return
            Toast.makeText(context, resId, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showText(text: String?, duration: Int = Toast.LENGTH_SHORT) {
            val context = BaseApplication.getInstance() ?: return
            if (!text.isNullOrEmpty()) {
                Toast.makeText(context, text, duration).show()
            }
        }

        @JvmStatic
        fun show(@StringRes resId: Int) = showResId(resId)

        @JvmStatic
        fun show(text: String?) = showText(text)

        @JvmStatic
        fun showIfEnabled(text: String?) {
            if (StatusRepository.isDevToastEnabled()) {
                showText(text)
            }
        }

        @JvmStatic
        fun showDebug(text: String?) = showIfEnabled(text)
    }
}
