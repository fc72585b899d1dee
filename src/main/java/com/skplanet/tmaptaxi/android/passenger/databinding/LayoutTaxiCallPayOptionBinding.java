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
 * Base data-binding class for the pay-option layout. It holds the view references and two nested
 * bindings; the subclass supplies the setters and the binding logic.
 */
public abstract class LayoutTaxiCallPayOptionBinding extends ViewDataBinding {

    /**
     * Set through setSceneCallOptionViewModel. Subclasses read it while binding, and it stays null
     * until that setter is called.
     */
    protected SceneCallOptionViewModel sceneViewModel;

    /**
     * Set through setPayOptionScene. It stays null until assigned, and subclasses must treat null
     * as "no scene".
     */
    protected SceneCallOptionViewModel.PayOptionScene payOptionScene;

    public final AppCompatImageView imageView1;

    public final AppCompatTextView textView1;

    public final AppCompatImageView imageView2;

    public final ConstraintLayout constraintLayout1;

    public final AppCompatTextView textView2;

    public final AppCompatCheckBox checkBox;

    public final AppCompatTextView textView3;

    public final AppCompatImageView imageView3;

    public final AppCompatImageView imageView4;

    public final AppCompatImageView imageView5;

    public final AppCompatImageView imageView6;

    public final ConstraintLayout constraintLayout2;

    public final ConstraintLayout constraintLayout3;

    public final LinearLayoutCompat linearLayout1;

    public final ConstraintLayout constraintLayout4;

    public final LinearLayoutCompat linearLayout2;

    public final LinearLayoutCompat linearLayout3;

    public final ConstraintLayout constraintLayout5;

    public final ConstraintLayout constraintLayout6;

    public final ConstraintLayout constraintLayout7;

    public final ConstraintLayout constraintLayout8;

    /**
     * Same binding type as personalPaymentBinding, but a separate instance for a separate included
     * layout.
     */
    public final LayoutTaxiCallPayOptionPersonalPaymentBinding paymentBinding;

    public final LayoutTaxiCallPayOptionPersonalPaymentBinding personalPaymentBinding;

    public final ConstraintLayout constraintLayout9;

    public final ConstraintLayout constraintLayout10;

    public final RadioButton radioButton1;

    public final RadioButton radioButton2;

    public final RadioButton radioButton3;

    public final RadioButton radioButton4;

    public final RadioGroup radioGroup;

    public final StickyRadioGroup stickyRadioGroup;

    public final AppCompatTextView textView4;

    public final AppCompatTextView textView5;

    public final AppCompatTextView textView6;

    public final AppCompatTextView textView7;

    public final AppCompatTextView textView8;

    public final AppCompatTextView textView9;

    public final AppCompatTextView textView10;

    public final AppCompatTextView textView11;

    public final AppCompatTextView textView12;

    public final AppCompatTextView textView13;

    public final AppCompatTextView textView14;

    public final AppCompatTextView textView15;

    public final AppCompatTextView textView16;

    public final AppCompatTextView textView17;

    public final AppCompatTextView textView18;

    public final AppCompatTextView textView19;

    public final AppCompatTextView textView20;

    public final AppCompatTextView textView21;

    public final AppCompatTextView textView22;

    public final AppCompatTextView textView23;

    public final View view1;

    public final View view2;

    public final View view3;

    public final LinearLayoutCompat linearLayout4;

    /**
     * The argument order must match the call in the generated subclass exactly. Several parameters
     * are stored under different field names: personPayLayout, corporatePayLayout,
     * tripGroupPayLayout, tripGroupPayRadioGroup and sep1..sep3.
     */
    protected LayoutTaxiCallPayOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView1, AppCompatTextView textView1, AppCompatImageView imageView2
        , ConstraintLayout constraintLayout1, AppCompatTextView textView2, AppCompatCheckBox checkBox
        , AppCompatTextView textView3, AppCompatImageView imageView3, AppCompatImageView imageView4
        , AppCompatImageView imageView5, AppCompatImageView imageView6, ConstraintLayout constraintLayout2
        , ConstraintLayout constraintLayout3, LinearLayoutCompat linearLayout1, ConstraintLayout constraintLayout4
        , LinearLayoutCompat linearLayout2, LinearLayoutCompat linearLayout3, ConstraintLayout constraintLayout5
        , ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8
        , LayoutTaxiCallPayOptionPersonalPaymentBinding paymentBinding
        , LayoutTaxiCallPayOptionPersonalPaymentBinding personPayLayout
        , ConstraintLayout corporatePayLayout
        , ConstraintLayout tripGroupPayLayout, RadioButton radioButton1
        , RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4
        , RadioGroup radioGroup, StickyRadioGroup tripGroupPayRadioGroup
        , AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6
        , AppCompatTextView textView7, AppCompatTextView textView8
        , AppCompatTextView textView9, AppCompatTextView textView10
        , AppCompatTextView textView11, AppCompatTextView textView12
        , AppCompatTextView textView13, AppCompatTextView textView14
        , AppCompatTextView textView15, AppCompatTextView textView16
        , AppCompatTextView textView17, AppCompatTextView textView18
        , AppCompatTextView textView19, AppCompatTextView textView20
        , AppCompatTextView textView21, AppCompatTextView textView22
        , AppCompatTextView textView23, View sep1, View sep2, View sep3
        , LinearLayoutCompat linearLayout4) {
        // _localFieldCount is the number of observable slots the subclass may register, and every
        // registration index it uses must stay below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.imageView2 = imageView2;
        this.constraintLayout1 = constraintLayout1;
        this.textView2 = textView2;
        this.checkBox = checkBox;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.linearLayout1 = linearLayout1;
        this.constraintLayout4 = constraintLayout4;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.paymentBinding = paymentBinding;
        // Marks the nested binding as contained by this one, so its rebind requests go through
        // this parent.
        setContainedBinding(this.paymentBinding);
        this.personalPaymentBinding = personPayLayout;
        setContainedBinding(this.personalPaymentBinding);
        // The parameter is named corporatePayLayout but is stored as constraintLayout9; callers
        // must use the field name.
        this.constraintLayout9 = corporatePayLayout;
        this.constraintLayout10 = tripGroupPayLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioGroup = radioGroup;
        // The parameter is named tripGroupPayRadioGroup but is kept as stickyRadioGroup.
        this.stickyRadioGroup = tripGroupPayRadioGroup;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        // The sep1..sep3 parameters become view1..view3.
        this.view1 = sep1;
        this.view2 = sep2;
        this.view3 = sep3;
        this.linearLayout4 = linearLayout4;
    }

    /**
     * Implementations store the scene, mark it dirty and request a rebind.
     */
    public abstract void setPayOptionScene(SceneCallOptionViewModel.PayOptionScene payOptionScene);

    public abstract void setSceneCallOptionViewModel(SceneCallOptionViewModel sceneCallOptionViewModel);

}
