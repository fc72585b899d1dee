/*
 * Interface through which the authenticator-side code reaches its host. It supplies the Android
 * context and activity, the caller, app and key ID strings, and a way to start intents and show
 * notifications. It also takes back result codes, response bytes, a Signature and a session
 * result, and it receives the call that finishes the operation.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorSession;

import java.security.Signature;

public interface AsmCallback {

    Context getContext();

    Activity getActivity();

    void startActivity(Intent intent);

    String getCallerId();

    String getAppId();

    String getKeyId();

    void setResultCode(boolean validation, int resultCode);

    void setResponseData(byte[] assertion);

    void setSignature(Signature signature);

    void initSignature(Signature signature, AuthenticatorSession.SessionResult options);

    void finishOperation(AuthenticatorSession.SessionResult result, boolean validation);

    void showNotification(int displayedTextGroup, int id, CharSequence contentText);
}
