/*
 * Binds the menu screen's views to a MenuViewModel. Six LiveData values from the view model set
 * the text and visibility of five text views, and three of those views send clicks back to the
 * view model. Calling setViewModel, or a change in any observed LiveData, sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits, re-reads only the
 * affected LiveData, re-registers their observers and writes the values into the views. Click
 * listeners are built once in the constructor and attached only on a full rebind; each one reaches
 * _internalCallbackOnClick with its own source id.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.BR;
import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.MenuViewModel;

/**
 * Implements OnClickListener.Listener so that the three click listeners built in the constructor
 * can call back into _internalCallbackOnClick on this object.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists layout ids for the views in slots 6 to 12 of the bindings array. These views have no
     * bound expressions. Slot 0 is the root, and slots 1 to 5 are the bound views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.gnb_taxi_icon, 7);
        sViewsWithIds.put(R.id.header_guide, 8);
        sViewsWithIds.put(R.id.menu_list, 9);
        sViewsWithIds.put(R.id.footer_container, 10);
        sViewsWithIds.put(R.id.footer_icon, 11);
        sViewsWithIds.put(R.id.footer_text, 12);
    }
    // dirty flags: bits 0x1-0x20 are the observed LiveData fields, 0x40 the view model, 0x80 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into a 13-slot array indexed as sViewsWithIds
        // and the tags describe, and the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields and matches onFieldChange cases 0 to 5.
        // Each cast takes one array slot into the matching view field of the base class, in the
        // base constructor's parameter order.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapping has found the bound views, their tags are no longer needed, so they are
        // cleared.
        this.phoneText.setTag(null);
        this.actionText.setTag(null);
        this.subActionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 1);
        // Every view and listener depends on the first executeBindings pass, which this full
        // invalidation triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of ORing them, because 0x80 alone is enough. Every
            // mask tested in executeBindings includes it; for example, 0xc1 is 0x80 | 0x40 | 0x1.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted, and the object is cast to MenuViewModel, so any other
        // type throws ClassCastException. Any other id returns false, telling the caller this
        // layout does not use that variable.
        if (33 == variableId) {
            setViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel viewModel) {
        // The field is written outside the lock, and only the flag update is synchronized. Bit
        // 0x40 makes every LiveData block in executeBindings read from the new view model. It does
        // not re-attach the click listeners, because bit 0x80 stays clear.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners on this binding that variable 33 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings,
        // and each slot maps to the dirty bit 1 << slot. Slot 3, for example, is the
        // getSummaryTextLive value and bit 0x8. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNameText, int fieldId) {
        // LiveData observers report changes as BR._all, so each new value of slot 0's LiveData
        // sets bit 0x1. The other five handlers follow the same pattern with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. A change that arrives during
        // this pass therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        boolean safeUnboxViewModelEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        boolean safeUnboxViewModelVisibleGetValue = false;
        int viewModelEnabledInt0XVisibleInvisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHidden = null;
        java.lang.Boolean viewModelHiddenGetValue = null;
        boolean safeUnboxViewModelHiddenGetValue = false;
        java.lang.String viewModelSubtitleGetValue = null;
        int viewModelVisibleInt0XVisibleGone = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameText = null;
        int viewModelEnabledInt0x8Visible = 0;
        int viewModelEnabledInt0x4Visible = 0;
        int viewModelHiddenInt0XVisibleGone = 0;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelSubtitleGetValueUserNamePostfix = null;
        MenuViewModel viewModel = mViewModel;

        // 0xff covers every bit the handlers, setViewModel and invalidateAll can set. Each read
        // block below also needs its own bit, 0x40 or 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when slot 0's LiveData changed (0x1), when the view model was replaced (0x40)
            // or on a full rebind (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.nameText
                    viewModelNameText = null;
                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.getAppParameterNameLive();
                }
                // Re-registering moves the slot 0 observer to this LiveData. If the view model is
                // null, the observer is dropped. Later value changes then reach onFieldChange as
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelNameText);


                if (viewModelNameText != null) {
                    // read viewModel.nameText.getValue()
                    viewModelNameTextGetValue = viewModelNameText.getValue();
                }
            }
            // With no view model or a null value, safeUnbox yields false. In that case
            // subActionText and nameText stay VISIBLE and userNameText becomes INVISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.enabled
                    viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getAppParameterExistsLive();
                }
                updateLiveDataRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }
                    // read safeUnbox(viewModel.enabled.getValue())
                    safeUnboxViewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(safeUnboxViewModelEnabledGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read safeUnbox(viewModel.enabled.getValue()) ? View.GONE : View.VISIBLE
                    viewModelEnabledInt0x8Visible = safeUnboxViewModelEnabledGetValue ? View.GONE : View.VISIBLE;
                    // read safeUnbox(viewModel.enabled.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelEnabledInt0XVisibleInvisible = safeUnboxViewModelEnabledGetValue ? View.VISIBLE : View.INVISIBLE;
                    // read safeUnbox(viewModel.enabled.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelEnabledInt0x4Visible = safeUnboxViewModelEnabledGetValue ? View.INVISIBLE : View.VISIBLE;
            }
            // The subtitle value is not shown directly. It is formatted into
            // R.string.user_name_postfix using userNameText's resources, and that string is what
            // userNameText displays.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.subtitle
                    viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getAppParameterValueLive();
                }
                updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
                    // read getString(R.string.user_name_postfix, viewModel.subtitle.getValue())
                    viewModelSubtitleGetValueUserNamePostfix = this.userNameText.getResources().getString(R.string.user_name_postfix, viewModelSubtitleGetValue);
            }
            // getSummaryTextLive feeds phoneText's text, even though the local variables are named
            // after a phone.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.phone
                    viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getSummaryTextLive();
                }
                updateLiveDataRegistration(3, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }
            // getRegisteredLive controls whether phoneText is shown. True gives VISIBLE; false or
            // null gives GONE, so the view then takes no layout space.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.visible
                    viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getRegisteredLive();
                }
                updateLiveDataRegistration(4, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }
                    // read safeUnbox(viewModel.visible.getValue())
                    safeUnboxViewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(safeUnboxViewModelVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read safeUnbox(viewModel.visible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibleInt0XVisibleGone = safeUnboxViewModelVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            // getLoginPromptVisible decides actionText's visibility. True shows it; false or null
            // makes it GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.hidden
                    viewModelHidden = null;
                if (viewModel != null) {
                    // read viewModel.hidden
                    viewModelHidden = viewModel.getLoginPromptVisible();
                }
                updateLiveDataRegistration(5, viewModelHidden);


                if (viewModelHidden != null) {
                    // read viewModel.hidden.getValue()
                    viewModelHiddenGetValue = viewModelHidden.getValue();
                }
                    // read safeUnbox(viewModel.hidden.getValue())
                    safeUnboxViewModelHiddenGetValue = ViewDataBinding.safeUnbox(viewModelHiddenGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(safeUnboxViewModelHiddenGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read safeUnbox(viewModel.hidden.getValue()) ? View.VISIBLE : View.GONE
                    viewModelHiddenInt0XVisibleGone = safeUnboxViewModelHiddenGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // Each view update uses the same mask as the block that computed its value. A view whose
        // source was not re-read therefore never receives a default null or 0 in place of its
        // current value.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.phoneText.setVisibility(viewModelVisibleInt0XVisibleGone);
        }
        // Listeners are attached only on the full rebind. They need no view model at attach time,
        // because the click handler reads mViewModel when the click happens.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionText.setOnClickListener(mCallback6);
            this.subActionText.setOnClickListener(mCallback7);
            this.userNameText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.actionText.setVisibility(viewModelHiddenInt0XVisibleGone);
        }
        // One Boolean drives three views. When it is true, subActionText is GONE, nameText is
        // INVISIBLE and userNameText is VISIBLE. INVISIBLE keeps a view's space in the layout,
        // while GONE removes it.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.subActionText.setVisibility(viewModelEnabledInt0x8Visible);
            this.nameText.setVisibility(viewModelEnabledInt0x4Visible);
            this.userNameText.setVisibility(viewModelEnabledInt0XVisibleInvisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelNameTextGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.userNameText, viewModelSubtitleGetValueUserNamePostfix);
        }
    }

    /**
     * Source id 1 is userNameText and calls onAppPayManageClicked. Id 2 is actionText and calls
     * onAppPayRegisterClicked. Id 3 is subActionText and calls onBizTaxiClicked. A click is
     * dropped while no view model is set, and an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAppPayRegisterClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBizTaxiClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAppPayManageClicked();
                }
                break;
            }
        }
    }


}
