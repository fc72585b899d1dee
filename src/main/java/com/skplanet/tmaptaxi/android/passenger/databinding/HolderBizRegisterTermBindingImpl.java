/*
 * Binds one term row: setTerm stores the term and sets a dirty bit, and executeBindings later
 * writes the title and a mandatory or optional label whose colour follows the required flag. No
 * observables are watched, so the row rebinds only after setTerm or invalidateAll.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.biztaxi.register.data.BizTermInfo;

public class HolderBizRegisterTermBindingImpl extends HolderBizRegisterTermBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The checkbox and the arrow have plain ids and no expressions, so they are found by id at
        // slots 3 and 4, and their tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_checkbox, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    public HolderBizRegisterTermBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps five views, including the two that are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderBizRegisterTermBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed. Slot 0 is the root layout, slot 1 the
        // title and slot 2 the requirement text.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.termLayout.setTag(null);
        this.requirementText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2, which lies inside the 0x3 mask executeBindings tests, so
        // the next pass rewrites every bound view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 30: term
        if (30 == variableId) {
            setTerm((BizTermInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerm(BizTermInfo Term) {
        this.term = Term;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean termRequired = false;
        String termTitle = null;
        BizTermInfo term = this.term;
        String requirementTextAndroidTextRequirementOptionalTermRequiredRequirementTextAndroidTextRequirementMandatory = null;
        int requirementTextAndroidColorPrimaryRequirementTextAndroidColorWarmGrayText = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null term leaves termRequired false and termTitle null, so the row gets a null
                // title and the optional label.
                if (term != null) {
                    termTitle = term.getTitle();
                    termRequired = term.isRequired();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(termRequired) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // For example, a required term gets requirement_mandatory_label in primary, while
                // an optional or null term gets requirement_optional_label in warm_gray_text.
                requirementTextAndroidColorPrimaryRequirementTextAndroidColorWarmGrayText = getColorFromResource(requirementText, termRequired ? R.color.primary : R.color.warm_gray_text);
                requirementTextAndroidTextRequirementOptionalTermRequiredRequirementTextAndroidTextRequirementMandatory = requirementText.getResources().getString(termRequired ? R.string.requirement_mandatory_label : R.string.requirement_optional_label);
        }
        // The label text and its colour are written together, so they always follow the same
        // required flag.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.requirementText, requirementTextAndroidTextRequirementOptionalTermRequiredRequirementTextAndroidTextRequirementMandatory);
                this.requirementText.setTextColor(requirementTextAndroidColorPrimaryRequirementTextAndroidColorWarmGrayText);
            TextViewBindingAdapter.setText(this.titleText, termTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
