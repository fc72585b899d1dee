/*
 * Base for auth screens; AuthActivity calls handleBackPress on back and onShown when uncovered.
 */
package com.renvadex.payment.skpay.auth.ui;

public abstract class AuthFragment extends androidx.fragment.app.Fragment {
    abstract public boolean handleBackPress();

    abstract public void onShown();
}
