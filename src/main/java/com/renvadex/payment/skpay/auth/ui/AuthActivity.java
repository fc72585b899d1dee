/*
 * Hosts the payment authentication screens: onCreate copies the launch extras into one argument
 * bundle and, from the request type and device checks, shows either PaymentWebFragment or
 * PinAuthFragment, optionally with BioAuthFragment pushed on top. All fragments share the
 * container from getFragmentContainerId, with replaceFragment clearing the back stack and
 * pushFragment stacking a new screen above. Back presses and activity results are routed to the
 * attached fragments, and popTopFragment removes the top screen and wakes the one beneath through
 * AuthFragment.onShown. A local broadcast receiver, registered at the end of onCreate and released
 * in onDestroy, lets other code cancel the flow with operation type 100.
 */
package com.renvadex.payment.skpay.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.renvadex.payment.R;
import com.renvadex.payment.cardocr2.FingerprintAuthenticator;
import com.renvadex.payment.common.prefs.DeviceCapabilities;
import com.renvadex.payment.common.receiver.SkpayOperationReceiver;
import com.renvadex.payment.common.utils.DeviceInfo;
import com.renvadex.payment.skpay.model.PageType;

import java.util.List;

public class AuthActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static, so other code can check it without a reference to the activity; it is set at the
     * start of onCreate and cleared after super.onDestroy.
     */
    public static boolean isRunning = false;
    /**
     * Read from the req_type extra with a default of -1; it picks the screen in onCreate and is
     * echoed back in the cancel result.
     */
    private int requestType;
    private PageType settingMenu;
    private SkpayOperationReceiver operationReceiver;

    /**
     * Shows the given fragment class as the only screen. The class needs a public no-argument
     * constructor; if reflection fails the stack trace is printed, the pops queued below still
     * run, and no new fragment is added.
     */
    public void replaceFragment(Class<? extends androidx.fragment.app.Fragment> fragment, Bundle data) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // popBackStack is asynchronous, so each call only queues one pop; with three entries
            // this loop queues three pops, which run in order ahead of the replace committed
            // below.
            for (int i = fm.getBackStackEntryCount(); i > 0; i--) {
                fm.popBackStack();
            }
            androidx.fragment.app.Fragment f = fragment.newInstance();
            f.setArguments(data);
            fm.beginTransaction().replace(getFragmentContainerId(), f, fragment.getName()).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new fragment above the current one instead of replacing it, so the lower screen stays
     * attached; the back stack entry, named by the class name, lets an unconsumed back press
     * remove it again.
     */
    public void pushFragment(Class<? extends androidx.fragment.app.Fragment> fragment, Bundle data) {
        try {
            androidx.fragment.app.Fragment f = fragment.newInstance();
            f.setArguments(data);
            String id = f.getClass().getName();
            getSupportFragmentManager().beginTransaction().add(getFragmentContainerId(), f, id).addToBackStack(id).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * LocalBroadcastManager only delivers intents sent inside this app process, so only in-process
     * code can trigger the operations handled below.
     */
    protected void registerOperationReceiver() {
        operationReceiver = new SkpayOperationReceiver();
        IntentFilter filter = new IntentFilter("SKPayOperation.intent.MAIN");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(operationReceiver, filter);

        operationReceiver.setListener(new SkpayOperationReceiver.OperationListener() {
            @Override
            public void onOperation(int operationType) {
                // Operation 100 sets RESULT_CANCELED with an intent carrying req_type, code 0 and
                // msg Cancel, so the caller can tell which request was cancelled; any other
                // operation type is ignored.
                switch (operationType) {
                    case 100:    // cancel operation
                        Intent intent = new Intent();
                        intent.putExtra("req_type", requestType);
                        intent.putExtra("code", 0);
                        intent.putExtra("msg", "Cancel");
                        AuthActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                        AuthActivity.this.finish();
                        break;
                }
            }
        });
    }

    /**
     * The null check covers the case where onCreate never reached registration.
     */
    protected void unregisterOperationReceiver() {
        if (operationReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(operationReceiver);
        }
    }

    /**
     * Both replaceFragment and pushFragment place fragments here; a subclass can override this to
     * use another container.
     */
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result goes to every attached fragment, not just the one that started the request,
        // so each fragment has to filter by requestCode itself.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<androidx.fragment.app.Fragment> l = fm.getFragments();
            if (l != null) {
                // Walks from the last-added fragment down; the first AuthFragment whose
                // handleBackPress returns true consumes the press, otherwise the default behavior
                // pops the back stack or finishes the activity.
                for (int i = l.size() - 1; i >= 0; i--) {
                    androidx.fragment.app.Fragment fragment = l.get(i);
                    if (fragment != null
                            && fragment instanceof AuthFragment
                            && ((AuthFragment) fragment).handleBackPress()) {
                        return;
                    }
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so the flag is already true while the fragments are being
        // created.
        isRunning = true;

        // Clearing the translucent flag and adding the bar-backgrounds flag is what lets
        // setStatusBarColor take effect; the color chosen is transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // FLAG_SECURE keeps these screens out of screenshots, screen recordings and the
        // recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Window features must be requested before the content view is set, so this stays ahead of
        // setContentView.
        supportRequestWindowFeature(1);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_activity_auth);

        Intent intent = getIntent();

        String token = intent.getStringExtra("token");
        // A missing req_type or SERVER_TYPE becomes -1; a requestType of -1 matches no listed type
        // and leads to PinAuthFragment.
        this.requestType = intent.getIntExtra("req_type", -1);
        int serverType = intent.getIntExtra("SERVER_TYPE", -1);
        String paymentMethodId = intent.getStringExtra("payment_method_id");
        String offerToken = intent.getStringExtra("offer_token");
        String orderNumber = intent.getStringExtra("order_number");
        String url = intent.getStringExtra("url");
        this.settingMenu = (PageType) intent.getSerializableExtra("SETTING_MENU");
        String settingMenuParams = intent.getStringExtra("SETTING_MENU_PARAMS");

        boolean isWebType = false;

        // Every fragment shown below receives this same bundle, so each launch extra, null ones
        // included, reaches whichever screen is chosen.
        Bundle arguments = new Bundle();
        arguments.putInt("req_type", this.requestType);
        arguments.putString("token", token);
        arguments.putString("payment_method_id", paymentMethodId);
        arguments.putInt("SERVER_TYPE", serverType);
        arguments.putString("offer_token", offerToken);
        arguments.putString("order_number", orderNumber);
        arguments.putString("url", url);
        arguments.putSerializable("SETTING_MENU", this.settingMenu);
        arguments.putString("SETTING_MENU_PARAMS", settingMenuParams);

        // WEBVIEW 사용 여부
        if (DeviceCapabilities.isSecureKeypadSupported()) {
            // With the secure keypad available, eight request types use the web screen; for
            // example requestType 8 gets PinAuthFragment here but PaymentWebFragment on the else
            // branch.
            isWebType = (this.requestType == 0
                    || this.requestType == 17
                    || this.requestType == 2
                    || this.requestType == 7
                    || this.requestType == 15
                    || this.requestType == 16
                    || this.requestType == 23
                    || this.requestType == 25
            );
        } else {
            // Without the secure keypad, types 8, 9 and 10 also move to the web screen, giving
            // eleven types in all.
            isWebType = (this.requestType == 0
                    || this.requestType == 17
                    || this.requestType == 2
                    || this.requestType == 7
                    || this.requestType == 8
                    || this.requestType == 9
                    || this.requestType == 10
                    || this.requestType == 15
                    || this.requestType == 16
                    || this.requestType == 23
                    || this.requestType == 25
            );
        }

        boolean isFingerprintType = false;

        // 지문 인식 사용 여부
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Type 17 calls DeviceInfo.cleanUp instead of creating the fingerprint authenticator,
            // and never gets the fingerprint screen.
            if (this.requestType == 17) {
                DeviceInfo.cleanUp(this);
            } else {
                // Every request type other than 17 creates the fingerprint authenticator on
                // Marshmallow and later, even when no fingerprint screen follows.
                FingerprintAuthenticator.create(this);
                if (DeviceInfo.isMockDevice(this) && DeviceInfo.isDebuggable(this)) {
                    // The fingerprint screen is only considered when DeviceInfo reports both a
                    // mock device and a debuggable build, and then for every type except 9 and 15;
                    // below Marshmallow isFingerprintType stays false.
                    isFingerprintType = (this.requestType != 9 && this.requestType != 15);
                }
            }
        }

        // A web request gets only PaymentWebFragment, so isFingerprintType has no effect on it.
        if (isWebType) {
            replaceFragment(PaymentWebFragment.class, arguments);
        } else {
            replaceFragment(PinAuthFragment.class, arguments);

            // For example, type 3 on a mock, debuggable Marshmallow device shows BioAuthFragment
            // over PinAuthFragment when payment_method_id is set, and only the PIN screen when it
            // is empty or missing.
            if (isFingerprintType && !TextUtils.isEmpty(paymentMethodId)) {
                pushFragment(BioAuthFragment.class, arguments);
            }
        }

        // Operation Receiver 등록
        registerOperationReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops cancel broadcasts from reaching an activity that is already
        // being destroyed.
        unregisterOperationReceiver();
        super.onDestroy();
        isRunning = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The slide animations apply only when the activity is really finishing, not when it is
        // merely paused behind another screen.
        if (isFinishing()) {
            overridePendingTransition(R.anim.slide_up_info, R.anim.slide_down_info);
        }
    }

    public boolean isSingleFragment() {
        FragmentManager fm = getSupportFragmentManager();

        // True when exactly one fragment is attached or the manager is null; with no fragments, or
        // with two or more, it returns false.
        if (fm == null || fm.getFragments().size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the last fragment in the manager's list in a plain transaction that is not recorded
     * on the back stack, then calls onShown on the one beneath so it can refresh. It expects at
     * least one attached fragment, and the one beneath must be an AuthFragment.
     */
    public void popTopFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<androidx.fragment.app.Fragment> l = fm.getFragments();
            if (l != null) {
                int topIndex = l.size() - 1;

                androidx.fragment.app.Fragment fragment = l.get(topIndex);
                fm.beginTransaction().remove(fragment).commit();

                // With two fragments topIndex is 1, so index 1 is removed and index 0 is told it
                // is shown again; with one fragment nothing is notified.
                if (topIndex > 0) {
                    ((AuthFragment) l.get(topIndex - 1)).onShown();
                }
            }
        }
    }
}
