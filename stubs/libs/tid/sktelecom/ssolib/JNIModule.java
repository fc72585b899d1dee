/*
 * Stand-in for the sign-in library's native module, which can't be had: plain Java, so it runs the same on every
 * machine. AuthCheck says whether another app may take part in the token sync (SyncTokenTask).
 */
package tid.sktelecom.ssolib;

import android.content.Context;

import java.util.Arrays;

import tid.sktelecom.ssolib.common.CommonUtil;

public class JNIModule {

    /**
     * 1 when packageName is signed with the same certificate as this app, 0 otherwise.
     */
    public static int AuthCheck(Context context, String packageName) {
        byte[] own = CommonUtil.getSignatureHash(context, context.getPackageName());
        byte[] other = CommonUtil.getSignatureHash(context, packageName);
        return own != null && Arrays.equals(own, other) ? 1 : 0;
    }
}
