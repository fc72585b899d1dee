/*
 * Serializes access-token refresh for callers whose token was rejected. The first updateToken call
 * sets the refreshing flag, registers its listener and sends a login with the server-encrypted
 * MDN; calls made while that login is in flight only add their listeners. When the login succeeds
 * or fails, each registered listener is told once, the set is cleared and the flag is reset, in
 * that order. The last token obtained is cached in accessToken and used to answer callers whose
 * token has already been replaced.
 */
package com.skplanet.tmaptaxi.android.passenger.business;

import com.skplanet.tmaptaxi.android.passenger.analytics.firebase.FirebasePassengerLogger;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.LoginForm;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.LoginData;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.transaction.TransactionError;
import com.skt.tts.commonlib.util.StringUtil;

import retrofit2.Call;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenManager {

    private final String TAG = "TokenManager";
    /**
     * Set while a login request is outstanding. Each path that notifies listeners resets it
     * afterwards; while it stays set, new callers only join the listener set.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Listeners waiting for the outstanding refresh. Because it is a set, a listener added twice
     * is called once. Iteration must hold the set's lock, as the notify methods do.
     */
    private final Set<TokenUpdateListener> listeners = Collections.synchronizedSet(new HashSet<TokenUpdateListener>());
    /**
     * Compared in onError with the error code of a 401 response; either value ends the session.
     */
    final int forbiddenCode = 403;
    final int goneCode = 410;

    // 토큰 값은 class 내부에서만 관리해야 함
    private String accessToken = null;

    public static TokenManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        static final TokenManager INSTANCE = new TokenManager();
    }

    private TokenManager() {}

    public interface TokenUpdateListener {
        void onTokenUpdated();

        void onTokenUpdateFailed();
    }

    public synchronized void updateToken(String apiToken, TokenUpdateListener listener) {

        FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] START");

        // A non-null token that differs from the caller's means a refresh has already replaced the
        // token the caller used. The caller is answered at once, with no new login. A token cached
        // before a later login is no longer the saved one and is not taken as such a refresh.
        if(accessToken != null && accessToken.equals(AppParameterPreference.getAccessToken()) && !accessToken.equals(apiToken))
        {
            // Don't Care : already updated
            FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] already updated");
            listener.onTokenUpdated();
        }
        else
        {
            // compareAndSet lets exactly one caller start the login while the flag is clear. The
            // cached token is cleared so the first branch cannot answer anyone until the new token
            // arrives. The listener is registered before the request so the response reaches it.
            if(refreshing.compareAndSet(false,true))
            {
                FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] REQUEST");
                accessToken = null;
                listeners.add(listener);

                String mdnEncryptedByServer = StatusRepository.getMdnEncryptedByServer();

                // Without the encrypted MDN no login is possible: waiting listeners are failed and
                // the flag is cleared so a later call can try again.
                if(StringUtil.isNotEmpty(mdnEncryptedByServer))
                {
                    TransactionListener<ResponseDto<LoginData>> responseTransactionListener = new TransactionListener<ResponseDto<LoginData>>() {

                        @Override
                        public void onSuccess(Call<ResponseDto<LoginData>> call, ResponseDto<LoginData> data, boolean isReload, int statusCode) {

                            FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] REQUEST SUCCESS");
                            super.onSuccess(call, data, isReload, statusCode);

                            // The new token is cached here and saved through StatusRepository
                            // before any listener is told.
                            accessToken = data.getData().getAccessToken();
                            StatusRepository.saveAccessToken(accessToken);

                            notifyUpdateSuccess();

                            refreshing.set(false);
                        }

                        @Override
                        public boolean onError(Call<ResponseDto<LoginData>> call, TransactionError e) {

                            // A 401 whose error code is 403 or 410 ends the session: listeners are
                            // failed, app state is reset, the login screen is opened, and
                            // returning true marks the error as handled. Other errors return false
                            // and leave the listeners and the flag untouched in this method.
                            if(e.getHttpStatusCode() == 401
                                    && (e.getErrorCode() == forbiddenCode || e.getErrorCode() == goneCode)) {

                                notifyUpdateFailure(e.getCause());

                                StatusRepository.resetAppState();

                                Navigator.getInstance().goToLogin();

                                notifyUpdateFailure(e.getCause());
                                refreshing.set(false);

                                return true;
                            }

                            return false;
                        }

                        @Override
                        public void onFailure(Call<ResponseDto<LoginData>> call, Throwable t) {

                            FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] REQUEST FAIL : "+t);

                            super.onFailure(call, t);

                            Transaction.logError(TAG, call, t);

                            notifyUpdateFailure(t);

                            refreshing.set(false);
                        }
                    };

                    LoginForm loginForm = new LoginForm(mdnEncryptedByServer);
                    Transaction.create(Restful.getCommonServiceApi().login(loginForm)).execute(responseTransactionListener);
                }
                else
                {
                    // Error
                    notifyUpdateFailure(null);
                    refreshing.set(false);

                    FirebasePassengerLogger.instance.logNonFatal(
                            new FirebasePassengerLogger.NonFatalParam
                                    .Builder(new NullPointerException("mdnEncryptedByServer is null"))
                                    .setCategory(FirebasePassengerLogger.CategoryType.REST_API)
                                    .putParam("methodName", "updateToken")
                                    .build()
                    );
                }
            }
            else
            {
                FirebasePassengerLogger.instance.logDebug("TokenManager", "[update token] REQUEST : in process");
                // Joins the in-flight refresh; this listener is called when that login completes.
                listeners.add(listener);
            }
        }
    }

    /**
     * Runs under the set's lock. Each listener is called once and the set is emptied, so the next
     * refresh starts with no leftover listeners.
     */
    private void notifyUpdateSuccess() {
        synchronized (listeners) {
            for (TokenUpdateListener l : listeners) {
                l.onTokenUpdated();
            }

            listeners.clear();
        }
    }

    /**
     * Same pattern as notifyUpdateSuccess, but calls onTokenUpdateFailed; the throwable is not
     * passed on to listeners.
     */
    private void notifyUpdateFailure(Throwable t)
    {
        Logger.error(TAG, "====================================UPDATE TOKEN FAIL==================================");

        synchronized (listeners) {
            for (TokenUpdateListener l : listeners) {
                l.onTokenUpdateFailed();
            }

            listeners.clear();
        }

    }
}
