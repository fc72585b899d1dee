package tid.sktelecom.ssolib.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Result of an ApiConnection call, delivered on the main thread: 2001 is the server's answer, 2002 a failed or
 * malformed exchange, 2003 a certificate failure.
 */
public abstract class ApiCallback {

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001) {
                onSuccess((String) msg.obj);
            } else {
                onFail(msg.what, (String) msg.obj);
            }
        }
    };

    public abstract void onSuccess(String result);

    public abstract void onFail(int what, String message);
}
