/*
 * A dialog whose whole content is an indeterminate spinner on a transparent window.
 */
package tid.sktelecom.ssolib.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Blocking spinner shown while a server call runs.
 */
public class LoadingPopup extends Dialog {

    public LoadingPopup(Context context) {
        super(context);
        // Back presses and outside touches don't close it, so the code that shows it must dismiss
        // it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
