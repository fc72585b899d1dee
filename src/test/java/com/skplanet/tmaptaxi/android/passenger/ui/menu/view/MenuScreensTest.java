package com.skplanet.tmaptaxi.android.passenger.ui.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.BackendTestBase;
import com.skplanet.tmaptaxi.android.passenger.ProgramStartTest;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityVersionInformationBinding;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentMenuBinding;
import com.skplanet.tmaptaxi.android.passenger.developer.feature.view.DevMainActivity;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.AppParameterPreference;
import com.skplanet.tmaptaxi.android.passenger.ui.intro.IntroActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.view.TIdConnectActivity;
import com.skt.tts.commonlib.util.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.Backend;

/** Menu items, settings, notification settings, withdrawal and the customer centre against the backend stand-in. */
public class MenuScreensTest extends BackendTestBase {

    /** The side menu, as home's drawer holds it, in a screen of its own. */
    public static FragmentActivity menu() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MenuViewFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void sideMenuListsItsItems() {
        FragmentActivity host = menu();
        // history, coupon, event, notice, app-pay register, settings, customer centre
        assertEquals(7, ((RecyclerView) host.findViewById(R.id.menu_list)).getAdapter().getItemCount());
    }

    /** The header's sign-in prompt, shown while no account is connected, opens the wizard at its sign-in step. */
    @Test
    public void signInPromptOpensTheAccountWizard() {
        FragmentActivity host = menu();
        FragmentMenuBinding binding = DataBindingUtil.getBinding(((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.subActionText.isShown());
        binding.subActionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TIdConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("EXTRA_KEY_CONNECT_PROCESS", -1));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the screen's double-tap guard
        settings.findViewById(R.id.withdrawal).performClick();
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.findViewById(R.id.alarm_setting).isShown()); // with no newer version too
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.alarm_setting).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void masterSwitchTurnsEveryChannelOff() throws Exception {
        signIn("01012120001");
        Backend.Account account = server.state.accountsByMdn.get("01012120001");
        account.agreements.put(4L, true);
        account.notificationSettings.put("PUSH", false);
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // the server's state shown: agreement on, push channel off, SMS channel on
        waitFor(() -> screen.isPushChecked() && !screen.isSmsChecked() && screen.isNightChecked());
        ProgramStartTest.show(screen, "notification-settings");
        assertTrue(screen.findViewById(R.id.push_switch).isShown() && screen.findViewById(R.id.push_switch).getHeight() > 0);
        screen.findViewById(R.id.push_switch).performClick();
        waitFor(() -> !account.agreements.get(4L) && !account.notificationSettings.get("SMS"));
    }

    @Test
    public void withdrawalRemovesTheAccount() throws Exception {
        signIn("01012120002");
        // a passenger with no call (the call state of an earlier test lives on in this test JVM)
        ((com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine)
                com.skplanet.tmaptaxi.android.passenger.business.callstatus.CallStatusMachine.getInstance()).clearCall();
        // the app's background clean-up runs in order on the test's thread, so it ends within the test
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.withdrawal_button).isEnabled()); // not before the tick
        assertTrue(screen.findViewById(R.id.agreement_checkbox).isShown());
        ProgramStartTest.show(screen, "withdrawal");
        screen.findViewById(R.id.agreement_checkbox).performClick();
        screen.findViewById(R.id.withdrawal_button).performClick();
        waitFor(() -> !server.state.accountsByMdn.containsKey("01012120002"));
        Intent[] next = new Intent[1]; // local data cleared, the app starts over at the intro
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(IntroActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void helpDeskListsFaqAndInquiry() throws Exception {
        HelpDeskActivity screen = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
        ProgramStartTest.show(screen, "help-desk");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Ten taps on the version image and the password turn developer mode on; the menu then lists the developer item. */
    @Test
    public void versionScreensDeveloperSwitchOpensTheDeveloperMenu() throws Exception {
        VersionInformationActivity screen = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.current_version)).getText().toString().contains(AppInfo.getAppVersion()));
        assertTrue(screen.findViewById(R.id.newest_version_description).isShown()); // up to date, so it says so
        ProgramStartTest.show(screen, "version");
        View image = control(screen.getWindow().getDecorView(), screen.getString(R.string.app_name));
        for (int i = 0; i < 10; i++) {
            press(image);
        }
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("#862740364");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(StatusRepository.isDeveloperMode());

        FragmentActivity host = menu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = host.findViewById(R.id.menu_list);
        assertEquals(8, list.getAdapter().getItemCount()); // the seven items, then the developer item
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DevMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A newer version, published by the operator, is offered on the version screen (from settings), whose button opens the store. */
    @Test
    public void aNewerVersionIsUpdatedFromTheVersionScreen() throws Exception {
        signIn("01012120003");
        server.state.updateSpec.put("latestAppVersion", "99.0.0").put("updateType", "NORMAL"); // the operator publishes a newer version
        Robolectric.buildActivity(IntroActivity.class).setup(); // the app's start syncs it
        waitFor(StatusRepository::isNewAppVersionAvailable);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the screen's double-tap guard
        ProgramStartTest.show(settings, "settings");
        press(settings.findViewById(R.id.version_info));
        VersionInformationActivity screen = Robolectric.buildActivity(VersionInformationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ActivityVersionInformationBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.newestVersionText.getText().toString().contains("99.0.0"));
        ProgramStartTest.show(screen, "version-update");
        Application app = RuntimeEnvironment.getApplication();
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo installed = new ResolveInfo(); // the device's app store
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.android.vending";
        installed.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, installed);
        press(binding.updateArea);
        assertEquals(store.getData(), shadowOf(app).getNextStartedActivity().getData()); // the store's page of the app
    }

    @Test
    public void anOlderPublishedVersionOffersNoUpdate() throws Exception {
        signIn("01012120004");
        server.state.updateSpec.put("latestAppVersion", "0.9.0").put("updateType", "NORMAL"); // the installed 1.0.0 is newer
        Robolectric.buildActivity(IntroActivity.class).setup(); // the app's start syncs it
        waitFor(() -> "0.9.0".equals(AppParameterPreference.getLatestAppVersionAtServer()));
        VersionInformationActivity screen = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        ActivityVersionInformationBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.newestVersionText.getText().toString().contains("0.9.0"));
        assertTrue(binding.updateGuide.isShown()); // up to date
        assertFalse(binding.updateArea.isShown());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
