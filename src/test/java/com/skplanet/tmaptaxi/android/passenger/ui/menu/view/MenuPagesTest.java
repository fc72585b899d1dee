/*
 * Drives the passenger app's side menu and the screens it opens under Robolectric, using the
 * inherited server, signIn, waitFor and press helpers. Most tests set up accounts or companies in
 * server.state and sign in. They then build a screen with Robolectric and read it through view ids
 * or data-binding classes. Navigation is checked on the intents queued in the screen's shadow;
 * where the next screen matters, that activity is built from the recorded intent. Time only moves
 * by hand: the main looper is idled, the shadow system clock is advanced, and in the drawer test a
 * TestScheduler replaces RxJava's computation scheduler.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMyInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizGroupInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The menu in home's drawer and the pages it leads to, against the backend stand-in. */
public class MenuPagesTest extends BackendTestBase {

    @Before
    public void asOnADevice() {
        // Runs before every test, so permission checks in the screens under test find these four
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Signs in, opens home's drawer with the menu button and waits for its seven items. It then
     * checks the rotating tip, presses settings, and expects the drawer closed once frames run
     * again.
     */
    @Test
    public void homeDrawerShowsTheMenuWhoseTipRotatesAndWhoseItemOpensItsScreen() throws Exception {
        TestScheduler clock = new TestScheduler(); // the tip's 5 s ticker
        // Every computation-scheduler timer now runs on this TestScheduler, so the ticker moves
        // only when clock.advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signIn("01077770001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer is found as the parent of the container that holds the menu fragment.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.menu_fragment).getParent();
        // Moves the shadow clock a second before the first click, the same step MenuScreensTest
        // takes to get past a screen's double-tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(R.id.menu).performClick();
        // The drawer's open animation advances only as frames are simulated, so isDrawerOpen would
        // still be false without this.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = home.findViewById(R.id.menu_list);
        // Seven items is the list for a signed-in passenger who is neither a business passenger
        // nor in developer mode.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Ten seconds is two ticks of the five-second ticker; after them the footer is expected to
        // show menu_default_value_2.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // Runs the UI work the ticks posted to the main looper, so the footer text is updated
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.menu_default_value_2), ((TextView) home.findViewById(R.id.footer_text)).getText().toString());
        while (shadowOf(home).getNextStartedActivity() != null) ; // what home opened on its own
        // Position 5 is settings in the order history, coupon, event, notice, app-pay register,
        // settings, customer centre. Because the queue was drained just above, the next read
        // returns this click's intent.
        list.findViewHolderForAdapterPosition(5).itemView.performClick(); // settings
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Frames run again; clicking an item is expected to have started closing the drawer.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Not a business passenger: the business taxi guide, which names the companies and opens its page, and the registration. */
    @Test
    public void myInfoShowsTheAccountAndOffersBusinessRegistration() throws Exception {
        // Added before sign-in, so the common information that sign-in fetches already names this
        // company.
        server.state.addCompany("4321", "Example Corp", "2580");
        signIn("01077770002");
        waitFor(() -> AppParameterPreference.getBizTaxiGuide() != null); // the common information that sign-in asks for
        MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The binding is taken from the first child of the content view, the root that the
        // screen's layout inflated.
        ActivityMyInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Only digits are compared, so separators in the shown number don't affect the check.
        waitFor(() -> binding.phoneNumberText.getText().toString().replaceAll("\\D", "").equals("01077770002"));
        ProgramStartTest.show(screen, "my-info");
        // isShown is false when the view or any ancestor is not visible, so all three controls
        // must be hidden for this to pass.
        assertFalse(binding.logoutButton.isShown() || binding.ssoLoginButton.isShown() || binding.syrupPaySettingButton.isShown()); // hidden menu
        // The expected text is the format string filled with the single company name added above.
        assertEquals(screen.getString(R.string.contract_companies_can_use, "Example Corp"), binding.contractCompaniesText.getText().toString());
        press(binding.contractCompaniesText);
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        // The guide is a VIEW intent on the web base URL plus biztaxi/guide, opened outside the
        // app's own web screen.
        assertEquals(WEB + "biztaxi/guide", guide.getDataString());
        press(binding.bizRegisterButton);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BizTaxiActivity.ViewType.REGISTER, next.getSerializableExtra("key_of_view_type"));
    }

    /**
     * Registers as a business passenger from my info and checks that, on returning to it, the
     * register button is gone.
     */
    @Test
    public void businessRegistrationFromMyInfoShowsOnReturn() throws Exception {
        signIn("01077770003");
        // Added after sign-in this time, so it shows that registration looks the company up when
        // the form is sent.
        server.state.addCompany("4321", "Example Corp", "2580"); // the operator registered the company
        ActivityController<MyInfoActivity> myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup();
        ActivityMyInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) myInfo.get().findViewById(android.R.id.content)).getChildAt(0));
        // A non-empty phone number shows the account has loaded before the register button is
        // pressed.
        waitFor(() -> binding.phoneNumberText.length() > 0);
        press(binding.bizRegisterButton);
        // Pausing and stopping here lets start().resume() below go through the return-to-screen
        // lifecycle.
        myInfo.pause().stop();
        // Built from the intent that my info started, so the REGISTER view type extra reaches the
        // activity.
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, shadowOf(myInfo.get()).getNextStartedActivity()).setup().get();
        FragmentBizTaxiRegisterBinding register = DataBindingUtil.getBinding(
                biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        waitFor(() -> register.termsList.getAdapter().getItemCount() > 0);
        // Lets main-looper work due within 100 ms run before the term rows are read through
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgramStartTest.show(biz, "biz_taxi_register"); // the fields' hints
        // getChildCount counts only rows attached to the RecyclerView, so every term is ticked
        // only if all of them fit on screen.
        for (int i = 0; i < register.termsList.getChildCount(); i++) {
            press(DataBindingUtil.<HolderBizRegisterTermBinding>getBinding(register.termsList.getChildAt(i)).agreementCheckBox);
        }
        // The field whose hint is the authorisation-number hint gets the company code 4321 given
        // to addCompany. The other field gets the employee number E-2002.
        for (EditText field : new EditText[]{register.employeeNumber, register.registerCode}) { // each as its hint asks
            field.setText(biz.getString(R.string.biz_auth_number_hint).equals(field.getHint().toString()) ? "4321" : "E-2002");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(register.submitButton);
        // Waits until the server's account holds a bizTaxi record, which shows the submission
        // reached the server.
        waitFor(() -> server.state.accountsByMdn.get("01077770003").bizTaxi != null);
        myInfo.start().resume(); // back on my info, which asks for the account again
        // The register button is expected to become GONE once the refreshed account carries the
        // bizTaxi record.
        waitFor(() -> binding.bizRegisterButton.getVisibility() == View.GONE);
    }

    /** The passenger signs in and presses the menu's business item once the user info has come back: the screen it opens. */
    private static Intent businessItemPressed(String phone) throws Exception {
        signIn(phone);
        waitFor(() -> AppParameterPreference.getBizTaxiCompanyName() != null); // the common information that sign-in asks for
        // A bare FragmentActivity hosts the menu fragment, as MenuScreensTest.menu does, so no
        // home screen is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its menu_list exists for the lookup on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MenuViewFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.menu_list);
        // Eight items: history 0, coupon 1, event 2, notice 3, app pay 4, business taxi 5,
        // settings 6, customer centre 7.
        waitFor(() -> list.getAdapter().getItemCount() == 8); // the user info came back: business taxi after app pay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 5 is the business taxi item in the eight-item order above.
        press(list.findViewHolderForAdapterPosition(5).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the press started nothing; callers use the result without checking.
        return shadowOf(host).getNextStartedActivity();
    }

    /** A passenger registered with a company: the menu's business item opens the info, headed by the company, with its groups. */
    @Test
    public void businessPassengersMenuGainsTheBusinessItemWhichOpensTheirInfo() throws Exception {
        // The two group names after the company code, name and third argument become the company's
        // groups, in that order.
        long company = server.state.addCompany("4321", "Example Corp", "2580", "Sales", "Field staff").get("companyId").asLong();
        // The bizTaxi record is set on the server account before signIn, so the user info returned
        // at sign-in already marks a business passenger.
        server.state.signUp("01077770004").bizTaxi = server.json.createObjectNode().put("id", "77") // registered before this sign-in
                .put("companyId", company).put("companyName", "Example Corp").put("employeeNumber", "E-3003").put("status", "NORMAL");
        Intent next = businessItemPressed("01077770004");
        assertEquals(BizTaxiActivity.ViewType.INFORMATION, next.getSerializableExtra("key_of_view_type"));
        // The employee number passed on is the one stored on the server account.
        assertEquals("E-3003", next.getStringExtra("key_of_employee_number"));
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, next).setup().get();
        FragmentBizTaxiInfoBinding info = DataBindingUtil.getBinding(biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        // Two groups were added, Sales and Field staff, so child 1 is Field staff.
        waitFor(() -> info.publicCorpCardGroup.getChildCount() == 2);
        ProgramStartTest.show(biz, "biz-info-company");
        assertTrue(info.sectionTitleText.isShown());
        assertEquals("Example Corp", info.sectionTitleText.getText().toString());
        assertEquals("Field staff", DataBindingUtil.<HolderBizGroupInfoBinding>getBinding(info.publicCorpCardGroup.getChildAt(1)).nameText.getText().toString());
    }

    /** A group whose policy sets no day limit: the business info shows the group, its policy naming no days. */
    @Test
    public void businessGroupWithoutADayLimitShowsItsPolicy() throws Exception {
        // A single group, so the info screen is expected to hold one child.
        ObjectNode company = server.state.addCompany("4322", "Night Corp", "2581", "Night shift");
        ((ObjectNode) company.get("groups").get(0)).putNull("availableLimitType"); // the operator set no day limit
        server.state.signUp("01077770005").bizTaxi = server.json.createObjectNode().put("id", "78") // registered before this sign-in
                .put("companyId", company.get("companyId").asLong()).put("companyName", "Night Corp").put("employeeNumber", "E-3004").put("status", "NORMAL");
        // The intent that the business item started is handed straight to the activity, carrying
        // its view type and employee number.
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, businessItemPressed("01077770005")).setup().get();
        FragmentBizTaxiInfoBinding info = DataBindingUtil.getBinding(biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        waitFor(() -> info.publicCorpCardGroup.getChildCount() == 1);
        HolderBizGroupInfoBinding group = DataBindingUtil.getBinding(info.publicCorpCardGroup.getChildAt(0));
        assertEquals("Night shift", group.nameText.getText().toString());
        // With availableLimitType null, the description is expected to be the plain able_to_use
        // text.
        assertEquals(biz.getString(R.string.able_to_use), group.descriptionText.getText().toString());
    }

    /**
     * Runs without signing in: the terms row in settings and the notice item each must open a web
     * screen loading its own page.
     */
    @Test
    public void noticeAndTermsShowTheirWebPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.terms_info).performClick();
        assertTrue(loadedUrl(shadowOf(settings).getNextStartedActivity()).startsWith(WEB + "terms/"));
        // The next intent is read from settings' shadow, so this check expects the handler to
        // start the notice page from that screen.
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.Notice());
        assertTrue(loadedUrl(shadowOf(settings).getNextStartedActivity()).startsWith(WEB + "notice/?mccmnc="));
    }

    @Test
    public void faqEventAndRideHistoryLoadTheirUrlsInTheWebView() {
        HelpDeskActivity helpDesk = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
        RecyclerView rows = helpDesk.findViewById(R.id.recycler_view);
        // Row 0 is the FAQ, the first of the help desk's two rows.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "customer/faq"));
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.Event());
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "event/"));
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.RidingHistory());
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "riding-histories"));
    }

    /**
     * The base web URL from the ReleaseManager singleton, read once when the class loads; every
     * URL check here uses it as a prefix.
     */
    private static final String WEB = ReleaseManager.getInstance().getWebUrl();

    /** Starts the web screen that the intent names and gives the URL that its WebView loaded. */
    @SuppressWarnings("unchecked")
    private static String loadedUrl(Intent intent) {
        try {
            // The class named in the intent is loaded so that its activity can be built with that
            // same intent and its extras.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(screen, intent).setup().get();
            // setup() runs the activity through create, start and resume, so whatever URL the
            // screen loads there is recorded by the shadow WebView.
            return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        } catch (ClassNotFoundException e) {
            // Wrapped as an AssertionError, so a missing class fails the test without the helper
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The frames that a device draws move the drawer (its slide goes on in computeScroll). */
    public static void slide(DrawerLayout drawer) {
        // Thirty frames of 20 ms give the drawer 600 ms of looper time to finish opening or
        // closing.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each call advances the drawer's settle by one step, as a drawn frame would.
            drawer.computeScroll();
        }
    }
}
