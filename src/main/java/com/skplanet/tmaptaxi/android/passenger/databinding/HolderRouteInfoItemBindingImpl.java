/*
 * Renders one route choice and forwards taps to the route option scene. The route entry drives
 * everything visible: its subtitle, an estimate built from its title, its route text, and a
 * selected flag. That flag swaps the button background and the fare text's background and color.
 * The option scene is read only inside the click callback, which passes the entry's position to
 * selectRouteOption. executeBindings reads and clears the dirty bits, computes all values from the
 * entry, then writes the views, and it attaches the listener only on a full pass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import com.skplanet.tmaptaxi.android.passenger.R;

public class HolderRouteInfoItemBindingImpl extends HolderRouteInfoItemBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone. All five views, the root included, carry layout tags for slots
     * 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout routeButton;
    private final android.view.View.OnClickListener mRouteClickListener;

    public HolderRouteInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderRouteInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.estimateText.setTag(null);
        // The root layout and the route button have no public field, so they are kept privately
        // for the background and listener updates.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routeButton = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.routeButton.setTag(null);
        this.fareText.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed back to _internalCallbackOnClick, which handles every id the same way.
        mRouteClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 asks for a full pass. Because 0x4 is in mask 0x5, this also recomputes every
                // text and background, using the null-entry defaults if no entry is set yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setRouteViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel) variable);
        }
        else if (1 == variableId) {
            setRouteOption((com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel RouteViewModel) {
        // Bit 0x1 is in mask 0x5, so a new entry rewrites every view value but leaves the listener
        // as it is.
        this.mRouteViewModel = RouteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setRouteOption(com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene RouteOption) {
        // Bit 0x2 is in none of executeBindings' masks. A new option scene therefore updates
        // nothing on screen and is used only when the row is tapped.
        this.mRouteOption = RouteOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel routeViewModel = mRouteViewModel;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene routeOption = mRouteOption;
        java.lang.StringBuilder routeViewModelRouteText = null;
        java.lang.String routeViewModelTitle = null;
        java.lang.String routeViewModelSubtitle = null;
        boolean routeViewModelIsSelected = false;
        // routeViewModel.getTitle() != null
        boolean routeViewModelTitleJavaLangObjectNull = false;
        int fareTextColor = 0;
        android.graphics.drawable.Drawable routeButtonBackground = null;
        android.graphics.drawable.Drawable fareTextBackground = null;
        java.lang.String estimateString = null;
        java.lang.String estimateTextValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null entry the values keep their defaults: unselected, no title and null
                // texts. The row then shows the off state with empty texts.
                if (routeViewModel != null) {
                    routeViewModelRouteText = routeViewModel.getRouteText();
                    routeViewModelTitle = routeViewModel.getTitle();
                    routeViewModelSubtitle = routeViewModel.getSubtitle();
                    routeViewModelIsSelected = routeViewModel.isSelected();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // Each selected state sets its own group of branch bits. Of all the bits set
                    // here and below, only 0x40 is tested later.
                    if(routeViewModelIsSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                routeViewModelTitleJavaLangObjectNull = (routeViewModelTitle) != (null);
                // The selected flag picks one of each pair. Selected gives the primary color with
                // the check-on drawables, otherwise the title_text color with the check-off
                // drawables. Each drawable is loaded through its own view's context.
                fareTextColor = routeViewModelIsSelected ? getColorFromResource(this.fareText, R.color.primary) : getColorFromResource(this.fareText, R.color.title_text);
                routeButtonBackground = routeViewModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.routeButton.getContext(), R.drawable.route_button_check_on_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.routeButton.getContext(), R.drawable.route_button_check_off_background);
                fareTextBackground = routeViewModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fareText.getContext(), R.drawable.route_button_check_on) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fareText.getContext(), R.drawable.route_button_check_off);
                if((dirtyFlags & 0x5L) != 0) {
                    // Records which branch the estimate takes: 0x40 when a title exists, 0x20 when
                    // it does not.
                    if(routeViewModelTitleJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the estimate text is only formatted when a title is present
        if ((dirtyFlags & 0x40L) != 0) {
            // The title fills the estimate string resource. For example, a null title leaves bit
            // 0x40 clear, so estimateString stays null.
            estimateString = this.estimateText.getResources().getString(R.string.route_info_estimate, routeViewModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the formatted string only when a title exists. Otherwise null clears any text
            // left from an earlier entry.
            estimateTextValue = routeViewModelTitleJavaLangObjectNull ? estimateString : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, routeViewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimateText, estimateTextValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.routeButton, routeButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareText, routeViewModelRouteText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fareText, fareTextBackground);
            // The fare color is written on every entry pass. A row rebound from a selected entry
            // to an unselected one therefore goes back to the title_text color.
            this.fareText.setTextColor(fareTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.routeButton.setOnClickListener(mRouteClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // Both variables are read when the tap happens, so values set after binding are the ones
        // used.
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.IRouteViewModel routeViewModel = mRouteViewModel;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel.RouteOptionScene routeOption = mRouteOption;
        int routeViewModelPosition = 0;
        // routeOption != null
        boolean routeOptionJavaLangObjectNull = false;
        // routeViewModel != null
        boolean routeViewModelJavaLangObjectNull = false;

        routeOptionJavaLangObjectNull = (routeOption) != (null);
        routeViewModelJavaLangObjectNull = (routeViewModel) != (null);
        // A tap is dropped unless both the option scene and the entry are set. If both are set,
        // the scene gets the entry's position; for example, tapping the entry at position 2 calls
        // selectRouteOption(2).
        if (routeOptionJavaLangObjectNull && routeViewModelJavaLangObjectNull) {
            routeViewModelPosition = routeViewModel.getPosition();
            routeOption.selectRouteOption(routeViewModelPosition);
        }
    }
    // 0x1: routeViewModel, 0x2: routeOption, 0x4: click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
