/*
 * Loading dialog that shows a rotating image while work runs. The constructor inflates the layout
 * and makes the dialog non-cancelable. setDimmed and setTitleBarOffset adjust the root layout's
 * background colour and top margin, show() starts the rotation and dismiss() stops it. show() does
 * nothing when the dialog is already showing or when the owning activity is finishing.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.DialogLoadingBinding;
import com.skt.tmaptaxi.base.extension.ConditionalKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LoadingProgress extends Dialog {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BoundType {
    }

    public static final Companion Companion = new Companion();

    private final Activity activity;
    /**
     * Although lazy, the binding is forced in the constructor by setContentView, so it always
     * exists afterwards.
     */
    private final Lazy<DialogLoadingBinding> binding;

    public static final class Companion {
        private Companion() {
        }
    }

    public LoadingProgress(Activity activity) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
        this.binding = LazyKt.lazy(() ->
                DialogLoadingBinding.inflate(LayoutInflater.from(getActivity()), (ViewGroup) null, false));
        setContentView(getBinding().getRoot());
        setCancelable(false);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void setDimmed(boolean z) {
        // Picks between the loading_dim colour and plain white according to z.
        getBinding().rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ((Number) ConditionalKt.choose(z,
                Integer.valueOf(R.color.loading_dim), Integer.valueOf(R.color.white))).intValue()));
    }

    /**
     * Type 0 places the root below a normal title bar, 1 below a tabbed title bar, and any other
     * value sets the top margin to 0; nothing changes when the root's layout params carry no
     * margins.
     */
    public final void setTitleBarOffset(int type) {
        ViewGroup.LayoutParams layoutParams = getBinding().rootLayout.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams != null) {
            if (type == 0) {
                marginLayoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.title_bar_layout_height);
            } else if (type != 1) {
                marginLayoutParams.topMargin = 0;
            } else {
                marginLayoutParams.topMargin = (int) getContext().getResources().getDimension(R.dimen.tabbed_title_bar_layout_height);
            }
            getBinding().rootLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void show() {
        // Avoids showing over a finishing activity and avoids restarting the animation on a
        // repeated call.
        if (!isShowing() && !this.activity.isFinishing()) {
            super.show();
            getBinding().loadingImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getBinding().loadingImage.clearAnimation();
    }

    private final DialogLoadingBinding getBinding() {
        return this.binding.getValue();
    }
}
