/*
 * Binds the payment-result screen to a CompleteViewModel by observing its driver and pay LiveData
 * and pushing their values into the text, images and visibility of the views. The setter and the
 * LiveData callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them under the instance lock, and refreshes only the view
 * sections whose bits are set. Clicks on five views and the dimmed-content callback are routed by
 * integer id through _internalCallbackOnClick and onCallback to view model actions. Each of them
 * does nothing while no view model is set.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;

import kotlin.Unit;

public class FragmentPayBindingImpl extends FragmentPayBinding implements Function0.Listener, OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the array built by
     * mapBindings; they take slots 16 to 30, while slots 0 to 15 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tooltip, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.divider_top, 18);
        sViewsWithIds.put(R.id.card_border, 19);
        sViewsWithIds.put(R.id.card_provider, 20);
        sViewsWithIds.put(R.id.fail_title, 21);
        sViewsWithIds.put(R.id.fail_message, 22);
        sViewsWithIds.put(R.id.fail_stroke, 23);
        sViewsWithIds.put(R.id.divider_bottom, 24);
        sViewsWithIds.put(R.id.driver_name_sub, 25);
        sViewsWithIds.put(R.id.message, 26);
        sViewsWithIds.put(R.id.rating_bar, 27);
        sViewsWithIds.put(R.id.divider, 28);
        sViewsWithIds.put(R.id.help_message, 29);
        sViewsWithIds.put(R.id.help, 30);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These views are bound here but not exposed by FragmentPayBinding: the icons get click
     * listeners, and the two groups and failMessageText get visibility from the pay result.
     */
    private final android.widget.ImageView phoneIcon;
    private final android.widget.ImageView actionIcon;
    private final androidx.constraintlayout.widget.Group driverGroup;
    private final android.widget.TextView failMessageText;
    private final androidx.constraintlayout.widget.Group failGroup;
    // listeners
    private final android.view.View.OnClickListener iconClickListener;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on: iconView 3,
     * separatorView 6, phoneIcon 1, actionIcon 4 and failMessageText 2. They are built once in the
     * constructor and attached only during the initial bind.
     */
    private final android.view.View.OnClickListener separatorClickListener;
    private final android.view.View.OnClickListener phoneIconClickListener;
    private final android.view.View.OnClickListener actionIconClickListener;
    private final android.view.View.OnClickListener failMessageClickListener;
    /**
     * Function0 with id 5, which onCallback answers by calling fireTooltip; it is handed to
     * contentView through setOnDimmedClick.
     */
    private final kotlin.jvm.functions.Function0 contentDimmedClickCallback;
    // 0x1: driver info, 0x2: pay result, 0x4: view model, 0x8: initial bind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root view tree into an array of 31 slots (0 to 30), which the private
     * constructor casts into the typed view fields.
     */
    public FragmentPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The count 2 is the number of observed LiveData fields: the driver at local index 0 and the
     * pay result at index 1, matching the cases in onFieldChange.
     */
    private FragmentPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RatingBar) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            );
        // Clearing the tags that mapBindings used to locate the bound views leaves those views
        // with no leftover binding tag.
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.iconView.setTag(null);
        this.phoneText.setTag(null);
        this.tipText.setTag(null);
        this.addressText.setTag(null);
        this.separatorView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneIcon = (android.widget.ImageView) bindings[1];
        this.phoneIcon.setTag(null);
        this.actionIcon = (android.widget.ImageView) bindings[11];
        this.actionIcon.setTag(null);
        this.driverGroup = (androidx.constraintlayout.widget.Group) bindings[15];
        this.driverGroup.setTag(null);
        this.failMessageText = (android.widget.TextView) bindings[2];
        this.failMessageText.setTag(null);
        this.failGroup = (androidx.constraintlayout.widget.Group) bindings[7];
        this.failGroup.setTag(null);
        this.scrollView.setTag(null);
        this.contentView.setTag(null);
        // Associates this binding with the root view so that the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        iconClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        separatorClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 6);
        phoneIconClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        actionIconClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 4);
        failMessageClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        contentDimmedClickCallback =  new com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0(this, 5);
        // The first full bind is scheduled last, so the listener fields that executeBindings
        // attaches under bit 0x8 already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 0x8 is in both masks 0xd and 0xe, so every section of
        // executeBindings runs, including the one-time listener setup.
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set while a bind is already running, means a bind is
            // still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable; a value of the wrong type fails the cast.
        if (6 == variableId) {
            setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-registers both LiveData
            // observers and refreshes both the driver views and the pay views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration (0 for the driver, 1 for
        // the pay result); returning true tells the base class a rebind is needed.
        switch (localFieldId) {
                case 0 :
                    return onDriverInfoChanged((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo>) object, fieldId);
                case 1 :
                    return onPayResultChanged((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onDriverInfoChanged(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo> ViewModelDriverInfo, int fieldId) {
        // fieldId 0 marks a change of the whole LiveData value; only that case sets the driver bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayResultChanged(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IPayResultInfo> ViewModelPayResult, int fieldId) {
        // Same rule for the pay result, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so bits set by another thread during
        // this pass stay in the field for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelDriverInfoImageUrl = null;
        boolean viewModelDriverInfoIsSmsAvailable = false;
        boolean viewModelPayResultIsCompleted = false;
        boolean viewModelPayResultIsNotCompleted = false;
        boolean viewModelDriverInfoPhoneIsNull = false;
        long viewModelPayResultAmount = 0;
        long viewModelPayResultDiscountAmount = 0;
        CompleteViewModel viewModel = this.viewModel;
        boolean viewModelPayResultAmountAboveDiscount = false;
        android.graphics.drawable.Drawable actionIconDrawable = null;
        java.lang.String viewModelPayResultApprovalNumber = null;
        java.lang.String viewModelPayResultCardName = null;
        java.lang.String viewModelPayResultMessage = null;
        java.lang.String viewModelDriverInfoPhone = null;
        java.lang.String formattedAmount = null;
        java.lang.String formattedDiscountAmount = null;
        java.lang.String driverNameText = null;
        boolean amountVisible = false;

        // 0xd combines the driver bit 0x1, the view model bit 0x4 and the initial-bind bit 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData<IDriverInfo> viewModelDriverInfo = null;
                if (viewModel != null) {
                    viewModelDriverInfo = viewModel.getDriver();
                }
                // Moves the observer at index 0 from the previous driver LiveData to the current
                // one, or drops it when that is null, so later driver updates reach
                // onDriverInfoChanged.
                updateLiveDataRegistration(0, viewModelDriverInfo);

                IDriverInfo viewModelDriverInfoValue = null;
                if (viewModelDriverInfo != null) {
                    viewModelDriverInfoValue = viewModelDriverInfo.getValue();
                }

                // If the view model, the LiveData or its value is null, the image URL and phone
                // stay null and the SMS flag stays false. The call icon is then shown and the
                // driver name is formatted with "".
                if (viewModelDriverInfoValue != null) {
                    viewModelDriverInfoImageUrl = viewModelDriverInfoValue.getProfileImageUrl();
                    viewModelDriverInfoIsSmsAvailable = viewModelDriverInfoValue.isHearingImpaired();
                    viewModelDriverInfoPhone = viewModelDriverInfoValue.getDriverMdn();
                }
            if(viewModelDriverInfoIsSmsAvailable) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
                // isHearingImpaired decides the icon: true gives send_sms_icon and false gives
                // ico_call_x_32, both resolved through AppCompatResources with actionIcon's
                // context.
                actionIconDrawable = viewModelDriverInfoIsSmsAvailable ? androidx.appcompat.content.res.AppCompatResources.getDrawable(actionIcon.getContext(), R.drawable.send_sms_icon) : androidx.appcompat.content.res.AppCompatResources.getDrawable(actionIcon.getContext(), R.drawable.ico_call_x_32);
                viewModelDriverInfoPhoneIsNull = (viewModelDriverInfoPhone) == (null);
            if(viewModelDriverInfoPhoneIsNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0xe combines the pay bit 0x2, the view model bit 0x4 and the initial-bind bit 0x8.
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData<IPayResultInfo> viewModelPayResult = null;
                if (viewModel != null) {
                    viewModelPayResult = viewModel.getPay();
                }
                updateLiveDataRegistration(1, viewModelPayResult);

                IPayResultInfo viewModelPayResultValue = null;
                if (viewModelPayResult != null) {
                    viewModelPayResultValue = viewModelPayResult.getValue();
                }

                // With no pay value, isCompleted stays false, so the not-completed views are shown
                // and both amounts are formatted from 0.
                if (viewModelPayResultValue != null) {
                    viewModelPayResultApprovalNumber = viewModelPayResultValue.getApprovalNumber();
                    viewModelPayResultIsCompleted = viewModelPayResultValue.isCompleted();
                    viewModelPayResultAmount = viewModelPayResultValue.getAmount();
                    viewModelPayResultCardName = viewModelPayResultValue.getCardName();
                    viewModelPayResultDiscountAmount = viewModelPayResultValue.getDiscountAmount();
                    viewModelPayResultMessage = viewModelPayResultValue.getMessage();
                }
                viewModelPayResultIsNotCompleted = !viewModelPayResultIsCompleted;
                formattedAmount = com.skt.tmaptaxi.base.extension.FormatUtils.formatWon(viewModelPayResultAmount, true);
                formattedDiscountAmount = com.skt.tmaptaxi.base.extension.FormatUtils.formatWon(viewModelPayResultDiscountAmount, true);
                // Example: an amount of 12000 with a discount of 2000 gives true; an amount of
                // 5000 with a discount of 5000 gives false, which keeps addressText hidden even
                // for a completed payment.
                viewModelPayResultAmountAboveDiscount = (viewModelPayResultAmount) > (viewModelPayResultDiscountAmount);
                if(viewModelPayResultAmountAboveDiscount) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Formats R.string.driver_name with the driver's getDriverMdn value, or "" when it
                // is null, using priceText's resources; the result is later set on priceText.
                driverNameText = priceText.getResources().getString(R.string.driver_name, viewModelDriverInfoPhoneIsNull ? "" : viewModelDriverInfoPhone);
        }
        // the amount is only shown for completed payments whose amount exceeds the discount amount
        if ((dirtyFlags & 0xeL) != 0 && viewModelPayResultAmountAboveDiscount) {
                amountVisible = viewModelPayResultIsCompleted;
        }
        // Card name, message, approval number, discount and amount go to amountText, dateText,
        // phoneText, tipText and addressText. driverGroup and scrollView follow the negation of
        // the completed flag that drives failMessageText and failGroup, so the two sets are never
        // visible together.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelPayResultCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelPayResultMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPayResultApprovalNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, formattedDiscountAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, formattedAmount);
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(addressText, Boolean.valueOf(amountVisible));
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(driverGroup, Boolean.valueOf(viewModelPayResultIsNotCompleted));
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(failMessageText, Boolean.valueOf(viewModelPayResultIsCompleted));
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(failGroup, Boolean.valueOf(viewModelPayResultIsCompleted));
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setVisible(scrollView, Boolean.valueOf(viewModelPayResultIsNotCompleted));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, driverNameText);
            // The profile image URL goes into iconView as a circle image; it is null when no
            // driver value is present.
            com.skplanet.tmaptaxi.android.passenger.ui.binding.GlideBindingsKt.setCircleImage(this.iconView, viewModelDriverInfoImageUrl);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionIcon, actionIconDrawable);
        }
        // Listeners and the addressText stroke are set only on the initial bind, since the
        // listener objects never change and stay attached across later rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(iconClickListener);
            com.skt.tmaptaxi.base.ui.extensions.TextViewExtensionsKt.setStroke(addressText, true);
            this.separatorView.setOnClickListener(separatorClickListener);
            this.phoneIcon.setOnClickListener(phoneIconClickListener);
            this.actionIcon.setOnClickListener(actionIconClickListener);
            this.failMessageText.setOnClickListener(failMessageClickListener);
            com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt.setOnDimmedClick(contentView, contentDimmedClickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg0, android.view.View callbackArg1) {
        boolean viewModelJavaLangObjectNull = false;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel viewModel = this.viewModel;

        // 1 (phoneIcon) calls fireHelp, 2 (failMessageText) calls fireCancel, 3 (iconView) and 4
        // (actionIcon) both call requestCall, and 6 (separatorView) calls fireClose. The view
        // model is read once into a local, so the null check and the call use the same object.
        switch(callbackArg0) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireHelp();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireCancel();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestCall();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestCall();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireClose();
                }
                break;
            }
        }
    }
    @Override
    public final Unit onCallback(int callbackArg0) {
        boolean viewModelJavaLangObjectNull = false;
        com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.fireTooltip();
            return null;
        }

    return null;
    }
}
