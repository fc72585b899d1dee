/*
 * Checks the request layer's token handling and headers against the test backend. Signed-in calls
 * carry the access token, and a call made with an expired token still succeeds. After a second
 * login, an expired token costs exactly one login call. Headers from NetworkHeaderUtil carry the
 * saved token and passenger id, and the appVersion header matches the installed version name.
 * server.route replaces a backend handler, so a test can count or capture the requests it
 * receives.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.api;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.UserInfoData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static org.junit.Assert.assertEquals;

public class TransactionTest extends BackendTestBase {
    @Test
    public void signedInCallsCarryTheTokenAndAnExpiredOneIsRefreshed() throws Exception {
        signIn("01055550001");
        assertEquals("01055550001", send(Restful.getCommonServiceApi().getUserInfo()).getData().getMdn());

        // After the backend expires the tokens, the following getUserInfo succeeds only if the
        // client obtains a new token.
        server.state.expireTokens();
        ResponseDto<UserInfoData> again = send(Restful.getCommonServiceApi().getUserInfo());

        assertEquals("01055550001", again.getData().getMdn());
    }

    /** A login after an earlier refresh (as after a 403 reset) leaves the refresh's cached token behind; it is refreshed once. */
    @Test
    public void anExpiredTokenOfASecondLoginIsRefreshedOnce() throws Exception {
        signIn("01055550002");
        server.state.expireTokens();
        send(Restful.getCommonServiceApi().getUserInfo()); // refreshed: the refresh caches its token
        // A second account signs in after the first refresh, and its token is expired in turn.
        signIn("01055550003");
        server.state.expireTokens();
        AtomicInteger logins = new AtomicInteger();
        // Counts login calls and answers each with a fresh token for the second account.
        server.route("POST", "api/v1/account/login", r -> {
            logins.incrementAndGet();
            return Backend.object().put("accessToken", server.state.issueToken(server.state.accountsByMdn.get("01055550003")));
        });
        assertEquals("01055550003", send(Restful.getCommonServiceApi().getUserInfo()).getData().getMdn());
        // Exactly one login shows that the token the earlier refresh cached was not reused and
        // that the refresh did not repeat.
        assertEquals(1, logins.get());
    }

    @Test
    public void headersCarryTheSavedTokenAndPassengerId() throws Exception {
        signIn("01055550007");

        Map<String, String> headers = NetworkHeaderUtil.INSTANCE.buildHeaders();

        // Both headers must equal what the backend issued for this account; the passenger id is
        // compared as its decimal string.
        assertEquals(server.state.accountsByMdn.get("01055550007").accessToken, headers.get("accessToken"));
        assertEquals(String.valueOf(server.state.accountsByMdn.get("01055550007").passengerId), headers.get("passengerId"));
    }

    /** Each request tells the server the installed app's version name in its appVersion header. */
    @Test
    public void requestsCarryTheInstalledAppVersion() throws Exception {
        AtomicReference<String> appVersion = new AtomicReference<>();
        server.route("GET", "api/v1/terms", r -> {
            appVersion.set(r.header("appVersion"));
            return Backend.object();
        });

        send(Restful.getCommonServiceApi().getTerms());

        // The expected value is the version name the package manager reports for the app under
        // test.
        String installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals(installed, appVersion.get());
    }
}
