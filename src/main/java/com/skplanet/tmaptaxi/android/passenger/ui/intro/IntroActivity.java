/*
 * Splash screen that plays an animation and calls the presenter's onIntroAnimationEnd(true) when
 * it ends. The presenter is created before super.onCreate, and the content view is set after it.
 * The presenter can call showMessage to close the app. It shows a dialog whose positive button
 * opens another app by deep link if that app's package is installed, or else opens its store page.
 * The negative button only closes. The static accessors let the anonymous listeners reach the
 * presenter and the private package check.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.intro;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityIntroBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IIntroPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.home.IIntroView;
import com.skplanet.tmaptaxi.android.passenger.ui.home.presenter.IntroPresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.ServiceCloseDialog;

public final class IntroActivity extends CommonUseCaseActivity implements IIntroView {
    private ActivityIntroBinding binding;
    private IIntroPresenter presenter;

    /**
     * Static accessor the animation listener uses to reach the presenter.
     */
    public static final IIntroPresenter getPresenter(IntroActivity introActivity) {
        return introActivity.presenter;
    }

    /**
     * Delegates to the private checkPackageInstalled.
     */
    public static final boolean isPackageInstalled(IntroActivity introActivity, String packageName, PackageManager packageManager) {
        return introActivity.checkPackageInstalled(packageName, packageManager);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, so the field is already set while the base class creates
        // the screen.
        this.presenter = new IntroPresenter(this);
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
        this.binding.splashAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only this callback reaches the presenter; the cancel, repeat and start callbacks
                // are empty.
                IntroActivity.getPresenter(IntroActivity.this).onIntroAnimationEnd(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initLayout() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the default back handling first, then calls the presenter's start.
        this.presenter.start();
    }

    @Override
    public void updateProgress(int currentItem) {
    }

    // Sends the user to the Uber app if installed, otherwise to its store page.
    @Override
    public void showMessage(String message) {
        // Both buttons end with finishAffinity, so the app's screens close whichever one is
        // pressed.
        ServiceCloseDialog.Companion.newBuilder(this).setMessage(message).setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                PackageManager packageManager = IntroActivity.this.getPackageManager();
                // Only an installed package gets the deep link; otherwise control falls through to
                // the store page.
                if (IntroActivity.isPackageInstalled(IntroActivity.this, "com.ubercab", packageManager)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.uber.com/ul/?action=home"));
                    IntroActivity.this.startActivity(intent);
                    IntroActivity.this.finishAffinity();
                    return;
                }
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("market://details?id=com.ubercab"));
                // The store intent may have no handler on the device, so its
                // ActivityNotFoundException is caught.
                try {
                    IntroActivity.this.startActivity(storeIntent);
                } catch (ActivityNotFoundException e) {
                    // No store app on the device; the app still closes below.
                }
                IntroActivity.this.finishAffinity();
            }
        }).setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                IntroActivity.this.finishAffinity();
            }
        }).show();
    }

    private final boolean checkPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 request only basic package info; a missing package throws
            // NameNotFoundException, which becomes false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
