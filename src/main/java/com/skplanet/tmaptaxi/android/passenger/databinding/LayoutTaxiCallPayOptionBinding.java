/*
 * Holds typed references to every view of the taxi-call pay option layout, plus two child bindings
 * for the included personal-payment sub-layouts, so UI code can reach them without id lookups. A
 * subclass passes all views to the constructor in one fixed order. Each view is stored once in a
 * public final field. The two child bindings are registered with setContainedBinding so their
 * rebind requests go through this binding. Two protected variables, the call option view model and
 * its pay option scene, are left for subclasses to store and bind through the two abstract
 * setters.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.taxi.call.viewmodel.SceneCallOptionViewModel;
import com.skt.tmaptaxi.base.ui.widget.StickyRadioGroup;

/**
 * Abstract because the variable setters and the binding work belong to a subclass; this class only
 * fixes which views exist and their types.
 */
public abstract class LayoutTaxiCallPayOptionBinding extends ViewDataBinding {

    /**
     * This class never writes this field; it stays null until a subclass assigns it, normally
     * through setSceneCallOptionViewModel.
     */
    protected SceneCallOptionViewModel sceneViewModel;

    /**
     * Nested scene type of the same view model; like sceneViewModel it starts null and is left to
     * the subclass to assign.
     */
    protected SceneCallOptionViewModel.PayOptionScene payOptionScene;

    /**
     * The fields are declared in the same order as the constructor parameters, which keeps the
     * long assignment list easy to check against the signature.
     */
    public final AppCompatImageView arrow;

    public final AppCompatTextView tvBizTaxiReason;

    public final AppCompatImageView bizTaxiReasonArrow;

    public final ConstraintLayout layerBizTaxiReason;

    public final AppCompatTextView bizTaxiReasonLabel;

    public final AppCompatCheckBox cbLocalOption;

    public final AppCompatTextView tvCouponDiscount;

    public final AppCompatImageView ivBizTaxiGroupArrow;

    public final AppCompatImageView ivCouponArrow;

    public final AppCompatImageView ivPayDrawerHandle;

    public final AppCompatImageView ivMembershipArrow;

    public final ConstraintLayout layerBizTaxiGroup;

    public final ConstraintLayout layerBizTaxiPolicy;

    public final LinearLayoutCompat layerCarTypeOption;

    public final ConstraintLayout layerCoupon;

    public final LinearLayoutCompat layerDepartureDestinationSummary;

    public final LinearLayoutCompat layerEstimateFare;

    public final ConstraintLayout layerFareInfo;

    public final ConstraintLayout layerLocalOption;

    public final ConstraintLayout layerPersonalPaymentNoBiz;

    public final ConstraintLayout layerPersonalPayment;

    /**
     * Same binding type as includePersonalPaymentNoBiz, but a separate instance for a separate included
     * layout.
     */
    public final LayoutTaxiCallPayOptionPersonalPaymentBinding includePersonalPayment;

    /**
     * Both included bindings arrive already built, and the constructor registers each as a
     * contained binding right after storing it.
     */
    public final LayoutTaxiCallPayOptionPersonalPaymentBinding includePersonalPaymentNoBiz;

    public final ConstraintLayout layerSelectUseType;

    public final ConstraintLayout layerMembership;

    public final RadioButton rbCarTypeDeluxe;

    public final RadioButton rbCarTypeLarge;

    public final RadioButton rbCarTypeRegular;

    public final RadioButton rbCarTypeUt;

    /**
     * Car type choices use a plain RadioGroup, while srgUseType below is the StickyRadioGroup
     * widget from the base module, so methods of one cannot be assumed on the other.
     */
    public final RadioGroup rgCarTypeOption;

    public final StickyRadioGroup srgUseType;

    public final AppCompatTextView tvBizTaxiGroupLabel;

    public final AppCompatTextView tvBizTaxiGroupName;

    public final AppCompatTextView tvBizTaxiNotice;

    public final AppCompatTextView tvCarTypeLabel;

    public final AppCompatTextView tvCouponLabel;

    public final AppCompatTextView tvCouponName;

    public final AppCompatTextView tvDepartureLocation;

    public final AppCompatTextView tvDestinationLocation;

    public final AppCompatTextView tvEstimated;

    public final AppCompatTextView tvExpectedPayAmount;

    public final AppCompatTextView tvExpectedPayAmountLabel;

    public final AppCompatTextView tvLocalOptionLabel;

    public final AppCompatTextView tvOriginFare;

    public final AppCompatTextView tvSelectBizTaxiGroup;

    public final AppCompatTextView tvSelectUseTypeLabel;

    public final AppCompatTextView tvMembershipDiscount;

    public final AppCompatTextView tvMembershipLabel;

    public final AppCompatTextView tvMembershipName;

    public final AppCompatTextView tvTollgateFare;

    public final AppCompatTextView tvUnitWon;

    /**
     * The two dividers and the parent layer are typed only as View, so only View methods are
     * reachable on them without a cast.
     */
    public final View vDividerSummary;

    public final View vDividerUseType;

    public final View vLayerParentPayOptionPersonalPaymentNoBiz;

    /**
     * This is both the last field and the last constructor argument; a new view has to be added to
     * the field list, the parameter list and the subclass call in matching positions.
     */
    public final LinearLayoutCompat layerUtTooltip;

    /**
     * The argument order must match the call in the generated subclass exactly.
     */
    protected LayoutTaxiCallPayOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView arrow, AppCompatTextView tvBizTaxiReason, AppCompatImageView bizTaxiReasonArrow
        , ConstraintLayout layerBizTaxiReason, AppCompatTextView bizTaxiReasonLabel, AppCompatCheckBox cbLocalOption
        , AppCompatTextView tvCouponDiscount, AppCompatImageView ivBizTaxiGroupArrow, AppCompatImageView ivCouponArrow
        , AppCompatImageView ivPayDrawerHandle, AppCompatImageView ivMembershipArrow, ConstraintLayout layerBizTaxiGroup
        , ConstraintLayout layerBizTaxiPolicy, LinearLayoutCompat layerCarTypeOption, ConstraintLayout layerCoupon
        , LinearLayoutCompat layerDepartureDestinationSummary, LinearLayoutCompat layerEstimateFare, ConstraintLayout layerFareInfo
        , ConstraintLayout layerLocalOption, ConstraintLayout layerPersonalPaymentNoBiz, ConstraintLayout layerPersonalPayment
        , LayoutTaxiCallPayOptionPersonalPaymentBinding includePersonalPayment
        , LayoutTaxiCallPayOptionPersonalPaymentBinding includePersonalPaymentNoBiz
        , ConstraintLayout layerSelectUseType
        , ConstraintLayout layerMembership, RadioButton rbCarTypeDeluxe
        , RadioButton rbCarTypeLarge, RadioButton rbCarTypeRegular, RadioButton rbCarTypeUt
        , RadioGroup rgCarTypeOption, StickyRadioGroup srgUseType
        , AppCompatTextView tvBizTaxiGroupLabel, AppCompatTextView tvBizTaxiGroupName, AppCompatTextView tvBizTaxiNotice
        , AppCompatTextView tvCarTypeLabel, AppCompatTextView tvCouponLabel
        , AppCompatTextView tvCouponName, AppCompatTextView tvDepartureLocation
        , AppCompatTextView tvDestinationLocation, AppCompatTextView tvEstimated
        , AppCompatTextView tvExpectedPayAmount, AppCompatTextView tvExpectedPayAmountLabel
        , AppCompatTextView tvLocalOptionLabel, AppCompatTextView tvOriginFare
        , AppCompatTextView tvSelectBizTaxiGroup, AppCompatTextView tvSelectUseTypeLabel
        , AppCompatTextView tvMembershipDiscount, AppCompatTextView tvMembershipLabel
        , AppCompatTextView tvMembershipName, AppCompatTextView tvTollgateFare
        , AppCompatTextView tvUnitWon, View vDividerSummary, View vDividerUseType, View vLayerParentPayOptionPersonalPaymentNoBiz
        , LinearLayoutCompat layerUtTooltip) {
        // The local field count passed up sizes the base class's table of observed-field slots, so
        // it must cover every slot the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so Java requires this constructor to assign each one exactly once;
        // a missed assignment fails to compile.
        this.arrow = arrow;
        this.tvBizTaxiReason = tvBizTaxiReason;
        this.bizTaxiReasonArrow = bizTaxiReasonArrow;
        this.layerBizTaxiReason = layerBizTaxiReason;
        this.bizTaxiReasonLabel = bizTaxiReasonLabel;
        this.cbLocalOption = cbLocalOption;
        this.tvCouponDiscount = tvCouponDiscount;
        this.ivBizTaxiGroupArrow = ivBizTaxiGroupArrow;
        this.ivCouponArrow = ivCouponArrow;
        this.ivPayDrawerHandle = ivPayDrawerHandle;
        this.ivMembershipArrow = ivMembershipArrow;
        this.layerBizTaxiGroup = layerBizTaxiGroup;
        this.layerBizTaxiPolicy = layerBizTaxiPolicy;
        this.layerCarTypeOption = layerCarTypeOption;
        this.layerCoupon = layerCoupon;
        this.layerDepartureDestinationSummary = layerDepartureDestinationSummary;
        this.layerEstimateFare = layerEstimateFare;
        this.layerFareInfo = layerFareInfo;
        this.layerLocalOption = layerLocalOption;
        this.layerPersonalPaymentNoBiz = layerPersonalPaymentNoBiz;
        this.layerPersonalPayment = layerPersonalPayment;
        this.includePersonalPayment = includePersonalPayment;
        // Registering the child marks this binding as its container, so a rebind the child
        // requests is forwarded here instead of being scheduled separately.
        setContainedBinding(this.includePersonalPayment);
        this.includePersonalPaymentNoBiz = includePersonalPaymentNoBiz;
        // The no-biz variant gets the same registration; both children share one binding type but
        // are tracked as separate instances.
        setContainedBinding(this.includePersonalPaymentNoBiz);
        this.layerSelectUseType = layerSelectUseType;
        this.layerMembership = layerMembership;
        this.rbCarTypeDeluxe = rbCarTypeDeluxe;
        this.rbCarTypeLarge = rbCarTypeLarge;
        this.rbCarTypeRegular = rbCarTypeRegular;
        this.rbCarTypeUt = rbCarTypeUt;
        this.rgCarTypeOption = rgCarTypeOption;
        this.srgUseType = srgUseType;
        this.tvBizTaxiGroupLabel = tvBizTaxiGroupLabel;
        this.tvBizTaxiGroupName = tvBizTaxiGroupName;
        this.tvBizTaxiNotice = tvBizTaxiNotice;
        this.tvCarTypeLabel = tvCarTypeLabel;
        this.tvCouponLabel = tvCouponLabel;
        this.tvCouponName = tvCouponName;
        this.tvDepartureLocation = tvDepartureLocation;
        this.tvDestinationLocation = tvDestinationLocation;
        this.tvEstimated = tvEstimated;
        this.tvExpectedPayAmount = tvExpectedPayAmount;
        this.tvExpectedPayAmountLabel = tvExpectedPayAmountLabel;
        this.tvLocalOptionLabel = tvLocalOptionLabel;
        this.tvOriginFare = tvOriginFare;
        this.tvSelectBizTaxiGroup = tvSelectBizTaxiGroup;
        this.tvSelectUseTypeLabel = tvSelectUseTypeLabel;
        this.tvMembershipDiscount = tvMembershipDiscount;
        this.tvMembershipLabel = tvMembershipLabel;
        this.tvMembershipName = tvMembershipName;
        this.tvTollgateFare = tvTollgateFare;
        this.tvUnitWon = tvUnitWon;
        this.vDividerSummary = vDividerSummary;
        this.vDividerUseType = vDividerUseType;
        this.vLayerParentPayOptionPersonalPaymentNoBiz = vLayerParentPayOptionPersonalPaymentNoBiz;
        this.layerUtTooltip = layerUtTooltip;
    }

    /**
     * Callers set the scene after creating the binding, since the field starts null and nothing in
     * this class assigns it.
     */
    public abstract void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene);

    /**
     * This setter pairs with the field sceneViewModel even though the two names differ.
     */
    public abstract void setSceneCallOptionViewModel(SceneCallOptionViewModel sceneCallOptionViewModel);

}
