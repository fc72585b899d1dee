/*
 * Connects the waiting-screen layout to the two view models in a fixed cycle. Setters and LiveData
 * observers set bits in mDirtyFlags, and requestRebind schedules a pass. executeBindings then
 * snapshots and clears the bits, recomputes only the sections whose masks match, and pushes the
 * values into the views and the two included bindings. The driver section fills name, car, plate,
 * photo, contact icon and trial text; the request section toggles waitingGroup; the message
 * section toggles newMessageIcon. Click listeners are attached on a full rebind and hand clicks
 * back to the view models by source number.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.binding.GlideBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.MessageModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.model.PassengerRequestModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.PassengerRequestViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.WaitingViewModel;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.waiting.WaitingBindingsKt;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.architecture.optional.ResultKt;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;
import com.skt.tmaptaxi.tmapview.ui.TaxiMapView;

import java.util.List;

/**
 * Binds the waiting screen to two view models. WaitingViewModel supplies driver info and the
 * latest message. PassengerRequestViewModel supplies the request list and is also handed to the
 * two included layouts. Eight click sources are routed back to these view models through _internalCallbackOnClick.
 */
public class FragmentWaitingBindingImpl extends FragmentWaitingBinding implements OnClickListener.Listener {

    /**
     * Describes the two included layouts placed under the root at slots 16 and 17; mapBindings
     * uses it to create their nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 28 slots, matching the count passed to mapBindings; slot 0 is the root
        // ConstraintLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0,
            new String[] {"bottom_sheet_passenger_request", "tooltip_passenger_request"},
            new int[] {16, 17},
            new int[] {R.layout.bottom_sheet_passenger_request, R.layout.tooltip_passenger_request});
        // Views found by id rather than by tag go into slots 18 to 27; they take no bound values
        // and are only handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.message, 19);
        sViewsWithIds.put(R.id.map, 20);
        sViewsWithIds.put(R.id.guideline_current, 21);
        sViewsWithIds.put(R.id.request_none, 22);
        sViewsWithIds.put(R.id.request_new, 23);
        sViewsWithIds.put(R.id.request_circle, 24);
        sViewsWithIds.put(R.id.dimmed_divider, 25);
        sViewsWithIds.put(R.id.guideline_driver, 26);
        sViewsWithIds.put(R.id.driver_divider, 27);
    }
    /**
     * Bits of pending work, read and cleared under the instance lock: 0x1 bottom sheet, 0x2
     * request LiveData, 0x4 message LiveData, 0x8 tooltip, 0x10 driver LiveData, 0x20 request view
     * model set, 0x40 waiting view model set, 0x80 full rebind. Starting at -1 marks everything
     * dirty until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views bound here that the superclass does not expose as fields: the root, the cancel and
     * trial text views, and the group whose visibility follows the request list.
     */
    private final ConstraintLayout rootLayout3;
    private final TextView cancelText;
    private final TextView trailText;
    private final Group waitingGroup;
    /**
     * Source numbers pair with views in executeBindings: 1 actionButton, 2 cancelText, 3
     * trailText, 4 requestText, 5 requestPanel, 6 contactIcon, 7 requestArea, 8 requestOverlay.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;

    public FragmentWaitingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 28-slot array laid out as in the
        // static block; the private constructor takes each view from its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching onFieldChange cases 0 to 4; the
        // entries at slots 16 and 17 are nested bindings, not views.
        super(bindingComponent, root, 5
            , (BottomSheetPassengerRequestBinding) bindings[16]
            , (ImageView) bindings[12]
            , (Button) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (View) bindings[25]
            , (View) bindings[27]
            , (TextView) bindings[10]
            , (ImageView) bindings[8]
            , (Guideline) bindings[21]
            , (Guideline) bindings[26]
            , (TaxiMapView) bindings[20]
            , (TextView) bindings[19]
            , (ImageView) bindings[13]
            , (TextView) bindings[24]
            , (View) bindings[14]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[23]
            , (ConstraintLayout) bindings[22]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (View) bindings[18]
            , (TooltipPassengerRequestBinding) bindings[17]
            , (View) bindings[15]
            );
        // Clears the mapping tag that each bound view carried in the layout; setRootTag then
        // records this binding on the root.
        this.contactIcon.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.driverNameText.setTag(null);
        this.driverImage.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.trailText = (TextView) bindings[3];
        this.trailText.setTag(null);
        this.waitingGroup = (Group) bindings[7];
        this.waitingGroup.setTag(null);
        this.newMessageIcon.setTag(null);
        this.requestArea.setTag(null);
        this.requestList.setTag(null);
        this.requestText.setTag(null);
        this.requestPanel.setTag(null);
        this.requestOverlay.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on. They are created once and
        // attached only on a full rebind.
        mCallback3 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        // Marks a full rebind (0x80), so the first executeBindings fills every section and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; 0x80 alone already matches every
                // section mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own flags, so they are invalidated separately before
        // the rebind is scheduled.
        bottomSheet.invalidateAll();
        tooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, since executeBindings flushes them
        // as part of this binding.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        if (tooltip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 26 goes to the request view model and 35 to the waiting view model; any
        // other id returns false, so the caller knows it was not applied.
        if (26 == variableId) {
            setPassengerRequestViewModel((PassengerRequestViewModel) variable);
        }
        else if (35 == variableId) {
            setWaitingViewModel((WaitingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassengerRequestViewModel(PassengerRequestViewModel PassengerRequestViewModel) {
        // Stores the model before flagging 0x20; the next executeBindings re-reads its requests
        // LiveData and hands the model to both included layouts.
        this.mPassengerRequestViewModel = PassengerRequestViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setWaitingViewModel(WaitingViewModel WaitingViewModel) {
        // Flag 0x40 falls in both the message mask (0xc4) and the driver mask (0xd0), so a new
        // waiting view model refreshes both sections.
        this.mWaitingViewModel = WaitingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData in the included layouts is observed on the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.bottomSheet.setLifecycleOwner(lifecycleOwner);
        this.tooltip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to an included binding;
        // each case maps one slot to its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((BottomSheetPassengerRequestBinding) object, fieldId);
            case 1 :
                return onChangePassengerRequest((LiveData<Result<PassengerRequestModel>>) object, fieldId);
            case 2 :
                return onChangeMessage((LiveData<MessageModel>) object, fieldId);
            case 3 :
                return onChangeTooltip((TooltipPassengerRequestBinding) object, fieldId);
            case 4 :
                return onChangeDriverInfo((LiveData<IDriverInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheet(BottomSheetPassengerRequestBinding BottomSheet, int fieldId) {
        // Only field id 0 sets the bit; any other property id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerRequest(LiveData<Result<PassengerRequestModel>> PassengerRequest, int fieldId) {
        // Slot 1 is the requests LiveData; bit 0x2 makes executeBindings rerun the request section
        // through mask 0xa2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(LiveData<MessageModel> Message, int fieldId) {
        // Slot 2 is the chat LiveData; bit 0x4 is picked up by mask 0xc4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTooltip(TooltipPassengerRequestBinding Tooltip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDriverInfo(LiveData<IDriverInfo> DriverInfo, int fieldId) {
        // Slot 4 is the driver LiveData; bit 0x10 is picked up by mask 0xd0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Locals pin the models for this pass; a setter called during the pass schedules another
        // one.
        PassengerRequestViewModel passengerRequestViewModel = mPassengerRequestViewModel;
        WaitingViewModel waitingViewModel = mWaitingViewModel;
        // 0xa2 covers a full rebind, a new request view model or a changed requests LiveData; any
        // of these reruns the request section.
        long requestsDirtyFlags = dirtyFlags & 0xa2L;
        List<String> requestItems;
        boolean hasRequestItems;
        if (requestsDirtyFlags != 0L) {
            LiveData<Result<PassengerRequestModel>> passengerRequestViewModelRequests;
            if (passengerRequestViewModel != null) {
                // read passengerRequestViewModel.getRequests()
                passengerRequestViewModelRequests = passengerRequestViewModel.getRequests();
            } else {
                passengerRequestViewModelRequests = null;
            }
            // Moves the slot-1 observer to the current LiveData; passing null when no view model
            // is set drops the old observation.
            updateLiveDataRegistration(1, passengerRequestViewModelRequests);
            // getOrNull unwraps the Result; a missing LiveData or a missing value passes null in.
            PassengerRequestModel requestModel = (PassengerRequestModel) ResultKt.getOrNull(
                    passengerRequestViewModelRequests != null ? passengerRequestViewModelRequests.getValue() : null);
            if (requestModel != null) {
                requestItems = requestModel.getRequestCodes();
            } else {
                requestItems = null;
            }
            // Bits 0x200 (items present) and 0x100 (absent) record the branch, so later steps
            // compute only what that branch needs.
            hasRequestItems = requestItems != null;
            if (requestsDirtyFlags != 0L) {
                if (hasRequestItems) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            requestItems = null;
            hasRequestItems = false;
        }
        MessageModel messageGetValue = null;
        boolean hasMessage = false;
        IDriverInfo driverInfoGetValue = null;
        String driverInfoGetValueGetEventName = null;
        boolean driverInfoGetValueIsTrialEvent = false;
        boolean driverInfoGetValueEqualsUT = false;
        Drawable contactIconDrawable = null;
        boolean driverInfoGetValueIsMessageEnabled = false;
        String driverInfoGetValueGetTitle = null;
        String driverInfoGetValueGetImageUrl = null;
        String driverInfoGetValueGetSubtitle = null;
        // 0xd4 joins the message mask (0xc4) and the driver mask (0xd0); both include 0x40 and
        // 0x80.
        if ((dirtyFlags & 0xd4L) != 0L) {
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData<MessageModel> waitingViewModelMessage;
                if (waitingViewModel != null) {
                    // read waitingViewModel.getChat()
                    waitingViewModelMessage = waitingViewModel.getChat();
                } else {
                    waitingViewModelMessage = null;
                }
                // Slot 2 now observes the chat LiveData, so a new message sets 0x4 and reruns only
                // this section.
                updateLiveDataRegistration(2, waitingViewModelMessage);
                if (waitingViewModelMessage != null) {
                    messageGetValue = waitingViewModelMessage.getValue();
                }
                // 0x20000 marks a message as present and 0x10000 marks none; the unread check
                // below runs only for 0x20000.
                hasMessage = messageGetValue != null;
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (hasMessage) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<IDriverInfo> waitingViewModelDriverInfo;
                if (waitingViewModel != null) {
                    // read waitingViewModel.getDriver()
                    waitingViewModelDriverInfo = waitingViewModel.getDriver();
                } else {
                    waitingViewModelDriverInfo = null;
                }
                // Slot 4 observes the driver LiveData; with no value, every driver field stays
                // null or false, so the driver views are cleared.
                updateLiveDataRegistration(4, waitingViewModelDriverInfo);
                if (waitingViewModelDriverInfo != null) {
                    driverInfoGetValue = waitingViewModelDriverInfo.getValue();
                }
                if (driverInfoGetValue != null) {
                    driverInfoGetValueGetEventName = driverInfoGetValue.getBrandName();
                    driverInfoGetValueIsMessageEnabled = driverInfoGetValue.isHearingImpaired();
                    driverInfoGetValueGetImageUrl = driverInfoGetValue.getProfileImageUrl();
                    driverInfoGetValueGetTitle = driverInfoGetValue.getModelName();
                    driverInfoGetValueGetSubtitle = driverInfoGetValue.getLicensePlateNumber();
                    driverInfoGetValueIsTrialEvent = driverInfoGetValue.isTrialRide();
                }
                // Branch bits: 0x8000/0x4000 for hearing impaired or not, 0x800/0x400 for trial
                // ride or not, and below 0x2000/0x1000 for brand "UT" or not.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(driverInfoGetValueIsMessageEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(driverInfoGetValueIsTrialEvent) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // A null brand name gives false here, so the free-trial text path is taken
                    // with a null format argument.
                    driverInfoGetValueEqualsUT = "UT".equals(driverInfoGetValueGetEventName);

                // read waitingViewModel.getDriver().getValue().isHearingImpaired() ? @drawable/ico_driver_message : @drawable/ico_driver_call
                contactIconDrawable = ((driverInfoGetValueIsMessageEnabled) ? (AppCompatResources.getDrawable(contactIcon.getContext(), R.drawable.ico_driver_message)) : (AppCompatResources.getDrawable(contactIcon.getContext(), R.drawable.ico_driver_call)));
                if((dirtyFlags & 0xd0L) != 0) {
                    if(driverInfoGetValueEqualsUT) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        String freeTrailEventText;
        // Built only when the brand is not "UT"; the brand name fills the format argument of
        // free_trail_drive_event.
        if ((dirtyFlags & 0x1000L) != 0L) {
            freeTrailEventText = trailText.getResources().getString(R.string.free_trail_drive_event, driverInfoGetValueGetEventName);
        } else {
            freeTrailEventText = null;
        }
        // read !waitingViewModel.getChat().getValue().isRead()
        boolean messageUnread = (dirtyFlags & 0x20000L) != 0L ? !(messageGetValue != null ? messageGetValue.isRead() : false) : false;
        boolean showNewMessageIcon = false;
        String driverNameFormatted;
        // The formatted driver name is needed only when the ride is not a trial, since a trial
        // shows the brand name instead.
        if ((dirtyFlags & 0x400L) != 0L) {
            String driverInfoGetValueGetName = driverInfoGetValue != null ? driverInfoGetValue.getDriverName() : null;
            driverNameFormatted = driverNameText.getResources().getString(R.string.waiting_driver_name, driverInfoGetValueGetName);
        } else {
            driverNameFormatted = null;
        }
        // Visible only for a non-empty list: two request codes set 0x200 and give true; an empty
        // list gives false; a null model sets 0x100 and gives false.
        boolean showWaitingGroup = (0x200L & dirtyFlags) != 0L ? !(requestItems != null ? requestItems.isEmpty() : false) : false;
        long requestsFlags = dirtyFlags & 0xa2L;
        // Outside a request-section pass the value is forced false, and waitingGroup is then left
        // untouched below.
        if (requestsFlags == 0L || !hasRequestItems) {
            showWaitingGroup = false;
        }
        long driverInfoFlags = dirtyFlags & 0xd0L;
        String driverText;
        String trailEventText;
        if (driverInfoFlags != 0L) {
            // Example: a trial ride with brand "UT" shows the brand name as driver text and the
            // fixed UT string as trail text; a non-trial ride shows the formatted driver name and
            // free_trail_drive_event filled with the brand.
            driverText = driverInfoGetValueIsTrialEvent ? driverInfoGetValueGetEventName : driverNameFormatted;
            trailEventText = driverInfoGetValueEqualsUT ? trailText.getResources().getString(R.string.ut_surprise_trail_drive_event) : freeTrailEventText;
        } else {
            trailEventText = null;
            driverText = null;
        }
        long messageFlags = dirtyFlags & 0xc4L;
        // The icon shows only when a message exists and is unread; with no message it stays false
        // and is hidden.
        if (messageFlags != 0L && hasMessage) {
            showNewMessageIcon = messageUnread;
        }
        // 0xa0 covers a full rebind or a replaced request view model; both included layouts get
        // the same model, the tooltip through variable id 26.
        if ((0xa0L & dirtyFlags) != 0L) {
            bottomSheet.setViewModel(passengerRequestViewModel);
            tooltip.setVariable(26, passengerRequestViewModel);
        }
        // 0x80 is set only by invalidateAll, so the listeners are bound once per full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            this.cancelText.setOnClickListener(mCallback2);
            this.requestArea.setOnClickListener(mCallback7);
            this.trailText.setOnClickListener(mCallback3);
            this.requestText.setOnClickListener(mCallback4);
            this.requestPanel.setOnClickListener(mCallback5);
            this.requestOverlay.setOnClickListener(mCallback8);
            this.contactIcon.setOnClickListener(mCallback6);
            this.actionButton.setOnClickListener(mCallback1);
            // Adds the request list's item decoration sized by padding_icon; it sits inside the
            // 0x80 block, so it runs only on a full rebind.
            WaitingBindingsKt.setRequestDecoration(this.requestList, this.requestList.getResources().getDimension(R.dimen.padding_icon));
        }
        // cancelText visibility follows isHearingImpaired, and trailText visibility follows
        // isTrialRide.
        if (driverInfoFlags != 0L) {
            // The contact icon swaps between the message and call drawables on isHearingImpaired;
            // the photo loads from the profile URL through the circle-image helper.
            ImageViewBindingAdapter.setImageDrawable(this.contactIcon, contactIconDrawable);
            TextViewBindingAdapter.setText(this.titleText, driverInfoGetValueGetTitle);
            TextViewBindingAdapter.setText(this.subtitleText, driverInfoGetValueGetSubtitle);
            TextViewBindingAdapter.setText(this.driverNameText, driverText);
            GlideBindingsKt.setCircleImage(this.driverImage, driverInfoGetValueGetImageUrl);
            ViewExtensionsKt.setVisible(this.cancelText, Boolean.valueOf(driverInfoGetValueIsMessageEnabled));
            TextViewBindingAdapter.setText(this.trailText, trailEventText);
            ViewExtensionsKt.setVisible(this.trailText, Boolean.valueOf(driverInfoGetValueIsTrialEvent));
        }
        // Touched only when the request mask matched, so an unrelated rebind keeps the current
        // visibility.
        if (requestsFlags != 0L) {
            ViewExtensionsKt.setVisible(this.waitingGroup, Boolean.valueOf(showWaitingGroup));
        }
        if (messageFlags != 0L) {
            ViewExtensionsKt.setVisible(this.newMessageIcon, Boolean.valueOf(showNewMessageIcon));
        }
        // Included layouts are flushed last, after receiving the view model above, so they bind
        // against the new model in the same pass.
        executeBindingsOn(bottomSheet);
        executeBindingsOn(tooltip);
    }

    /**
     * sourceId is the number given to each listener in the constructor. A null view model makes
     * the click a no-op. Sources 4 and 5 share markOpen; sources 7 and 8 share
     * markClose.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each model is read at click time, so a model set after the listeners were attached is
        // still the one used.
        switch(sourceId) {
            // actionButton calls requestCancel.
            case 1: {
                // waitingViewModel != null
                boolean waitingViewModelJavaLangObjectNull = false;
                WaitingViewModel waitingViewModel = mWaitingViewModel;

                waitingViewModelJavaLangObjectNull = (waitingViewModel) != (null);
                if (waitingViewModelJavaLangObjectNull) {
                    waitingViewModel.requestCancel();
                }
                break;
            }
            // cancelText, which is visible only for hearing-impaired drivers, calls requestSilent.
            case 2: {
                // waitingViewModel != null
                boolean waitingViewModelJavaLangObjectNull = false;
                WaitingViewModel waitingViewModel = mWaitingViewModel;

                waitingViewModelJavaLangObjectNull = (waitingViewModel) != (null);
                if (waitingViewModelJavaLangObjectNull) {
                    waitingViewModel.requestSilent();
                }
                break;
            }
            // trailText, which is visible only on trial rides, calls requestDemo.
            case 3: {
                // waitingViewModel != null
                boolean waitingViewModelJavaLangObjectNull = false;
                WaitingViewModel waitingViewModel = mWaitingViewModel;

                waitingViewModelJavaLangObjectNull = (waitingViewModel) != (null);
                if (waitingViewModelJavaLangObjectNull) {
                    waitingViewModel.requestDemo();
                }
                break;
            }
            case 4: {
                // passengerRequestViewModel != null
                boolean passengerRequestViewModelJavaLangObjectNull = false;
                PassengerRequestViewModel passengerRequestViewModel = mPassengerRequestViewModel;

                passengerRequestViewModelJavaLangObjectNull = (passengerRequestViewModel) != (null);
                if (passengerRequestViewModelJavaLangObjectNull) {
                    passengerRequestViewModel.markOpen();
                }
                break;
            }
            case 5: {
                // passengerRequestViewModel != null
                boolean passengerRequestViewModelJavaLangObjectNull = false;
                PassengerRequestViewModel passengerRequestViewModel = mPassengerRequestViewModel;

                passengerRequestViewModelJavaLangObjectNull = (passengerRequestViewModel) != (null);
                if (passengerRequestViewModelJavaLangObjectNull) {
                    passengerRequestViewModel.markOpen();
                }
                break;
            }
            // contactIcon calls requestCallUp whether it shows the message drawable or the call
            // drawable.
            case 6: {
                // waitingViewModel != null
                boolean waitingViewModelJavaLangObjectNull = false;
                WaitingViewModel waitingViewModel = mWaitingViewModel;

                waitingViewModelJavaLangObjectNull = (waitingViewModel) != (null);
                if (waitingViewModelJavaLangObjectNull) {
                    waitingViewModel.requestCallUp();
                }
                break;
            }
            case 7: {
                // passengerRequestViewModel != null
                boolean passengerRequestViewModelJavaLangObjectNull = false;
                PassengerRequestViewModel passengerRequestViewModel = mPassengerRequestViewModel;

                passengerRequestViewModelJavaLangObjectNull = (passengerRequestViewModel) != (null);
                if (passengerRequestViewModelJavaLangObjectNull) {
                    passengerRequestViewModel.markClose();
                }
                break;
            }
            case 8: {
                // passengerRequestViewModel != null
                boolean passengerRequestViewModelJavaLangObjectNull = false;
                PassengerRequestViewModel passengerRequestViewModel = mPassengerRequestViewModel;

                passengerRequestViewModelJavaLangObjectNull = (passengerRequestViewModel) != (null);
                if (passengerRequestViewModelJavaLangObjectNull) {
                    passengerRequestViewModel.markClose();
                }
                break;
            }
            default:
                break;
        }
    }
}
