package com.skplanet.tmaptaxi.android.passenger.ui.taxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.renvadex.payment.PaymentJobsTest;
import com.renvadex.payment.skpay.auth.Authenticator;
import com.renvadex.payment.skpay.auth.ui.AuthActivity;
import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusBranchesTest;
import com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine;
import com.skplanet.tmaptaxi.android.passenger.business.login.ILoginCallback;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginDto;
import com.skplanet.tmaptaxi.android.passenger.business.login.tlogin.TLoginManager;
import com.skplanet.tmaptaxi.android.passenger.business.payment.PaymentParameter;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.common.CoordinateData;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.FindLocationQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.taxi.CallRequestForm;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.PaymentServer;
import backend.SignInServer;
import tid.sktelecom.ssolib.SSOInterfaceTest;
import tid.sktelecom.ssolib.http.SSOWebView;

/** A call made through the app against the backend stand-in, as the taxi jobs' tests begin. */
abstract class TaxiRideTestBase extends BackendTestBase {
    final PaymentServer payment = new PaymentServer();

    @Before
    public void asOnADevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CallStatusMachine.getRequestInstance().clearCall(); // the engine is one per JVM: the last test's call goes
        devicePosition(37.5665, 126.9780); // the passenger stands at Seoul City Hall
    }

    /** A call made through the app, given a driver by the dispatch stand-in, then set to status and synced. */
    static Backend.Call call(String mdn, String status, boolean silentDriver) throws InterruptedException {
        return call(new CallRequestForm(), mdn, status, silentDriver);
    }

    static Backend.Call call(CallRequestForm form, String mdn, String status, boolean silentDriver) throws InterruptedException {
        server.state.stepMillis = 600000;
        signIn(mdn);
        form.setStartCoordinate(new CoordinateData(37.5665, 126.9780));
        form.setEndCoordinate(new CoordinateData(37.4979, 127.0276));
        form.setStartLocation(send(Restful.getCommonServiceApi().findLocation(FindLocationQueryParam.getParam(37.5665, 126.9780))).getData());
        form.setEndLocation(send(Restful.getCommonServiceApi().findLocation(FindLocationQueryParam.getParam(37.4979, 127.0276))).getData());
        CallStatusMachine.getRequestInstance().callTaxi(form, null, null);
        waitFor(() -> "REQUEST".equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()));
        Backend.Call call = server.state.calls.values().iterator().next();
        synchronized (server.state) {
            call.driver = Backend.object().put("driverId", 500001).put("driverName", "Kim").put("driverMdn", "05051000001")
                    .put("modelName", "K5").put("hearingImpaired", silentDriver);
            call.status = status;
        }
        CallStatusMachine.getRequestInstance().requestSync();
        waitFor(() -> status.equals(CallStatusMachine.getInstance().getCallInfo().getCallFlow()));
        waitFor(() -> server.channel.isSignedIn(call.passenger)); // the sign-in starts a sync by the call's id
        CallStatusBranchesTest.settle();
        return call;
    }

    /** The driver 1 km off, as the dispatch tells it: the status, then the position. */
    static void driverOneKilometreOff(Backend.Call call) {
        synchronized (server.state) {
            call.driverLat = 37.5745;
            call.driverLon = 126.9860;
            server.channel.setStatus(call, "ACCEPT", "onallocstatus");
        }
        server.channel.push(call.passenger, Backend.object().put("cmd", "ongpsinfo").put("driverid", "500001")
                .put("lat", 37.5745).put("lon", 126.9860));
    }

    /** The dispatch ends the call with status and pushes it; the app syncs the call, as on a push. */
    static void end(Backend.Call call, String status) {
        synchronized (server.state) {
            server.channel.setStatus(call, status, "onallocstatus");
        }
        CallStatusMachine.getRequestInstance().updateThroughFcm("{\"cmd\":\"onallocstatus\",\"callId\":" + call.callId + "}");
    }

    /**
     * App pay as the passenger set it up before: a member of the payment service with cards, the first registered as the
     * app's card; returns the cards' ids.
     */
    List<String> appPayWithCards(String mdn, String... names) throws Exception {
        signIn(mdn);
        keystore.AndroidKeyStoreStandIn.install();
        server.install(payment);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};
        Backend.Account account = server.state.accountsByMdn.get(mdn);
        PaymentServer.Member member = payment.signUp(payment.grantFor(account.passengerId), "111111");
        List<String> cards = new ArrayList<>();
        for (String name : names) {
            cards.add(payment.addCard(member, name, "1234-****-****-567" + cards.size()).get("identifier").asText());
        }
        account.cards.add(server.json.createObjectNode().put("identifier", cards.get(0)).put("name", names[0]).put("appPayMethod", true));
        SignInServer.current.addMember("rider", "pw", "Kim"); // the sign-in account, linked on the library's page
        new TLoginManager(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).requestLogin(new ILoginCallback<TLoginDto>() {
            @Override
            public void onSuccess(int event, TLoginDto data) {
            }

            @Override
            public void onFailure(int event, Throwable e) {
            }
        });
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        SSOWebView page = SSOInterfaceTest.page();
        SSOInterfaceTest.answer(page, SSOInterfaceTest.load(page, "&id=rider&pw=pw"));
        waitFor(() -> "rider".equals(StatusRepository.getTSsoId()));
        StatusRepository.setPaymentCardId(cards.get(0));
        AppParameterPreference.setDefaultPaymentWay(PaymentParameter.PaymentType.APP_PAYMENT);
        AppParameterPreference.setForceShowPinInSyrupPay(false);
        payment.setPaid(true); // the card answers the authorisation
        return cards;
    }

    /** The PIN on the agent's screens, which it starts for the call; then the call's request as the backend got it. */
    static JsonNode enterThePin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(Authenticator.AuthOp.class.getName(), auth.getComponent().getClassName());
        Authenticator.AuthOp op = Robolectric.buildActivity(Authenticator.AuthOp.class, auth).setup().get();
        ShadowActivity.IntentForResult forResult = shadowOf(op).getNextStartedActivityForResult();
        AuthActivity pin = Robolectric.buildActivity(AuthActivity.class, forResult.intent).setup().get();
        PaymentJobsTest.enterPin(pin);
        waitFor(pin::isFinishing);
        shadowOf(op).receiveResult(forResult.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        waitFor(() -> !server.state.calls.isEmpty());
        return server.state.calls.values().iterator().next().request;
    }

    /** The home that home() opened last, to stop it as the system does when a screen opens over it. */
    static ActivityController<HomeActivity> shell;

    static HomeActivity home() throws InterruptedException {
        HomeActivity home = (shell = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        CallStatusBranchesTest.settle(); // home syncs the call as it starts
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skips the screens that home opens on a fresh install (terms, T ID connect)
        }
        return home;
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Saves a screenshot of view's window to target/screens/NAME.png and prints the texts it shows. */
    static void snap(View view, String name) throws Exception {
        ProgramStartTest.show(view.getRootView(), name);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
