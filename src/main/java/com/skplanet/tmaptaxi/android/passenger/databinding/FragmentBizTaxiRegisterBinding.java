/*
 * Declares the view references and view model holder for the fragment_biz_taxi_register layout,
 * plus static inflate helpers. FragmentBizTaxiRegisterBindingImpl supplies setViewModel and the
 * binding logic.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.BizTaxiRegisterViewModel;

public abstract class FragmentBizTaxiRegisterBinding extends ViewDataBinding {

    /**
     * FragmentBizTaxiRegisterBindingImpl sets this through setViewModel, and its callbacks read it
     * on each event. It stays null until a model is set.
     */
    protected BizTaxiRegisterViewModel mViewModel;
    public final android.widget.EditText employeeNumber;
    public final android.view.View authNumberBorder;
    public final android.widget.TextView authNumberLabel;
    public final android.widget.EditText registerCode;
    public final android.view.View employeeNumberBorder;
    public final android.widget.TextView employeeNumberLabel;
    public final android.widget.Button submitButton;
    public final androidx.recyclerview.widget.RecyclerView termsList;
    public final android.widget.ImageButton backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    public final android.widget.TextView titleText;

    protected FragmentBizTaxiRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText employeeNumber
        , android.view.View authNumberBorder
        , android.widget.TextView authNumberLabel
        , android.widget.EditText registerCode
        , android.view.View employeeNumberBorder
        , android.widget.TextView employeeNumberLabel
        , android.widget.Button submitButton
        , androidx.recyclerview.widget.RecyclerView termsList
        , android.widget.ImageButton backButton
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
        , android.widget.TextView titleText
        ) {
        // _localFieldCount is the number of observed slots the subclass uses. The final view
        // fields are assigned once here, in the order the subclass passes them from its bindings
        // array.
        super(_bindingComponent, _root, _localFieldCount);
        this.employeeNumber = employeeNumber;
        this.authNumberBorder = authNumberBorder;
        this.authNumberLabel = authNumberLabel;
        this.registerCode = registerCode;
        this.employeeNumberBorder = employeeNumberBorder;
        this.employeeNumberLabel = employeeNumberLabel;
        this.submitButton = submitButton;
        this.termsList = termsList;
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * Delegates to the overload below with the component from DataBindingUtil.getDefaultComponent().
     */
    public static FragmentBizTaxiRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBizTaxiRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the register layout and returns the binding created for it,
        // cast to this type. attachToRoot decides whether the inflated view is added to root.
        return (FragmentBizTaxiRegisterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.skplanet.tmaptaxi.android.passenger.R.layout.fragment_biz_taxi_register, root, attachToRoot, component);
    }

    /**
     * FragmentBizTaxiRegisterBindingImpl stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(BizTaxiRegisterViewModel ViewModel);
}
