/*
 * Holds typed references to the web-view screen's views: a drawer layout at the root, a title bar,
 * and the WebView itself. No presenter is declared, so no events are forwarded through binding.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageButton titleActionButton;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    /**
     * rootLayout receives the background layout passed in by the subclass, while drawerLayout
     * receives the inflated root.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, DrawerLayout drawerLayout, ImageButton titleActionButton
        , LinearLayout titleLayout, TextView titleText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.drawerLayout = drawerLayout;
        this.titleActionButton = titleActionButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.webView = webView;
    }
}
