/*
 * Binds the taxi-call payment-option panel to a PayOptionScene: departure and destination names,
 * pay use type, business-taxi group, policy and reason, car-type radio buttons, a local-only
 * checkbox, coupon and membership rows and the fare summary. Setting the scene or view model, or a
 * change in one of the scene's LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads the LiveData tied to them and writes
 * only the views whose masks are hit. Within one pass it also sets higher derived bits in a local
 * copy of the flags to steer later sections. Clicks come back through _internalCallbackOnClick,
 * which calls the scene, and two personal-payment includes plus a tooltip include share this
 * binding's lifecycle owner, invalidation and scene and are bound after it in each pass.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.BizTaxiPolicy;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.taxi.PathInfoData;
import com.skplanet.tmaptaxi.android.passenger.ui.constant.TaxiCar;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.TaxiCallBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.CallLocationInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.DiscountOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.data.FareOptionInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.PayUseType;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.extension.FormatUtils;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;
import com.skt.tmaptaxi.base.ui.widget.StickyRadioGroup;

import kotlin.Pair;

import java.util.List;

public class LayoutTaxiCallPayOptionBindingImpl extends LayoutTaxiCallPayOptionBinding implements OnClickListener.Listener {

    /**
     * Include table: slots 3, 22 and 38 each host one included layout, whose binding is placed in
     * slot 39, 40 or 41 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 42 to 60; these views are found by id, and the constructor
     * casts them from those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 61 is the bindings array size and matches the 61 passed to mapBindings in the public
        // constructor; the highest slot used anywhere is 60.
        sIncludes = new ViewDataBinding.IncludedLayouts(61);
        // The personal-payment layout is included twice, in slot 3 and in slot 22, so there are
        // two independent bindings, in slots 39 and 40, each receiving the scene and view model
        // separately.
        sIncludes.setIncludes(3,
                new String[] {"layout_taxi_call_pay_option_personal_payment"},
                new int[] {39},
                new int[] {R.layout.layout_taxi_call_pay_option_personal_payment});

        sIncludes.setIncludes(22,
                new String[] {"layout_taxi_call_pay_option_personal_payment"},
                new int[] {40},
                new int[] {R.layout.layout_taxi_call_pay_option_personal_payment});

        // The tooltip layout included in slot 38 yields its own binding in slot 41, which the
        // constructor stores in mPayOptionTooltipBinding.
        sIncludes.setIncludes(38,
                new String[] {"popup_window_pay_option_ut_tooltip"},
                new int[] {41},
                new int[] {R.layout.popup_window_pay_option_ut_tooltip});

        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_pay_drawer_handle, 42);
        sparseIntArray.put(R.id.layer_departure_destination_summary, 43);
        sparseIntArray.put(R.id.arrow, 44);
        sparseIntArray.put(R.id.v_divider_summary, 45);
        sparseIntArray.put(R.id.layer_select_use_type, 46);
        sparseIntArray.put(R.id.tv_select_use_type_label, 47);
        sparseIntArray.put(R.id.srg_use_type, 48);
        sparseIntArray.put(R.id.tv_biz_taxi_group_label, 49);
        sparseIntArray.put(R.id.biz_taxi_reason_label, 50);
        sparseIntArray.put(R.id.biz_taxi_reason_arrow, 51);
        sparseIntArray.put(R.id.tv_local_option_label, 52);
        sparseIntArray.put(R.id.tv_car_type_label, 53);
        sparseIntArray.put(R.id.rg_car_type_option, 54);
        sparseIntArray.put(R.id.v_layer_parent_pay_option_personal_payment_no_biz, 55);
        sparseIntArray.put(R.id.layer_fare_info, 56);
        sparseIntArray.put(R.id.layer_estimate_fare, 57);
        sparseIntArray.put(R.id.tv_estimated, 58);
        sparseIntArray.put(R.id.tv_unit_won, 59);
        sparseIntArray.put(R.id.tv_expected_pay_amount_label, 60);
    }

    // One bit per observed field or variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Views held by this class rather than the parent binding: the root, the coupon and membership
     * click rows, and the two value texts whose visibility executeBindings sets.
     */
    @NonNull
    private final ConstraintLayout layerPayOptionRoot;
    @NonNull
    private final ConstraintLayout layerCouponOption;
    @NonNull
    private final ConstraintLayout layerMembershipOption;
    /**
     * Binding of the tooltip include; it is registered as a contained binding, and invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it.
     */
    private final PopupWindowPayOptionUtTooltipBinding mPayOptionTooltipBinding;
    @NonNull
    private final AppCompatTextView tvSelectUseTypeValue;
    @NonNull
    private final AppCompatTextView tvBizTaxiReasonValue;
    /**
     * Ten click listeners, each created once in the constructor with a fixed id and attached to
     * its view on a full-invalidation pass; every one of them routes back into
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener callbackBizTaxiReason;
    private final View.OnClickListener callbackLocalOption;
    private final View.OnClickListener callbackBizTaxiGroupName;
    private final View.OnClickListener callbackBizTaxiGroupArrow;
    private final View.OnClickListener callbackCarTypeDeluxe;
    private final View.OnClickListener callbackCarTypeLarge;
    private final View.OnClickListener callbackCarTypeUt;
    private final View.OnClickListener callbackCoupon;
    private final View.OnClickListener callbackCarTypeRegular;
    private final View.OnClickListener callbackMembership;

    /**
     * mapBindings walks root once, using sIncludes and sViewsWithIds, and fills a 61-slot array of
     * views and include bindings that the private constructor casts into fields.
     */
    public LayoutTaxiCallPayOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order in the super call must match the parent binding's field order, since each cast is
     * positional. 18 matches the local field ids 0 to 17 that onFieldChange handles.
     */
    private LayoutTaxiCallPayOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
                , (AppCompatImageView) bindings[44]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[51]
                , (ConstraintLayout) bindings[11]
                , (AppCompatTextView) bindings[50]
                , (AppCompatCheckBox) bindings[15]
                , (AppCompatTextView) bindings[27]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[28]
                , (AppCompatImageView) bindings[42]
                , (AppCompatImageView) bindings[34]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (LinearLayoutCompat) bindings[16]
                , (ConstraintLayout) bindings[23]
                , (LinearLayoutCompat) bindings[43]
                , (LinearLayoutCompat) bindings[57]
                , (ConstraintLayout) bindings[56]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[3]
                , (LayoutTaxiCallPayOptionPersonalPaymentBinding) bindings[39]
                , (LayoutTaxiCallPayOptionPersonalPaymentBinding) bindings[40]
                , (ConstraintLayout) bindings[46]
                , (ConstraintLayout) bindings[29]
                , (RadioButton) bindings[19]
                , (RadioButton) bindings[20]
                , (RadioButton) bindings[18]
                , (RadioButton) bindings[17]
                , (RadioGroup) bindings[54]
                , (StickyRadioGroup) bindings[48]
                , (AppCompatTextView) bindings[49]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[53]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[58]
                , (AppCompatTextView) bindings[35]
                , (AppCompatTextView) bindings[60]
                , (AppCompatTextView) bindings[52]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[47]
                , (AppCompatTextView) bindings[33]
                , (AppCompatTextView) bindings[30]
                , (AppCompatTextView) bindings[32]
                , (AppCompatTextView) bindings[37]
                , (AppCompatTextView) bindings[59]
                , (View) bindings[45]
                , (View) bindings[13]
                , (View) bindings[55]
                , (LinearLayoutCompat) bindings[38]
        );
        // mapBindings has already located these views by their layout tags, so the tags are
        // cleared here before the views are used.
        this.tvBizTaxiReason.setTag(null);
        this.layerBizTaxiReason.setTag(null);
        this.cbLocalOption.setTag(null);
        this.tvCouponDiscount.setTag(null);
        this.ivBizTaxiGroupArrow.setTag(null);
        this.ivCouponArrow.setTag(null);
        this.ivMembershipArrow.setTag(null);
        this.layerBizTaxiGroup.setTag(null);
        this.layerBizTaxiPolicy.setTag(null);
        this.layerCarTypeOption.setTag(null);
        this.layerCoupon.setTag(null);
        this.layerLocalOption.setTag(null);
        this.layerPersonalPaymentNoBiz.setTag(null);
        this.layerPersonalPayment.setTag(null);
        this.layerMembership.setTag(null);
        this.layerPayOptionRoot = (ConstraintLayout) bindings[0];
        this.layerPayOptionRoot.setTag(null);
        this.layerCouponOption = (ConstraintLayout) bindings[25];
        this.layerCouponOption.setTag(null);
        this.layerMembershipOption = (ConstraintLayout) bindings[31];
        this.layerMembershipOption.setTag(null);
        // Slot 41 holds the tooltip include's binding, taken from sIncludes, rather than a view.
        this.mPayOptionTooltipBinding = (PopupWindowPayOptionUtTooltipBinding) bindings[41];
        setContainedBinding(this.mPayOptionTooltipBinding);
        this.tvSelectUseTypeValue = (AppCompatTextView) bindings[4];
        this.tvSelectUseTypeValue.setTag(null);
        this.tvBizTaxiReasonValue = (AppCompatTextView) bindings[6];
        this.tvBizTaxiReasonValue.setTag(null);
        this.rbCarTypeDeluxe.setTag(null);
        this.rbCarTypeLarge.setTag(null);
        this.rbCarTypeRegular.setTag(null);
        this.rbCarTypeUt.setTag(null);
        this.tvBizTaxiGroupName.setTag(null);
        this.tvBizTaxiNotice.setTag(null);
        this.tvCouponLabel.setTag(null);
        this.tvCouponName.setTag(null);
        this.tvDepartureLocation.setTag(null);
        this.tvDestinationLocation.setTag(null);
        this.tvExpectedPayAmount.setTag(null);
        this.tvOriginFare.setTag(null);
        this.tvSelectBizTaxiGroup.setTag(null);
        this.tvMembershipDiscount.setTag(null);
        this.tvMembershipLabel.setTag(null);
        this.tvMembershipName.setTag(null);
        this.tvTollgateFare.setTag(null);
        this.vDividerUseType.setTag(null);
        this.layerUtTooltip.setTag(null);
        // Links root to this binding so the binding can later be looked up from its root view.
        setRootTag(root);
        // Each id selects a case in _internalCallbackOnClick: 1 group name, 2 group arrow, 3 reason layer, 4 local
        // option, 5 UT, 6 regular, 7 deluxe, 8 large, 9 coupon, 10 membership.
        this.callbackBizTaxiReason = new OnClickListener(this, 3);
        this.callbackLocalOption = new OnClickListener(this, 4);
        this.callbackBizTaxiGroupName = new OnClickListener(this, 1);
        this.callbackBizTaxiGroupArrow = new OnClickListener(this, 2);
        this.callbackCarTypeDeluxe = new OnClickListener(this, 7);
        this.callbackCarTypeLarge = new OnClickListener(this, 8);
        this.callbackCarTypeUt = new OnClickListener(this, 5);
        this.callbackCoupon = new OnClickListener(this, 9);
        this.callbackCarTypeRegular = new OnClickListener(this, 6);
        this.callbackMembership = new OnClickListener(this, 10);
        // Must come last: it sets the full-invalidation bit, which is the only bit that makes
        // executeBindings attach the listeners created just above.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 20 alone rather than OR-ing; every LiveData section and every
     * view-write mask in executeBindings includes bit 20, so the next pass re-reads and
     * re-registers all scene LiveData and rewrites every view. The three includes are invalidated
     * too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1048576L;
        }
        this.includePersonalPayment.invalidateAll();
        this.includePersonalPaymentNoBiz.invalidateAll();
        this.mPayOptionTooltipBinding.invalidateAll();
        // Schedules a binding pass through the base class; the bit set above is read when that
        // pass runs.
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or any of the three includes reports pending work;
     * the includes are asked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        if (this.includePersonalPayment.hasPendingBindings()) return true;
        if (this.includePersonalPaymentNoBiz.hasPendingBindings()) return true;
        if (this.mPayOptionTooltipBinding.hasPendingBindings()) return true;
        return false;
    }

    /**
     * Id 21 sets the scene and id 1 the view model; any other id returns false, telling the caller
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setPayOptionScene((SceneCallOptionViewModel.PayOptionScene) variable);
        } else
        if (1 == variableId) {
            this.setSceneCallOptionViewModel((SceneCallOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the scene and sets bit 18. Each LiveData section tests bit 18, so the next pass
     * re-reads every scene LiveData, moving each registration to the new scene's objects, and
     * forwards the scene to both personal-payment includes. A null scene registers null for every
     * id and leaves every value at its default.
     */
    @Override
    public void setPayOptionScene(@Nullable final SceneCallOptionViewModel.PayOptionScene scene) {
        this.payOptionScene = scene;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that the scene variable changed.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Sets bit 19, which is tested only by the forwarding of the view model to both
     * personal-payment includes; it triggers no re-read of scene LiveData.
     */
    @Override
    public void setSceneCallOptionViewModel(@Nullable final SceneCallOptionViewModel viewModel) {
        this.sceneViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80000L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The same owner is passed to the three includes so that their LiveData bindings are observed
     * under it as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includePersonalPayment.setLifecycleOwner(lifecycleOwner);
        this.includePersonalPaymentNoBiz.setLifecycleOwner(lifecycleOwner);
        mPayOptionTooltipBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A true result means a dirty bit was set; the base class then schedules a rebind, while false
     * leaves the change ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Maps each local field id to the LiveData registered under it in executeBindings: 0
        // getBizTaxiRegistered, 1 getFareInfo, 2 getBizTaxiGroupReason, 3 getBizTaxiSelectGroup, 4
        // getHasAvailableBizTaxiGroup, 5 getCallLocationInfo, 6 getCarTypeDescriptionVisible, 7
        // isLocalOnlySelect, 8 getCurrentPayUseType, 9 getDiscountSelectInfo, 10 getCouponState, 11
        // getAvailableCarTypeDescription, 12 getPathInfo, 14 getTMembershipState, 15 getCarType, 16
        // getAvailableCarList. A case number must stay
        // equal to the id passed to updateLiveDataRegistration, or a change marks the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((LiveData<Boolean>) variable, fieldId);
            case 1:
                return onChangeFareOption((LiveData<FareOptionInfo>) variable, fieldId);
            case 2:
                return onChangeCarTypeOption((LiveData<Pair<String, Boolean>>) variable, fieldId);
            case 3:
                return onChangeBizTaxiPolicy((LiveData<BizTaxiPolicy>) variable, fieldId);
            case 4:
                return onChangeFlagEnabled((LiveData<Boolean>) variable, fieldId);
            case 5:
                return onChangeCallLocation((LiveData<CallLocationInfo>) variable, fieldId);
            case 6:
                return onChangeDeparturePay((LiveData<Boolean>) variable, fieldId);
            case 7:
                return onChangeEstimateVisible((LiveData<Boolean>) variable, fieldId);
            case 8:
                return onChangePayUseType((LiveData<PayUseType>) variable, fieldId);
            case 9:
                return onChangeDiscountOption((LiveData<DiscountOptionInfo>) variable, fieldId);
            case 10:
                return onChangeBizReasonState((LiveData<Pair<Boolean, Boolean>>) variable, fieldId);
            case 11:
                return onChangeSummaryText((LiveData<String>) variable, fieldId);
            case 12:
                return onChangePathInfo((LiveData<PathInfoData>) variable, fieldId);
            case 13:
                return onChangePersonalPaymentBinding((LayoutTaxiCallPayOptionPersonalPaymentBinding) variable, fieldId);
            case 14:
                return onChangeCarTypeEnabled((LiveData<Pair<Boolean, Boolean>>) variable, fieldId);
            case 15:
                return onChangeCarType((LiveData<Integer>) variable, fieldId);
            case 16:
                return onChangeAvailableCarTypes((LiveData<List<Integer>>) variable, fieldId);
            case 17:
                return onChangeNoBizPersonalPaymentBinding((LayoutTaxiCallPayOptionPersonalPaymentBinding) variable, fieldId);
        }
        // Ids outside 0 to 17 mark nothing.
        return false;
    }

    /**
     * Each handler below reacts only to fieldId 0, a change of the whole observed object; any
     * other fieldId marks nothing and returns false. This one sets bit 0, which re-reads the
     * registered flag for both personal-payment layers and the use-type divider, and also re-reads
     * the pay use type.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Bit 1 re-reads the fare info: expected amount, original-fare text and its visibility, and
     * the tollgate line.
     */
    private boolean onChangeFareOption(LiveData<FareOptionInfo> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 2 re-reads the business-taxi reason pair and rewrites the reason text.
     */
    private boolean onChangeCarTypeOption(LiveData<Pair<String, Boolean>> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 3 re-reads the selected business-taxi group, which sets the group name and also pulls in
     * the pay use type for the policy layer.
     */
    private boolean onChangeBizTaxiPolicy(LiveData<BizTaxiPolicy> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 4 re-reads the pay use type and path info, because the group layer, select-group prompt,
     * car-type option and local option combine them with the available-group flag.
     */
    private boolean onChangeFlagEnabled(LiveData<Boolean> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 5 re-reads the call location and rewrites the departure and destination texts.
     */
    private boolean onChangeCallLocation(LiveData<CallLocationInfo> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 6 re-reads the notice-visibility flag.
     */
    private boolean onChangeDeparturePay(LiveData<Boolean> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 7 re-reads the local-only flag and sets the checkbox's checked state.
     */
    private boolean onChangeEstimateVisible(LiveData<Boolean> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 8 re-reads the pay use type, which feeds most visibility rules: the not-selected text,
     * personal-payment include, divider, group layers, car-type option and local option.
     */
    private boolean onChangePayUseType(LiveData<PayUseType> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 9 re-reads the discount selection, the source of the coupon and membership names and
     * prices.
     */
    private boolean onChangeDiscountOption(LiveData<DiscountOptionInfo> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Bit 10 re-reads the coupon state pair for the coupon row's visibility and enabled state.
     */
    private boolean onChangeBizReasonState(LiveData<Pair<Boolean, Boolean>> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Bit 11 re-reads the notice text.
     */
    private boolean onChangeSummaryText(LiveData<String> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Bit 12 re-reads path info for the local-option label and its visibility.
     */
    private boolean onChangePathInfo(LiveData<PathInfoData> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Bit 13 appears in no mask inside executeBindings, so it only causes a pass, in which the
     * includes are still executed at the end.
     */
    private boolean onChangePersonalPaymentBinding(LayoutTaxiCallPayOptionPersonalPaymentBinding variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Bit 14 re-reads the membership state pair for the membership row.
     */
    private boolean onChangeCarTypeEnabled(LiveData<Pair<Boolean, Boolean>> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Bit 15 re-reads the car type, which sets the four radio checks and the local-only checkbox's
     * enabled state.
     */
    private boolean onChangeCarType(LiveData<Integer> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Bit 16 re-reads the available car list, which enables or disables each radio button.
     */
    private boolean onChangeAvailableCarTypes(LiveData<List<Integer>> variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Bit 17, like bit 13, appears in no mask and only causes a pass, for the no-biz
     * personal-payment include.
     */
    private boolean onChangeNoBizPersonalPaymentBinding(LayoutTaxiCallPayOptionPersonalPaymentBinding variable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * One binding pass: read the LiveData tied to the set bits, derive visibility and enabled
     * flags, then write only the views whose masks hit. Sections run in a fixed order because
     * later ones read locals and derived bits (21 to 42) that earlier ones put into the local
     * dirtyFlags copy; those derived bits last only for this pass and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means a change arriving during
        // this pass sets a fresh bit and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once, so the whole pass works from one scene and one view model
        // even if a setter runs meanwhile.
        SceneCallOptionViewModel.PayOptionScene scene = this.payOptionScene;
        SceneCallOptionViewModel viewModel = this.sceneViewModel;
        int utCode;
        int largeCode;
        int regularCode;
        int deluxeCode;
        // Codes are fetched when bit 15, 16, 18 or 20 is set. Each later use sits under a narrower
        // mask (car type or list, plus scene and full), so the zeros of the else branch are never
        // compared.
        if ((0x158000L & dirtyFlags) != 0L) {
            utCode = TaxiCar.Type.UT.getCode();
            largeCode = TaxiCar.Type.LARGE.getCode();
            regularCode = TaxiCar.Type.REGULAR.getCode();
            deluxeCode = TaxiCar.Type.DELUXE.getCode();
        } else {
            utCode = 0;
            largeCode = 0;
            regularCode = 0;
            deluxeCode = 0;
        }
        // Kept outside the big block so the later business-group section can fall back to them;
        // they stay null unless that section sets them.
        Boolean hasBizTaxiGroupValue = null;
        LiveData<Boolean> hasBizTaxiGroupData = null;
        int useTypeSelected;
        PayUseType payUseType;
        LiveData<BizTaxiPolicy> bizTaxiPolicyData;
        PathInfoData pathInfo;
        boolean isRegular;
        boolean regularAvailable;
        String destinationName;
        String departureName;
        String fareText;
        Pair<String, Boolean> bizTaxiReason;
        boolean deluxeAvailable;
        boolean isDeluxe;
        boolean largeAvailable;
        Boolean bizTaxiAvailableValue;
        boolean localOptionChecked;
        int personalPaymentVisibility;
        boolean isUt;
        boolean hasTollgateFare;
        int notBiz;
        String noticeText;
        LiveData<Boolean> bizTaxiAvailableData;
        LiveData<PayUseType> payUseTypeData;
        boolean isLarge;
        boolean fareVisible;
        boolean canReturn;
        boolean couponEnabled;
        boolean useTypeNotSelected;
        int isBiz;
        int expectedPayAmount;
        boolean utAvailable;
        boolean bizTaxiAvailable;
        Boolean noticeVisible;
        int noBizVisibility;
        Boolean membershipVisible;
        BizTaxiPolicy bizTaxiPolicy;
        String destinationCityName;
        Boolean couponVisible;
        DiscountOptionInfo discountOption;
        boolean membershipEnabled;
        // Scene-derived values are recomputed only when this mask hits: bits 0-12 and 14-16 (one
        // per observed LiveData), bit 18 (payOptionScene set) and bit 20 (full invalidation). Bits
        // 13, 17 and 19 are left out, so a change to an included binding or to sceneViewModel alone
        // re-reads no scene LiveData and leaves every local below at its default.
        if ((0x15dfffL & dirtyFlags) != 0L) {
            // Bits 0, 18 or 20: read whether business taxi is registered; a null scene, null
            // LiveData or null value all count as false.
            long bizTaxiAvailableDirty = dirtyFlags & 0x140001L;
            if (bizTaxiAvailableDirty != 0L) {
                if (scene != null) {
                    bizTaxiAvailableData = scene.getBizTaxiRegistered();
                } else {
                    bizTaxiAvailableData = null;
                }
                // Registering under id 0 replaces any earlier LiveData for that id, so a new
                // scene's object is observed and the old one is not; null drops the observation.
                updateLiveDataRegistration(0, bizTaxiAvailableData);
                if (bizTaxiAvailableData != null) {
                    bizTaxiAvailableValue = bizTaxiAvailableData.getValue();
                } else {
                    bizTaxiAvailableValue = null;
                }
                // safeUnbox turns a null Boolean into false.
                boolean bizTaxiAvailableUnboxed = ViewDataBinding.safeUnbox(bizTaxiAvailableValue);
                bizTaxiAvailable = ViewDataBinding.safeUnbox(bizTaxiAvailableValue);
                boolean noBizTaxi = !bizTaxiAvailableUnboxed;
                if (bizTaxiAvailableDirty != 0L) {
                    dirtyFlags |= noBizTaxi ? 274877906944L : 137438953472L;
                }
                // Example: not registered gives 0 (View.VISIBLE) for the no-biz personal-payment
                // layer; registered gives 8 (View.GONE), and layerPersonalPayment is shown through
                // bizTaxiAvailable instead.
                if (noBizTaxi) {
                    noBizVisibility = 0;
                } else {
                    noBizVisibility = 8;
                }
            } else {
                // Defaults when bits 0, 18 and 20 are clear; the views that use them are gated by
                // the same mask, so these values are not written.
                bizTaxiAvailableData = null;
                bizTaxiAvailableValue = null;
                noBizVisibility = 0;
                bizTaxiAvailable = false;
            }
            // Bit 1: fare info. A null scene, LiveData or info gives zero amounts, hides the
            // original-fare line and hides the tollgate line.
            if ((dirtyFlags & 0x140002L) != 0L) {
                LiveData<FareOptionInfo> fareOptionData;
                if (scene != null) {
                    fareOptionData = scene.getFareInfo();
                } else {
                    fareOptionData = null;
                }
                updateLiveDataRegistration(1, fareOptionData);
                FareOptionInfo fareOption;
                if (fareOptionData != null) {
                    fareOption = fareOptionData.getValue();
                } else {
                    fareOption = null;
                }
                int originFare;
                int tollgateFare;
                if (fareOption != null) {
                    originFare = fareOption.getOriginFare();
                    expectedPayAmount = fareOption.getFare();
                    fareVisible = fareOption.getHasDiscountOption();
                    tollgateFare = fareOption.getTollgateFare();
                } else {
                    tollgateFare = 0;
                    originFare = 0;
                    expectedPayAmount = 0;
                    fareVisible = false;
                }
                // Only a positive tollgate fare shows the tollgate line; zero or a negative value
                // hides it.
                if (tollgateFare > 0) {
                    hasTollgateFare = true;
                } else {
                    hasTollgateFare = false;
                }
                // The original-fare text includes the toll: an origin fare of 15000 and a toll of
                // 2000 pass 17000 to formatWon.
                fareText = FormatUtils.formatWon(originFare + tollgateFare, true);
            } else {
                fareText = null;
                expectedPayAmount = 0;
                fareVisible = false;
                hasTollgateFare = false;
            }
            // Bit 2: the reason pair is passed as it is, possibly null, to the reason-text binder.
            if ((dirtyFlags & 0x140004L) != 0L) {
                LiveData<Pair<String, Boolean>> bizTaxiReasonData;
                if (scene != null) {
                    bizTaxiReasonData = scene.getBizTaxiGroupReason();
                } else {
                    bizTaxiReasonData = null;
                }
                updateLiveDataRegistration(2, bizTaxiReasonData);
                if (bizTaxiReasonData != null) {
                    bizTaxiReason = bizTaxiReasonData.getValue();
                } else {
                    bizTaxiReason = null;
                }
            } else {
                bizTaxiReason = null;
            }
            // Bit 3: the selected policy; bizTaxiPolicyData is kept so the policy re-read further
            // down can fall back to it when the scene is null.
            if ((dirtyFlags & 0x140008L) != 0L) {
                if (scene != null) {
                    bizTaxiPolicyData = scene.getBizTaxiSelectGroup();
                } else {
                    bizTaxiPolicyData = null;
                }
                updateLiveDataRegistration(3, bizTaxiPolicyData);
                if (bizTaxiPolicyData != null) {
                    bizTaxiPolicy = bizTaxiPolicyData.getValue();
                } else {
                    bizTaxiPolicy = null;
                }
            } else {
                bizTaxiPolicyData = null;
                bizTaxiPolicy = null;
            }
            // Bit 5: a null location leaves both names null, and both texts are then set from
            // null.
            if ((dirtyFlags & 0x140020L) != 0L) {
                LiveData<CallLocationInfo> callLocationData;
                if (scene != null) {
                    callLocationData = scene.getCallLocationInfo();
                } else {
                    callLocationData = null;
                }
                updateLiveDataRegistration(5, callLocationData);
                CallLocationInfo callLocation;
                if (callLocationData != null) {
                    callLocation = callLocationData.getValue();
                } else {
                    callLocation = null;
                }
                if (callLocation != null) {
                    departureName = callLocation.getDepartureName();
                    destinationName = callLocation.getDestinationName();
                } else {
                    destinationName = null;
                    departureName = null;
                }
            } else {
                destinationName = null;
                departureName = null;
            }
            // Bit 6: the Boolean is passed to setVisible unchanged, so it may be null.
            if ((dirtyFlags & 0x140040L) != 0L) {
                LiveData<Boolean> noticeVisibleData;
                if (scene != null) {
                    noticeVisibleData = scene.getCarTypeDescriptionVisible();
                } else {
                    noticeVisibleData = null;
                }
                updateLiveDataRegistration(6, noticeVisibleData);
                if (noticeVisibleData != null) {
                    noticeVisible = noticeVisibleData.getValue();
                } else {
                    noticeVisible = null;
                }
            } else {
                noticeVisible = null;
            }
            // Bit 7: a null flag leaves the checkbox unchecked.
            if ((dirtyFlags & 0x140080L) != 0L) {
                LiveData<Boolean> localOptionData;
                if (scene != null) {
                    localOptionData = scene.isLocalOnlySelect();
                } else {
                    localOptionData = null;
                }
                updateLiveDataRegistration(7, localOptionData);
                localOptionChecked = ViewDataBinding.safeUnbox(localOptionData != null ? localOptionData.getValue() : null);
            } else {
                localOptionChecked = false;
            }
            // The pay use type is read when bit 0, 3, 4 or 8 is set, because the divider, group,
            // policy and car-type rules combine it with those other values.
            if ((dirtyFlags & 0x140119L) != 0L) {
                if (scene != null) {
                    payUseTypeData = scene.getCurrentPayUseType();
                } else {
                    payUseTypeData = null;
                }
                updateLiveDataRegistration(8, payUseTypeData);
                if (payUseTypeData != null) {
                    payUseType = payUseTypeData.getValue();
                } else {
                    payUseType = null;
                }
                // Bit 8 alone: NOT_SELECT shows the not-selected value text, and only PERSONAL
                // shows the personal-payment include.
                long useTypeDirty = dirtyFlags & 0x140100L;
                if (useTypeDirty != 0L) {
                    if (payUseType == PayUseType.NOT_SELECT) {
                        useTypeNotSelected = true;
                    } else {
                        useTypeNotSelected = false;
                    }
                    int personal;
                    if (payUseType == PayUseType.PERSONAL) {
                        personal = 1;
                    } else {
                        personal = 0;
                    }
                    if (useTypeDirty != 0L) {
                        dirtyFlags |= personal != 0 ? 67108864L : 33554432L;
                    }
                    // Example: PERSONAL gives 0 and shows the include; BIZ, NOT_SELECT or null
                    // give 8 and hide it.
                    personalPaymentVisibility = personal != 0 ? 0 : 8;
                } else {
                    personalPaymentVisibility = 0;
                    useTypeNotSelected = false;
                }
                // The divider rule combines the use type with the registered flag, so it is
                // recomputed on bit 0 or bit 8.
                long dividerDirty = dirtyFlags & 0x140101L;
                if (dividerDirty != 0L) {
                    // A null use type counts as selected here, since it differs from NOT_SELECT.
                    if (payUseType != PayUseType.NOT_SELECT) {
                        useTypeSelected = 1;
                    } else {
                        useTypeSelected = 0;
                    }
                    // Bit 36 (selected) makes the second stage re-read the registered flag for the
                    // divider.
                    if (dividerDirty != 0L) {
                        if (useTypeSelected != 0) {
                            dirtyFlags |= 0x1000000000L;
                        } else {
                            dirtyFlags |= 0x800000000L;
                        }
                    }
                } else {
                    useTypeSelected = 0;
                }
                // notBiz is set for any value other than BIZ, null included.
                if ((dirtyFlags & 0x140110L) != 0L) {
                    if (payUseType != PayUseType.BIZ) {
                        notBiz = 1;
                    } else {
                        notBiz = 0;
                    }
                    if ((dirtyFlags & 0x100140110L) != 0L) {
                        // Bit 39 (biz) makes the car-type section read the available-group flag;
                        // bit 40 marks not-biz.
                        if (notBiz != 0) {
                            dirtyFlags |= 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                        }
                    }
                } else {
                    notBiz = 0;
                }
                // isBiz is recomputed on bits 3, 4 or 8; a null use type gives 0.
                long bizDirty = dirtyFlags & 0x140118L;
                if (bizDirty != 0L) {
                    if (payUseType == PayUseType.BIZ) {
                        isBiz = 1;
                    } else {
                        isBiz = 0;
                    }
                    if (bizDirty != 0L) {
                        // Bit 34 (biz) makes the second stage read the available-group flag.
                        dirtyFlags |= isBiz != 0 ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x140110L) != 0L) {
                        // On bit 4 or 8, bit 42 (biz) also switches on the select-group prompt
                        // computation.
                        dirtyFlags |= isBiz != 0 ? 4398046511104L : 2199023255552L;
                    }
                } else {
                    isBiz = 0;
                }
            } else {
                payUseType = null;
                payUseTypeData = null;
                useTypeSelected = 0;
                isBiz = 0;
                personalPaymentVisibility = 0;
                useTypeNotSelected = false;
                notBiz = 0;
            }
            // Bit 9: the discount selection is passed, possibly null, to the four coupon and
            // membership text binders.
            if ((dirtyFlags & 0x140200L) != 0L) {
                LiveData<DiscountOptionInfo> discountOptionData;
                if (scene != null) {
                    discountOptionData = scene.getDiscountSelectInfo();
                } else {
                    discountOptionData = null;
                }
                updateLiveDataRegistration(9, discountOptionData);
                if (discountOptionData != null) {
                    discountOption = discountOptionData.getValue();
                } else {
                    discountOption = null;
                }
            } else {
                discountOption = null;
            }
            // Coupon state pair: first is visibility, second is enabled; a null pair gives null
            // visibility and disabled views.
            if ((dirtyFlags & 0x140400L) != 0L) {
                LiveData<Pair<Boolean, Boolean>> couponStateData;
                if (scene != null) {
                    couponStateData = scene.getCouponState();
                } else {
                    couponStateData = null;
                }
                updateLiveDataRegistration(10, couponStateData);
                Pair<Boolean, Boolean> couponState;
                if (couponStateData != null) {
                    couponState = couponStateData.getValue();
                } else {
                    couponState = null;
                }
                Boolean couponEnabledValue;
                if (couponState != null) {
                    couponVisible = couponState.getFirst();
                    couponEnabledValue = couponState.getSecond();
                } else {
                    couponEnabledValue = null;
                    couponVisible = null;
                }
                couponEnabled = ViewDataBinding.safeUnbox(couponEnabledValue);
            } else {
                couponVisible = null;
                couponEnabled = false;
            }
            // Bit 11: the notice text may be null, in which case the text is set from null.
            if ((dirtyFlags & 0x140800L) != 0L) {
                LiveData<String> noticeTextData;
                if (scene != null) {
                    noticeTextData = scene.getAvailableCarTypeDescription();
                } else {
                    noticeTextData = null;
                }
                updateLiveDataRegistration(11, noticeTextData);
                if (noticeTextData != null) {
                    noticeText = noticeTextData.getValue();
                } else {
                    noticeText = null;
                }
            } else {
                noticeText = null;
            }
            // Path info is read on bits 4, 8 or 12, because the local-option visibility combines
            // it with the use type and the group flag.
            long pathDirty = dirtyFlags & 0x141110L;
            if (pathDirty != 0L) {
                LiveData<PathInfoData> pathInfoData;
                if (scene != null) {
                    pathInfoData = scene.getPathInfo();
                } else {
                    pathInfoData = null;
                }
                updateLiveDataRegistration(12, pathInfoData);
                if (pathInfoData != null) {
                    pathInfo = pathInfoData.getValue();
                } else {
                    pathInfo = null;
                }
                if (pathInfo != null) {
                    // A null path info counts as unable to return.
                    canReturn = pathInfo.isCanReturn();
                } else {
                    canReturn = false;
                }
                // Bit 22 (can return) lets the destination city be checked below.
                if (pathDirty != 0L) {
                    if (canReturn) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The city name is taken here only when bit 12 itself is set; otherwise it is
                // re-read from pathInfo once bit 22 is set.
                if ((dirtyFlags & 0x141000L) != 0L && pathInfo != null) {
                    destinationCityName = pathInfo.getDestinationCityName();
                } else {
                    destinationCityName = null;
                }
            } else {
                pathInfo = null;
                destinationCityName = null;
                canReturn = false;
            }
            // Bit 14: membership pair, with the first value as visibility and the second as
            // enabled; null gives null visibility and disabled views.
            if ((dirtyFlags & 0x144000L) != 0L) {
                LiveData<Pair<Boolean, Boolean>> membershipStateData;
                if (scene != null) {
                    membershipStateData = scene.getTMembershipState();
                } else {
                    membershipStateData = null;
                }
                updateLiveDataRegistration(14, membershipStateData);
                Pair<Boolean, Boolean> membershipState;
                if (membershipStateData != null) {
                    membershipState = membershipStateData.getValue();
                } else {
                    membershipState = null;
                }
                Boolean membershipEnabledValue;
                if (membershipState != null) {
                    membershipEnabledValue = membershipState.getSecond();
                    membershipVisible = membershipState.getFirst();
                } else {
                    membershipVisible = null;
                    membershipEnabledValue = null;
                }
                membershipEnabled = ViewDataBinding.safeUnbox(membershipEnabledValue);
            } else {
                membershipVisible = null;
                membershipEnabled = false;
            }
            // Bit 15: an absent or null car type unboxes to 0, and each radio's checked state is
            // whether that value equals its type's code.
            long carTypeDirty = dirtyFlags & 0x148000L;
            if (carTypeDirty != 0L) {
                LiveData<Integer> carTypeData;
                if (scene != null) {
                    carTypeData = scene.getCarType();
                } else {
                    carTypeData = null;
                }
                updateLiveDataRegistration(15, carTypeData);
                int carType = ViewDataBinding.safeUnbox(carTypeData != null ? carTypeData.getValue() : null);
                if (carType == deluxeCode) {
                    isDeluxe = true;
                } else {
                    isDeluxe = false;
                }
                if (carType == largeCode) {
                    isLarge = true;
                } else {
                    isLarge = false;
                }
                if (carType == utCode) {
                    isUt = true;
                } else {
                    isUt = false;
                }
                if (carType == regularCode) {
                    isRegular = true;
                } else {
                    isRegular = false;
                }
                if (carTypeDirty != 0L) {
                    dirtyFlags |= isRegular ? 1073741824L : 536870912L;
                }
            } else {
                isRegular = false;
                isDeluxe = false;
                isLarge = false;
                isUt = false;
            }
            // Labelled block: when the list is present the four flags are set and the block is
            // left by break; in every other case (mask clear, null scene, null list) control falls
            // through to the false defaults.
            readAvailableCarTypes: {
                if ((dirtyFlags & 0x150000L) != 0L) {
                    LiveData<List<Integer>> availableCarTypesData;
                    if (scene != null) {
                        availableCarTypesData = scene.getAvailableCarList();
                    } else {
                        availableCarTypesData = null;
                    }
                    updateLiveDataRegistration(16, availableCarTypesData);
                    List<Integer> availableCarTypes;
                    if (availableCarTypesData != null) {
                        availableCarTypes = availableCarTypesData.getValue();
                    } else {
                        availableCarTypes = null;
                    }
                    if (availableCarTypes != null) {
                        // Each radio is enabled only if its type code is in the list; a list
                        // holding just the regular code enables only the regular button.
                        deluxeAvailable = availableCarTypes.contains(deluxeCode);
                        largeAvailable = availableCarTypes.contains(largeCode);
                        regularAvailable = availableCarTypes.contains(regularCode);
                        utAvailable = availableCarTypes.contains(utCode);
                        break readAvailableCarTypes;
                    }
                }
                largeAvailable = false;
                deluxeAvailable = false;
                regularAvailable = false;
                utAvailable = false;
            }
        } else {
            // No LiveData bit was set: every value takes its default, and none of the view writes
            // that use these values runs in this pass.
            discountOption = null;
            membershipVisible = null;
            couponVisible = null;
            bizTaxiReason = null;
            fareText = null;
            noticeVisible = null;
            noticeText = null;
            bizTaxiAvailableData = null;
            bizTaxiAvailableValue = null;
            bizTaxiPolicy = null;
            payUseTypeData = null;
            payUseType = null;
            bizTaxiPolicyData = null;
            pathInfo = null;
            destinationCityName = null;
            destinationName = null;
            departureName = null;
            noBizVisibility = 0;
            isUt = false;
            isLarge = false;
            isRegular = false;
            localOptionChecked = false;
            couponEnabled = false;
            membershipEnabled = false;
            isDeluxe = false;
            utAvailable = false;
            canReturn = false;
            largeAvailable = false;
            bizTaxiAvailable = false;
            expectedPayAmount = 0;
            fareVisible = false;
            hasTollgateFare = false;
            isBiz = 0;
            useTypeSelected = 0;
            deluxeAvailable = false;
            useTypeNotSelected = false;
            notBiz = 0;
            personalPaymentVisibility = 0;
            regularAvailable = false;
        }
        boolean showSelectBizTaxiGroup;
        boolean hasBizTaxiGroup;
        // Second stage, driven by derived bits from this pass: 36 (use type selected), 34 or 42
        // (biz user).
        if ((dirtyFlags & 0x41400000000L) != 0L) {
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                // Re-reads the registered flag for the divider; with a null scene it falls back to
                // the LiveData and value read earlier.
                LiveData<Boolean> availableData = scene != null ? scene.getBizTaxiRegistered() : bizTaxiAvailableData;
                updateLiveDataRegistration(0, availableData);
                bizTaxiAvailable = ViewDataBinding.safeUnbox(availableData != null ? availableData.getValue() : bizTaxiAvailableValue);
            }
            // Biz users only: read whether any business-taxi group is available; a null value
            // counts as false.
            if ((dirtyFlags & 0x40400000000L) != 0L) {
                if (scene != null) {
                    hasBizTaxiGroupData = scene.getHasAvailableBizTaxiGroup();
                } else {
                    hasBizTaxiGroupData = null;
                }
                updateLiveDataRegistration(4, hasBizTaxiGroupData);
                if (hasBizTaxiGroupData != null) {
                    hasBizTaxiGroupValue = hasBizTaxiGroupData.getValue();
                }
                hasBizTaxiGroup = ViewDataBinding.safeUnbox(hasBizTaxiGroupValue);
                if ((dirtyFlags & 0x40000000000L) != 0L) {
                    // The select-group prompt starts as no group available; the biz condition is
                    // applied again further down.
                    showSelectBizTaxiGroup = !hasBizTaxiGroup;
                } else {
                    showSelectBizTaxiGroup = false;
                }
            } else {
                hasBizTaxiGroupValue = null;
                hasBizTaxiGroup = false;
                showSelectBizTaxiGroup = false;
            }
        } else {
            hasBizTaxiGroupValue = null;
            hasBizTaxiGroup = false;
            showSelectBizTaxiGroup = false;
        }
        int hasDestinationCity;
        // Bit 22 (can return): the city name is re-read from pathInfo, and a non-null name marks a
        // destination city.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (pathInfo != null) {
                destinationCityName = pathInfo.getDestinationCityName();
            }
            if (destinationCityName != null) {
                hasDestinationCity = 1;
            } else {
                hasDestinationCity = 0;
            }
        } else {
            hasDestinationCity = 0;
        }
        boolean localOptionEnabled;
        if ((dirtyFlags & 0x148000L) != 0L) {
            // The local-only checkbox is enabled only for the regular or UT car type; deluxe or
            // large disables it.
            localOptionEnabled = isRegular ? true : isUt;
        } else {
            localOptionEnabled = false;
        }
        long pathInfoDirty = dirtyFlags & 0x141110L;
        // hasDestinationCity ends as can-return and a non-null city name; a route that cannot
        // return gives 0 even with a name. Bit 28 (true) allows the emptiness check below.
        if (pathInfoDirty != 0L) {
            if (!canReturn) {
                hasDestinationCity = 0;
            }
            if (pathInfoDirty != 0L) {
                dirtyFlags |= hasDestinationCity != 0 ? 268435456L : 134217728L;
            }
        } else {
            hasDestinationCity = 0;
        }
        long bizGroupDirty = dirtyFlags & 0x140118L;
        if (bizGroupDirty != 0L) {
            // hasBizTaxiGroup becomes a biz user with a group available; bit 24 (true) triggers
            // the policy read below.
            if (isBiz == 0) {
                hasBizTaxiGroup = false;
            }
            if (bizGroupDirty != 0L) {
                dirtyFlags |= hasBizTaxiGroup ? 16777216L : 8388608L;
            }
        } else {
            hasBizTaxiGroup = false;
        }
        // The divider shows only when a use type is selected (null counts) and business taxi is
        // registered.
        boolean dividerVisible = (dirtyFlags & 0x140101L) != 0L && useTypeSelected != 0 ? bizTaxiAvailable : false;
        // The prompt stays only for a biz user without an available group: BIZ with no group gives
        // true, and PERSONAL gives false.
        if ((dirtyFlags & 0x140110L) == 0L || isBiz == 0) {
            showSelectBizTaxiGroup = false;
        }
        boolean bizTaxiPolicyVisible;
        // Bit 24: the selected policy is re-read, falling back to the earlier LiveData and value
        // when the scene is null.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<BizTaxiPolicy> policyData = scene != null ? scene.getBizTaxiSelectGroup() : bizTaxiPolicyData;
            updateLiveDataRegistration(3, policyData);
            if (policyData != null) {
                bizTaxiPolicy = policyData.getValue();
            }
            if (bizTaxiPolicy != null) {
                bizTaxiPolicyVisible = true;
            } else {
                bizTaxiPolicyVisible = false;
            }
        } else {
            bizTaxiPolicyVisible = false;
        }
        int destinationCityNotEmpty;
        // Bit 28: the city name, re-read from pathInfo, must differ from the empty string; the
        // assignment inside the condition keeps the re-read value for later use.
        if ((dirtyFlags & 0x10000000L) != 0L
                && !"".equals(destinationCityName = pathInfo != null ? pathInfo.getDestinationCityName() : destinationCityName)) {
            destinationCityNotEmpty = 1;
        } else {
            destinationCityNotEmpty = 0;
        }
        // The policy layer needs both a group available to a biz user and a non-null selected
        // policy.
        if ((dirtyFlags & 0x140118L) == 0L || !hasBizTaxiGroup) {
            bizTaxiPolicyVisible = false;
        }
        long cityDirty = dirtyFlags & 0x141110L;
        // destinationCityNotEmpty also requires hasDestinationCity; bit 32 (true) makes the next
        // block recompute notBiz for the local option.
        if (cityDirty != 0L) {
            if (hasDestinationCity == 0) {
                destinationCityNotEmpty = 0;
            }
            if (cityDirty != 0L) {
                dirtyFlags |= destinationCityNotEmpty != 0 ? 4294967296L : 2147483648L;
            }
        } else {
            destinationCityNotEmpty = 0;
        }
        // Recompute notBiz from the current pay use type, falling back to the value read earlier
        // when the scene is null, and record bit 40 or 39 again.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            LiveData<PayUseType> useTypeData = scene != null ? scene.getCurrentPayUseType() : payUseTypeData;
            updateLiveDataRegistration(8, useTypeData);
            if ((useTypeData != null ? useTypeData.getValue() : payUseType) != PayUseType.BIZ) {
                notBiz = 1;
            } else {
                notBiz = 0;
            }
            if ((dirtyFlags & 0x100140110L) != 0L) {
                if (notBiz != 0) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        boolean carTypeOptionVisible;
        // Bit 39 (biz): the car-type option shows only if a business group is available.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            LiveData<Boolean> groupData = scene != null ? scene.getHasAvailableBizTaxiGroup() : hasBizTaxiGroupData;
            updateLiveDataRegistration(4, groupData);
            if (ViewDataBinding.safeUnbox(groupData != null ? groupData.getValue() : hasBizTaxiGroupValue)) {
                carTypeOptionVisible = true;
            } else {
                carTypeOptionVisible = false;
            }
        } else {
            carTypeOptionVisible = false;
        }
        // Non-biz users always see the car-type option, so it is notBiz or group available: BIZ
        // with no group hides it, while PERSONAL or NOT_SELECT shows it.
        if ((dirtyFlags & 0x100140110L) != 0L) {
            if (notBiz != 0) {
                carTypeOptionVisible = true;
            }
        } else {
            carTypeOptionVisible = false;
        }
        long localOptionDirty = dirtyFlags & 0x141110L;
        // The local option shows when the route can return, the destination has a non-empty city
        // name and the car-type option is visible; PERSONAL with a returnable route and a named
        // city shows it.
        boolean localOptionVisible = localOptionDirty != 0L && destinationCityNotEmpty != 0 ? carTypeOptionVisible : false;
        // Bit 2: the reason text comes from the reason pair.
        if ((dirtyFlags & 0x140004L) != 0L) {
            TaxiCallBindingsKt.bindPayBizGroupReasonText(this.tvBizTaxiReason, bizTaxiReason);
        }
        // Listeners are attached only on a full invalidation; the constructor's invalidateAll
        // provides the first, and a later invalidateAll attaches the same instances again.
        if ((dirtyFlags & 0x100000L) != 0L) {
            layerBizTaxiReason.setOnClickListener(callbackBizTaxiReason);
            cbLocalOption.setOnClickListener(callbackLocalOption);
            ivBizTaxiGroupArrow.setOnClickListener(callbackBizTaxiGroupArrow);
            layerCouponOption.setOnClickListener(callbackCoupon);
            layerMembershipOption.setOnClickListener(callbackMembership);
            rbCarTypeDeluxe.setOnClickListener(callbackCarTypeDeluxe);
            rbCarTypeLarge.setOnClickListener(callbackCarTypeLarge);
            rbCarTypeRegular.setOnClickListener(callbackCarTypeRegular);
            rbCarTypeUt.setOnClickListener(callbackCarTypeUt);
            tvBizTaxiGroupName.setOnClickListener(callbackBizTaxiGroupName);
        }
        if ((dirtyFlags & 0x140080L) != 0L) {
            // The checked state follows isLocalOnlySelect.
            CompoundButtonBindingAdapter.setChecked(cbLocalOption, localOptionChecked);
        }
        // Bit 15: the checkbox's enabled state and the four radio checks follow the car-type
        // LiveData.
        if ((dirtyFlags & 0x148000L) != 0L) {
            cbLocalOption.setEnabled(localOptionEnabled);
            CompoundButtonBindingAdapter.setChecked(rbCarTypeDeluxe, isDeluxe);
            CompoundButtonBindingAdapter.setChecked(rbCarTypeLarge, isLarge);
            CompoundButtonBindingAdapter.setChecked(rbCarTypeRegular, isRegular);
            CompoundButtonBindingAdapter.setChecked(rbCarTypeUt, isUt);
        }
        if ((0x141000L & dirtyFlags) != 0L) {
            // The checkbox label comes from the destination city name, which is null when path
            // info or the name is absent.
            TaxiCallBindingsKt.bindLocalName(cbLocalOption, destinationCityName);
        }
        // Coupon row: visibility from the pair's first value, and the enabled state of the five
        // coupon views from its second.
        if ((0x140400L & dirtyFlags) != 0L) {
            this.tvCouponDiscount.setEnabled(couponEnabled);
            ivCouponArrow.setEnabled(couponEnabled);
            ViewExtensionsKt.setVisible(layerCoupon, couponVisible);
            layerCouponOption.setEnabled(couponEnabled);
            tvCouponLabel.setEnabled(couponEnabled);
            tvCouponName.setEnabled(couponEnabled);
        }
        // Coupon and membership names and prices all come from one discount selection.
        if ((0x140200L & dirtyFlags) != 0L) {
            TaxiCallBindingsKt.bindPayCouponPrice(this.tvCouponDiscount, discountOption);
            TaxiCallBindingsKt.bindPayCouponName(tvCouponName, discountOption);
            TaxiCallBindingsKt.bindPayTMembershipPrice(tvMembershipDiscount, discountOption);
            TaxiCallBindingsKt.bindPayTMembershipName(tvMembershipName, discountOption);
        }
        // Membership row: the same split as the coupon row, using the membership pair.
        if ((0x144000L & dirtyFlags) != 0L) {
            ivMembershipArrow.setEnabled(membershipEnabled);
            ViewExtensionsKt.setVisible(layerMembership, membershipVisible);
            layerMembershipOption.setEnabled(membershipEnabled);
            tvMembershipDiscount.setEnabled(membershipEnabled);
            tvMembershipLabel.setEnabled(membershipEnabled);
            tvMembershipName.setEnabled(membershipEnabled);
        }
        // Group layer, car-type option, reason value and select-group prompt depend on bits 4 and
        // 8, plus the scene and full bits; the reason value and the prompt share one flag.
        if ((dirtyFlags & 0x140110L) != 0L) {
            ViewExtensionsKt.setVisible(layerBizTaxiGroup, Boolean.valueOf(hasBizTaxiGroup));
            ViewExtensionsKt.setVisible(layerCarTypeOption, Boolean.valueOf(carTypeOptionVisible));
            ViewExtensionsKt.setVisible(tvBizTaxiReasonValue, Boolean.valueOf(showSelectBizTaxiGroup));
            ViewExtensionsKt.setVisible(tvSelectBizTaxiGroup, Boolean.valueOf(showSelectBizTaxiGroup));
        }
        // The policy layer is rewritten on bits 3, 4 or 8.
        if ((dirtyFlags & 0x140118L) != 0L) {
            ViewExtensionsKt.setVisible(layerBizTaxiPolicy, Boolean.valueOf(bizTaxiPolicyVisible));
        }
        // The local option is rewritten on bits 4, 8 or 12.
        if (localOptionDirty != 0L) {
            ViewExtensionsKt.setVisible(layerLocalOption, Boolean.valueOf(localOptionVisible));
        }
        // The no-biz layer is visible only when business taxi is not registered, and
        // layerPersonalPayment is given the registered flag.
        if ((dirtyFlags & 0x140001L) != 0L) {
            layerPersonalPaymentNoBiz.setVisibility(noBizVisibility);
            ViewExtensionsKt.setVisible(layerPersonalPayment, Boolean.valueOf(bizTaxiAvailable));
        }
        if ((0x140100L & dirtyFlags) != 0L) {
            // The include inside layerPersonalPayment is further limited to PERSONAL, while the
            // not-selected text shows for NOT_SELECT.
            includePersonalPayment.getRoot().setVisibility(personalPaymentVisibility);
            ViewExtensionsKt.setVisible(tvSelectUseTypeValue, Boolean.valueOf(useTypeNotSelected));
        }
        // Fires on bit 19 (sceneViewModel) or bit 20 (full invalidation).
        if ((0x180000L & dirtyFlags) != 0L) {
            includePersonalPayment.setSceneCallOptionViewModel(viewModel);
            includePersonalPaymentNoBiz.setSceneCallOptionViewModel(viewModel);
        }
        // Bit 18 or 20 forwards the scene so both includes observe the same scene as this layout.
        if ((0x140000L & dirtyFlags) != 0L) {
            includePersonalPayment.setPayOptionScene(scene);
            includePersonalPaymentNoBiz.setPayOptionScene(scene);
        }
        // Bit 16: each radio's enabled state follows the available car list.
        if ((0x150000L & dirtyFlags) != 0L) {
            rbCarTypeDeluxe.setEnabled(deluxeAvailable);
            rbCarTypeLarge.setEnabled(largeAvailable);
            rbCarTypeRegular.setEnabled(regularAvailable);
            rbCarTypeUt.setEnabled(utAvailable);
        }
        // The group name comes from the selected policy, possibly null.
        if ((dirtyFlags & 0x140008L) != 0L) {
            TaxiCallBindingsKt.bindPayBizGroupName(tvBizTaxiGroupName, bizTaxiPolicy);
        }
        // Notice text and notice visibility come from separate LiveData and are gated separately.
        if ((0x140800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvBizTaxiNotice, noticeText);
        }
        if ((0x140040L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setVisible(tvBizTaxiNotice, noticeVisible);
        }
        // Bit 5: departure and destination names.
        if ((dirtyFlags & 0x140020L) != 0L) {
            TextViewBindingAdapter.setText(tvDepartureLocation, departureName);
            TextViewBindingAdapter.setText(tvDestinationLocation, destinationName);
        }
        // Fare section: the expected amount is written on each fare change, 0 when there is no
        // info, together with the original-fare text, its visibility and the tollgate line.
        if ((dirtyFlags & 0x140002L) != 0L) {
            TaxiCallBindingsKt.bindPayTotalFare(tvExpectedPayAmount, Integer.valueOf(expectedPayAmount));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvOriginFare, fareText);
            ViewExtensionsKt.setVisible(tvOriginFare, Boolean.valueOf(fareVisible));
            ViewExtensionsKt.setVisible(tvTollgateFare, Boolean.valueOf(hasTollgateFare));
        }
        // Divider visibility, from the registered flag and the use type.
        if ((dirtyFlags & 0x140101L) != 0L) {
            ViewExtensionsKt.setVisible(vDividerUseType, Boolean.valueOf(dividerVisible));
        }
        // The includes run after this layout, so the scene and view model forwarded above are
        // bound in the same pass.
        executeBindingsOn(includePersonalPayment);
        executeBindingsOn(includePersonalPaymentNoBiz);
        executeBindingsOn(mPayOptionTooltipBinding);
    }

    /**
     * Reads payOptionScene at click time rather than when the listener was created, so a scene set
     * later is used; with no scene the click is ignored. Each id calls exactly one scene method.
     */
    public final void _internalCallbackOnClick(final int callbackId, final View view) {
        switch (callbackId) {
            // The group name and the group arrow (ids 1 and 2) both call showBizGroupSelect.
            case 1: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.showBizGroupSelect();
                }
                break;
            }
            case 2: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.showBizGroupSelect();
                }
                break;
            }
            // The reason layer opens reason selection.
            case 3: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.showBizReasonSelect();
                }
                break;
            }
            // The local-only checkbox asks the scene to toggle; its checked state returns through
            // isLocalOnlySelect on the next pass.
            case 4: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.toggleLocalOnly();
                }
                break;
            }
            // Ids 5-8 pass the car type code to selectCarType. The checked radio button follows from
            // getCarType at 1237, not from the click.
            case 5: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet && TaxiCar.Type.UT != null) {
                    scene.selectCarType(TaxiCar.Type.UT.getCode());
                }
                break;
            }
            case 6: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet && TaxiCar.Type.REGULAR != null) {
                    scene.selectCarType(TaxiCar.Type.REGULAR.getCode());
                }
                break;
            }
            case 7: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet && TaxiCar.Type.DELUXE != null) {
                    scene.selectCarType(TaxiCar.Type.DELUXE.getCode());
                }
                break;
            }
            case 8: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet && TaxiCar.Type.LARGE != null) {
                    scene.selectCarType(TaxiCar.Type.LARGE.getCode());
                }
                break;
            }
            // The coupon row (id 9) calls showCouponSelect, and the membership row (id 10) calls
            // showTMembershipSelect.
            case 9: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.showCouponSelect();
                }
                break;
            }
            case 10: {
                final SceneCallOptionViewModel.PayOptionScene scene = payOptionScene;
                final boolean sceneSet = scene != null;
                if (sceneSet) {
                    scene.showTMembershipSelect();
                }
                break;
            }
            // Ids other than 1 to 10 do nothing.
            default:
                break;
        }
    }
}
