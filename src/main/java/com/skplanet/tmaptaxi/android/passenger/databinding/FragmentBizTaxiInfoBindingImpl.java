/*
 * Binds a fragment layout's views to a BizTaxiInfoViewModel. Six LiveData values from the view
 * model drive visibility, enabled state, a text and the personal card's model, and ten click
 * sources forward to view model methods. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, re-reads only the values whose bits are set, and pushes them into the views. The
 * two included card layouts share this binding's lifecycle owner, invalidation and pending checks,
 * and are bound at the end of every pass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.model.NewCardModel;

public class FragmentBizTaxiInfoBindingImpl extends FragmentBizTaxiInfoBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    /**
     * The included layouts sit inside the view at bindings index 10 (containerLayout) and fill
     * bindings slots 16 and 17. The 29 is the size of the bindings array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
            10, new String[]{"layout_biz_public_corp_card", "layout_biz_personal_card"},
            new int[]{16, 17}, new int[]{com.skplanet.tmaptaxi.android.passenger.R.layout.layout_biz_public_corp_card, com.skplanet.tmaptaxi.android.passenger.R.layout.layout_biz_personal_card});
        // Views that have an id but no binding tag are found by id and stored at indices 18 to 28,
        // after the tagged views at 0 to 15 and the two includes at 16 and 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.title_layout, 18);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.title_text, 19);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.content, 20);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.label_company_name, 21);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.company_name_container, 22);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.biz_using_result_container, 23);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.using_result_title, 24);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.biz_using_result_month_text, 25);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.biz_using_result_list, 26);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.public_corp_card_group, 27);
        sViewsWithIds.put(com.skplanet.tmaptaxi.android.passenger.R.id.personal_card_group, 28);
    }
    /**
     * One bit per input: 0x1 getBizEnabled, 0x2 getPublicCardGroupVisible, 0x4
     * getPersonalCardGroupVisible, 0x8 getLoading, 0x10 the personal card include, 0x20 the public
     * corp card include, 0x40 getGuideUrlData, 0x80 getCard, 0x100 a new view model and 0x200 a
     * full rebind. Higher bits appear only in the local copy inside executeBindings. It starts at
     * -1, but the constructor's invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * mFirstGroup's visibility follows getPersonalCardGroupVisible, and mSecondGroup's follows
     * getPublicCardGroupVisible.
     */
    private final androidx.constraintlayout.widget.Group mFirstGroup;
    private final androidx.constraintlayout.widget.Group mSecondGroup;
    private final android.widget.TextView mLinkText;
    // click callbacks
    private final android.view.View.OnClickListener mClickListener10;
    /**
     * Each of the ten click listeners, mClickListener10 included, holds the source id in its name.
     * Each calls back into _internalCallbackOnClick with that id. They are created once in the
     * constructor and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener mClickListener6;
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener7;
    private final android.view.View.OnClickListener mClickListener8;
    private final android.view.View.OnClickListener mClickListener4;
    private final android.view.View.OnClickListener mClickListener3;
    private final android.view.View.OnClickListener mClickListener9;
    private final android.view.View.OnClickListener mClickListener5;
    private final android.view.View.OnClickListener mClickListener1;

    /**
     * mapBindings walks the inflated tree once and fills a 29-slot array with the tagged views,
     * the two include bindings and the id-only views listed in sViewsWithIds. The private
     * constructor then reads views out of that array by index.
     */
    public FragmentBizTaxiInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentBizTaxiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed slots, matching onFieldChange cases 0 to 7. The casts
        // must follow the parent constructor's parameter order, or views land in the wrong fields
        // or the cast fails.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPersonalCardBinding) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPublicCorpCardBinding) bindings[16]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageButton) bindings[6]
            );
        // The tags were needed only so mapBindings could locate these views, so they are cleared
        // once the references are stored.
        this.containerLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.sectionTitleText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.goHome.setTag(null);
        this.detailText.setTag(null);
        // The root and the views at indices 7, 11 and 12 are held in this class's private fields.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mFirstGroup = (androidx.constraintlayout.widget.Group) bindings[11];
        this.mFirstGroup.setTag(null);
        this.mSecondGroup = (androidx.constraintlayout.widget.Group) bindings[12];
        this.mSecondGroup.setTag(null);
        this.mLinkText = (android.widget.TextView) bindings[7];
        this.mLinkText.setTag(null);
        this.firstIconButton.setTag(null);
        this.dividerView.setTag(null);
        this.firstInfoText.setTag(null);
        this.secondInfoText.setTag(null);
        this.secondIconButton.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mClickListener10 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 10);
        mClickListener6 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 6);
        mClickListener2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mClickListener7 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 7);
        mClickListener8 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 8);
        mClickListener4 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 4);
        mClickListener3 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        mClickListener9 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 9);
        mClickListener5 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 5);
        mClickListener1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        // Nothing is pushed into the views until the first executeBindings that this call
        // schedules; that pass attaches the listeners above.
        invalidateAll();
    }

    /**
     * Assigns 0x200 instead of OR-ing it in, which drops any pending bits. Every mask that
     * executeBindings tests for its own views contains 0x200, so all of them are recomputed. The
     * includes are invalidated separately because they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        publicCorpCardLayout.invalidateAll();
        personalCardLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either include has its own pending
     * bindings. The lock is held only while mDirtyFlags is read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (publicCorpCardLayout.hasPendingBindings()) {
            return true;
        }
        if (personalCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is accepted; it is routed to setViewModel and the method returns true.
     * Any other id is ignored and reported with false. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((BizTaxiInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every value mask, so the next pass re-reads all six LiveData objects
     * from the new model and moves each observer slot to them. With a null model every value reads
     * as null or false.
     */
    @Override
    public void setViewModel(BizTaxiInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both includes so their LiveData observers follow this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.publicCorpCardLayout.setLifecycleOwner(lifecycleOwner);
        this.personalCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration (0 to 3, 6 and 7) or the slot
     * for an include (4 and 5). Each handler sets that slot's dirty bit. Returning true lets a
     * rebind be scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onThirdFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFourthFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onPersonalCardChanged((com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPersonalCardBinding) object, fieldId);
            case 5 :
                return onPublicCorpCardChanged((com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPublicCorpCardBinding) object, fieldId);
            case 6 :
                return onFifthFlagChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onSixthFlagChanged((androidx.lifecycle.LiveData<NewCardModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; any other id returns false and leaves the flags alone.
     * The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onFirstFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirstFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThirdFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFourthFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The include bits 0x10 and 0x20 lie outside the 0x3cf mask. A change reported by an include
     * therefore only re-runs the includes' own bindings at the end of the next pass.
     */
    private boolean onPersonalCardChanged(com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPersonalCardBinding PersonalCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPublicCorpCardChanged(com.skplanet.tmaptaxi.android.passenger.databinding.LayoutBizPublicCorpCardBinding PublicCorpCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFifthFlagChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFifthFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSixthFlagChanged(androidx.lifecycle.LiveData<NewCardModel> ViewModelSixthFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies mDirtyFlags and clears it under the lock. Changes that arrive while views are being
     * updated then set fresh bits for the next pass instead of being lost. Each value is read only
     * when a mask holding its own bit, 0x100 or 0x200 matches the copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BizTaxiInfoViewModel viewModel = mViewModel;
        NewCardModel viewModelCardValue = null;
        LiveData<Boolean> viewModelSecondFlag = null;
        boolean viewModelFirstFlagValue;
        int viewModelFirstFlagVisibility;
        Boolean viewModelSecondFlagGetValue;
        boolean viewModelSecondFlagValue;
        boolean viewModelThirdFlagValue;
        int firstGroupVisibility;
        int dividerVisibility;
        String viewModelFifthFlagGetValue;
        int sectionTitleVisibility;
        int secondGroupVisibility;

        // 0x3cf covers every view model input plus 0x100 and 0x200. If none of those bits is set,
        // the else branch fills in defaults.
        if ((dirtyFlags & 0x3cfL) != 0L) {
            long firstFlagDirty = dirtyFlags & 0x301L;
            if (firstFlagDirty != 0L) {
                LiveData<Boolean> viewModelFirstFlag;
                if (viewModel != null) {
                    // read viewModel.getBizEnabled()
                    viewModelFirstFlag = viewModel.getBizEnabled();
                } else {
                    viewModelFirstFlag = null;
                }
                // Points slot 0 at the LiveData the model now returns, so later changes arrive as
                // onFieldChange case 0. With no model the slot is given null.
                updateLiveDataRegistration(0, viewModelFirstFlag);
                viewModelFirstFlagValue = ViewDataBinding.safeUnbox(viewModelFirstFlag != null ? viewModelFirstFlag.getValue() : null);
                if (firstFlagDirty != 0L) {
                    dirtyFlags |= viewModelFirstFlagValue ? 0x2000L : 0x1000L;
                }
                // safeUnbox turns a null Boolean into false. Example: getBizEnabled holding true
                // hides iconImage and valueText with GONE and enables sectionTitleText. Holding
                // false or null leaves both views VISIBLE and disables it.
                if (viewModelFirstFlagValue) {
                    viewModelFirstFlagVisibility = View.GONE;
                } else {
                    viewModelFirstFlagVisibility = View.VISIBLE;
                }
            } else {
                viewModelFirstFlagValue = false;
                viewModelFirstFlagVisibility = 0;
            }

            // This runs when 0x2, 0x100 or 0x200 is set. true shows mSecondGroup; false or null
            // hides it with GONE.
            long secondFlagDirty = dirtyFlags & 0x302L;
            if (secondFlagDirty != 0L) {
                if (viewModel != null) {
                    // read viewModel.getPublicCardGroupVisible()
                    viewModelSecondFlag = viewModel.getPublicCardGroupVisible();
                } else {
                    viewModelSecondFlag = null;
                }
                updateLiveDataRegistration(1, viewModelSecondFlag);
                if (viewModelSecondFlag != null) {
                    // read viewModel.getPublicCardGroupVisible().getValue()
                    viewModelSecondFlagGetValue = viewModelSecondFlag.getValue();
                } else {
                    viewModelSecondFlagGetValue = null;
                }
                viewModelSecondFlagValue = ViewDataBinding.safeUnbox(viewModelSecondFlagGetValue);
                if (secondFlagDirty != 0L) {
                    if (viewModelSecondFlagValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                secondGroupVisibility = viewModelSecondFlagValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelSecondFlag = null;
                viewModelSecondFlagGetValue = null;
                secondGroupVisibility = 0;
                viewModelSecondFlagValue = false;
            }

            // The mask includes 0x2 because detailText depends on this flag and the public card
            // flag together. A change to either flag therefore re-reads this one.
            long thirdFlagDirty = dirtyFlags & 0x306L;
            if (thirdFlagDirty != 0L) {
                LiveData<Boolean> viewModelThirdFlag;
                if (viewModel != null) {
                    // read viewModel.getPersonalCardGroupVisible()
                    viewModelThirdFlag = viewModel.getPersonalCardGroupVisible();
                } else {
                    viewModelThirdFlag = null;
                }
                updateLiveDataRegistration(2, viewModelThirdFlag);
                viewModelThirdFlagValue = ViewDataBinding.safeUnbox(viewModelThirdFlag != null ? viewModelThirdFlag.getValue() : null);
                if (thirdFlagDirty != 0L) {
                    if (viewModelThirdFlagValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x304L) != 0L) {
                    dirtyFlags |= viewModelThirdFlagValue ? 0x200000L : 0x100000L;
                }
                // mFirstGroup becomes GONE only when the flag is false or null. If this block ran
                // only because 0x2 changed, 0x304 does not match; the VISIBLE computed here is
                // then never applied, since mFirstGroup is updated only under 0x304.
                if ((dirtyFlags & 0x304L) != 0L && !viewModelThirdFlagValue) {
                    firstGroupVisibility = View.GONE;
                } else {
                    firstGroupVisibility = View.VISIBLE;
                }
            } else {
                viewModelThirdFlagValue = false;
                firstGroupVisibility = 0;
            }

            long fourthFlagDirty = dirtyFlags & 0x308L;
            if (fourthFlagDirty != 0L) {
                LiveData<Boolean> viewModelFourthFlag;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelFourthFlag = viewModel.getLoading();
                } else {
                    viewModelFourthFlag = null;
                }
                updateLiveDataRegistration(3, viewModelFourthFlag);
                boolean viewModelFourthFlagValue = ViewDataBinding.safeUnbox(viewModelFourthFlag != null ? viewModelFourthFlag.getValue() : null);
                if (fourthFlagDirty != 0L) {
                    dirtyFlags |= viewModelFourthFlagValue ? 0x20000L : 0x10000L;
                }
                // getLoading true makes dividerView VISIBLE. false or null makes it INVISIBLE, so
                // it keeps its space in the layout instead of collapsing as GONE would.
                if (!viewModelFourthFlagValue) {
                    dividerVisibility = View.INVISIBLE;
                } else {
                    dividerVisibility = View.VISIBLE;
                }
            } else {
                dividerVisibility = 0;
            }

            long fifthFlagDirty = dirtyFlags & 0x340L;
            if (fifthFlagDirty != 0L) {
                LiveData<String> viewModelFifthFlag;
                if (viewModel != null) {
                    // read viewModel.getGuideUrlData()
                    viewModelFifthFlag = viewModel.getGuideUrlData();
                } else {
                    viewModelFifthFlag = null;
                }
                updateLiveDataRegistration(6, viewModelFifthFlag);
                if (viewModelFifthFlag != null) {
                    // read viewModel.getGuideUrlData().getValue()
                    viewModelFifthFlagGetValue = viewModelFifthFlag.getValue();
                } else {
                    viewModelFifthFlagGetValue = null;
                }
                // Visibility depends only on whether the value is null: null hides
                // sectionTitleText with GONE, and any other value shows it.
                boolean viewModelFifthFlagIsNull = viewModelFifthFlagGetValue == null;
                if (fifthFlagDirty != 0L) {
                    dirtyFlags |= viewModelFifthFlagIsNull ? 0x80000L : 0x40000L;
                }
                if (viewModelFifthFlagIsNull) {
                    sectionTitleVisibility = View.GONE;
                } else {
                    sectionTitleVisibility = View.VISIBLE;
                }
            } else {
                viewModelFifthFlagGetValue = null;
                sectionTitleVisibility = 0;
            }

            // getCard's value is passed to personalCardLayout.setCardModel. With no model or no
            // LiveData it stays null, and null is passed on.
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData<NewCardModel> viewModelCard;
                if (viewModel != null) {
                    // read viewModel.getCard()
                    viewModelCard = viewModel.getCard();
                } else {
                    viewModelCard = null;
                }
                updateLiveDataRegistration(7, viewModelCard);
                if (viewModelCard != null) {
                    // read viewModel.getCard().getValue()
                    viewModelCardValue = viewModelCard.getValue();
                }
            }
        } else {
            // These are defaults only. Every setter below is guarded by a mask that overlaps
            // 0x3cf, so none of these values reaches a view.
            viewModelCardValue = null;
            viewModelFifthFlagGetValue = null;
            viewModelSecondFlagGetValue = null;
            viewModelFirstFlagValue = false;
            viewModelFirstFlagVisibility = 0;
            secondGroupVisibility = 0;
            dividerVisibility = 0;
            sectionTitleVisibility = 0;
            viewModelThirdFlagValue = false;
            firstGroupVisibility = 0;
            viewModelSecondFlagValue = false;
        }

        // the second flag is only read again when the third flag is false
        boolean detailTextVisible;
        // Bit 0x4000 means the personal card flag was read as false, so detailText needs the
        // public card flag. The block above read that flag only when 0x2, 0x100 or 0x200 was set,
        // so it is read and re-registered here. When only 0x4 changed, this is the only source of
        // its value.
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData<Boolean> viewModelSecondFlagAgain = viewModel != null ? viewModel.getPublicCardGroupVisible() : viewModelSecondFlag;
            detailTextVisible = true;
            updateLiveDataRegistration(1, viewModelSecondFlagAgain);
            viewModelSecondFlagValue = ViewDataBinding.safeUnbox(viewModelSecondFlagAgain != null ? viewModelSecondFlagAgain.getValue() : viewModelSecondFlagGetValue);
            if ((dirtyFlags & 0x302L) != 0L) {
                dirtyFlags |= viewModelSecondFlagValue ? 0x800L : 0x400L;
            }
        } else {
            detailTextVisible = true;
        }
        long detailTextDirty = dirtyFlags & 0x306L;
        int detailTextVisibility;
        // detailText is VISIBLE when getPersonalCardGroupVisible is true, or otherwise when
        // getPublicCardGroupVisible is true. Example: personal false and public true gives
        // VISIBLE; both false or null gives GONE.
        if (detailTextDirty != 0L) {
            if (!viewModelThirdFlagValue) {
                detailTextVisible = viewModelSecondFlagValue;
            }
            if (detailTextDirty != 0L) {
                dirtyFlags |= detailTextVisible ? 0x800000L : 0x400000L;
            }
            detailTextVisibility = detailTextVisible ? View.VISIBLE : View.GONE;
        } else {
            detailTextVisibility = 0;
        }

        // The listener objects never change and each callback reads mViewModel at click time. A
        // new view model therefore needs no reattachment, and the listeners are set only on a full
        // rebind.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.sectionLayout.setOnClickListener(mClickListener5);
            this.goHome.setOnClickListener(mClickListener2);
            this.mLinkText.setOnClickListener(mClickListener4);
            this.personalCardLayout.setClickListener(mClickListener7);
            this.publicCorpCardLayout.setClickListener(mClickListener6);
            this.firstIconButton.setOnClickListener(mClickListener1);
            this.dividerView.setOnClickListener(mClickListener10);
            this.firstInfoText.setOnClickListener(mClickListener9);
            this.secondInfoText.setOnClickListener(mClickListener8);
            this.secondIconButton.setOnClickListener(mClickListener3);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.sectionTitleText.setEnabled(viewModelFirstFlagValue);
            this.iconImage.setVisibility(viewModelFirstFlagVisibility);
            this.valueText.setVisibility(viewModelFirstFlagVisibility);
        }
        // sectionTitleText takes its enabled state from getBizEnabled but its text and visibility
        // from getGuideUrlData, so two separate masks update it.
        if ((dirtyFlags & 0x340L) != 0L) {
            TextViewBindingAdapter.setText(this.sectionTitleText, viewModelFifthFlagGetValue);
            this.sectionTitleText.setVisibility(sectionTitleVisibility);
        }
        if ((dirtyFlags & 0x306L) != 0L) {
            this.detailText.setVisibility(detailTextVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.mFirstGroup.setVisibility(firstGroupVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.mSecondGroup.setVisibility(secondGroupVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            this.personalCardLayout.setCardModel(viewModelCardValue);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.dividerView.setVisibility(dividerVisibility);
        }
        // Both includes are bound at the end of every pass, including passes where only 0x10 or
        // 0x20 was dirty. The card model set just above is applied in this same pass.
        executeBindingsOn(this.publicCorpCardLayout);
        executeBindingsOn(this.personalCardLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map to views as follows: 1 firstIconButton, 2 goHome, 3 secondIconButton, 4
        // mLinkText, 5 sectionLayout, 6 publicCorpCardLayout, 7 personalCardLayout, 8
        // secondInfoText, 9 firstInfoText, 10 dividerView. mViewModel is read once into a local,
        // and any click while it is null does nothing.
        com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.info.BizTaxiInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireRegisterEvent();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireReloadEvent();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showPublicCards();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireClearEvent();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireGroupEvent();
                }
                break;
            }
            // Clicks from the public corp card include arrive here and call showPersonalCards.
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showPersonalCards();
                }
                break;
            }
            // Clicks from the personal card include arrive here and call fireStatusFlag.
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireStatusFlag();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireGuideUrlEvent();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.unregister();
                }
                break;
            }
            // dividerView is VISIBLE only while getLoading is true, and tapping it calls
            // hideLoading.
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.hideLoading();
                }
                break;
            }
        }
    }
}
