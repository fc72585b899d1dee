/*
 * Abstract base binding for the biz taxi info layout. It holds public, final, non-null references
 * to its views, and to two nested layout bindings for the personal and public corporate card
 * sections. It also has a protected BizTaxiInfoViewModel slot that a subclass fills through
 * setViewModel. The static inflate methods build an instance from R.layout.fragment_biz_taxi_info
 * with the default binding component.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoViewModel;

/**
 * Each view field is assigned once in the constructor and never reassigned, so callers can hold
 * these references for the binding's life.
 */
public abstract class FragmentBizTaxiInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final RecyclerView bizUsingResultList;

    @NonNull
    public final TextView bizUsingResultMonthText;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final TextView sectionTitleText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Button goHome;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView detailText;

    /**
     * Set only through the subclass's setViewModel; it stays null until then.
     */
    protected BizTaxiInfoViewModel mViewModel;

    /**
     * A nested binding object rather than a view; it is linked to this binding in the constructor.
     */
    @NonNull
    public final LayoutBizPersonalCardBinding personalCardLayout;

    @NonNull
    public final RecyclerView personalCardGroup;

    @NonNull
    public final RecyclerView publicCorpCardGroup;

    @NonNull
    public final LayoutBizPublicCorpCardBinding publicCorpCardLayout;

    @NonNull
    public final ImageButton firstIconButton;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView firstInfoText;

    @NonNull
    public final TextView secondInfoText;

    @NonNull
    public final TextView thirdInfoText;

    @NonNull
    public final ImageButton secondIconButton;

    /**
     * Only stores the passed views; _localFieldCount tells the base class how many observable
     * fields the subclass will track.
     */
    protected FragmentBizTaxiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout containerLayout, ConstraintLayout headerLayout,
        RecyclerView bizUsingResultList, TextView bizUsingResultMonthText, ConstraintLayout sectionLayout,
        TextView sectionTitleText, ConstraintLayout footerLayout, NestedScrollView scrollView,
        ImageView iconImage, TextView valueText, Button goHome, TextView labelText,
        TextView detailText, LayoutBizPersonalCardBinding personalCardLayout,
        RecyclerView personalCardGroup, RecyclerView publicCorpCardGroup,
        LayoutBizPublicCorpCardBinding publicCorpCardLayout, ImageButton firstIconButton,
        ConstraintLayout bottomLayout, TextView bottomText, View dividerView,
        TextView firstInfoText, TextView secondInfoText, TextView thirdInfoText,
        ImageButton secondIconButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.bizUsingResultList = bizUsingResultList;
        this.bizUsingResultMonthText = bizUsingResultMonthText;
        this.sectionLayout = sectionLayout;
        this.sectionTitleText = sectionTitleText;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.goHome = goHome;
        this.labelText = labelText;
        this.detailText = detailText;
        this.personalCardLayout = personalCardLayout;
        // Registers this binding as the parent of the nested one, so the nested binding is bound
        // along with this one rather than on its own.
        setContainedBinding(this.personalCardLayout);
        this.personalCardGroup = personalCardGroup;
        this.publicCorpCardGroup = publicCorpCardGroup;
        this.publicCorpCardLayout = publicCorpCardLayout;
        setContainedBinding(this.publicCorpCardLayout);
        this.firstIconButton = firstIconButton;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.dividerView = dividerView;
        this.firstInfoText = firstInfoText;
        this.secondInfoText = secondInfoText;
        this.thirdInfoText = thirdInfoText;
        this.secondIconButton = secondIconButton;
    }

    /**
     * Implemented by the layout-specific subclass, which stores the view model in mViewModel and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable BizTaxiInfoViewModel viewModel);

    @NonNull
    public static FragmentBizTaxiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the app-wide default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBizTaxiInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The root supplies layout
        // parameters even when attachToRoot is false.
        return ViewDataBinding.<FragmentBizTaxiInfoBinding>inflateInternal(inflater, R.layout.fragment_biz_taxi_info, root, attachToRoot, component);
    }
}
