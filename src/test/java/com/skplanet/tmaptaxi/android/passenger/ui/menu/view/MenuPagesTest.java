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
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.MenuItemModel;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityMyInfoBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentBizTaxiRegisterBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.HolderBizRegisterTermBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.BizTaxiActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.view.HomeActivity;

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
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1d7e5b8a64");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeDrawerShowsTheMenuWhoseTipRotatesAndWhoseItemOpensItsScreen() throws Exception {
        TestScheduler clock = new TestScheduler(); // the tip's 5 s ticker
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signIn("01077770001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.menu_fragment).getParent();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(R.id.menu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = home.findViewById(R.id.menu_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.menu_default_value_2), ((TextView) home.findViewById(R.id.footer_text)).getText().toString());
        while (shadowOf(home).getNextStartedActivity() != null) ; // what home opened on its own
        list.findViewHolderForAdapterPosition(5).itemView.performClick(); // settings
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void myInfoShowsTheAccountAndOffersBusinessRegistration() throws Exception {
        signIn("01077770002");
        MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ActivityMyInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.phoneNumberText.getText().toString().replaceAll("\\D", "").equals("01077770002"));
        assertFalse(binding.logoutButton.isShown() || binding.ssoLoginButton.isShown() || binding.syrupPaySettingButton.isShown()); // hidden menu
        press(binding.bizRegisterButton);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BizTaxiActivity.ViewType.REGISTER, next.getSerializableExtra("key_of_view_type"));
    }

    @Test
    public void businessRegistrationFromMyInfoShowsOnReturn() throws Exception {
        signIn("01077770003");
        server.state.addCompany("4321", "Example Corp", "2580"); // the operator registered the company
        ActivityController<MyInfoActivity> myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup();
        ActivityMyInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) myInfo.get().findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.phoneNumberText.length() > 0);
        press(binding.bizRegisterButton);
        myInfo.pause().stop();
        BizTaxiActivity biz = Robolectric.buildActivity(BizTaxiActivity.class, shadowOf(myInfo.get()).getNextStartedActivity()).setup().get();
        FragmentBizTaxiRegisterBinding register = DataBindingUtil.getBinding(
                biz.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        waitFor(() -> register.termsList.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < register.termsList.getChildCount(); i++) {
            DataBindingUtil.<HolderBizRegisterTermBinding>getBinding(register.termsList.getChildAt(i)).agreementCheckBox.performClick();
        }
        register.employeeNumber.setText("E-2002");
        register.registerCode.setText("4321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        register.submitButton.performClick();
        waitFor(() -> server.state.accountsByMdn.get("01077770003").bizTaxi != null);
        myInfo.start().resume(); // back on my info, which asks for the account again
        waitFor(() -> binding.bizRegisterButton.getVisibility() == View.GONE);
    }

    @Test
    public void businessPassengersMenuGainsTheBusinessItemWhichOpensTheirInfo() throws Exception {
        signIn("01077770004");
        server.state.accountsByMdn.get("01077770004").bizTaxi = server.json.createObjectNode().put("id", "77")
                .put("companyId", 9001).put("companyName", "Example Corp").put("employeeNumber", "E-3003").put("status", "NORMAL");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MenuViewFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.menu_list);
        waitFor(() -> list.getAdapter().getItemCount() == 8); // the user info came back: business taxi after app pay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BizTaxiActivity.ViewType.INFORMATION, next.getSerializableExtra("key_of_view_type"));
        assertEquals("E-3003", next.getStringExtra("key_of_employee_number"));
    }

    @Test
    public void noticeAndTermsShowTheirWebPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.terms_info).performClick();
        assertTrue(loadedUrl(shadowOf(settings).getNextStartedActivity()).startsWith(WEB + "terms/"));
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.Notice());
        assertTrue(loadedUrl(shadowOf(settings).getNextStartedActivity()).startsWith(WEB + "notice/?mccmnc="));
    }

    @Test
    public void faqEventAndRideHistoryLoadTheirUrlsInTheWebView() {
        HelpDeskActivity helpDesk = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
        RecyclerView rows = helpDesk.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "customer/faq"));
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.Event());
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "event/"));
        MenuItemSelectionHandler.INSTANCE.handleClick(new MenuItemModel.RidingHistory());
        assertTrue(loadedUrl(shadowOf(helpDesk).getNextStartedActivity()).startsWith(WEB + "riding-histories"));
    }

    private static final String WEB = ReleaseManager.getInstance().getWebUrl();

    /** Starts the web screen that the intent names and gives the URL that its WebView loaded. */
    @SuppressWarnings("unchecked")
    private static String loadedUrl(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(screen, intent).setup().get();
            return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The frames that a device draws move the drawer (its slide goes on in computeScroll). */
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
