/*
 * Builds the settings-screen binding by mapping ten views from the inflated root and passing them
 * to the base class. The root NestedScrollView takes slot 0 and nine id-mapped views take slots 1
 * to 9. No variables or observed fields exist, so executeBindings only clears the dirty bits.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;

public class ContentHiddenConfigBindingImpl extends ContentHiddenConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Resource ids fix each field. debug_enable at slot 1 becomes switchAppDebug, log_enable 2
        // switchLogEx, dev_toast_enable 3 switchDevToast and web_debug_enable 4 switchWebDebug.
        // api_config 6 becomes spinnerAll, web_config 8 spinnerWeb and apk_info_tv 9 textVersion.
        sViewsWithIds.put(R.id.debug_enable, 1);
        sViewsWithIds.put(R.id.log_enable, 2);
        sViewsWithIds.put(R.id.dev_toast_enable, 3);
        sViewsWithIds.put(R.id.web_debug_enable, 4);
        sViewsWithIds.put(R.id.api_config_desc, 5);
        sViewsWithIds.put(R.id.api_config, 6);
        sViewsWithIds.put(R.id.web_config_desc, 7);
        sViewsWithIds.put(R.id.web_config, 8);
        sViewsWithIds.put(R.id.apk_info_tv, 9);
    }
    // views
    @NonNull
    private final NestedScrollView mRootScrollView;

    public ContentHiddenConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentHiddenConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Spinner) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (Switch) bindings[1]
            , (Switch) bindings[3]
            , (Switch) bindings[2]
            , (Spinner) bindings[8]
            , (TextView) bindings[7]
            , (Switch) bindings[4]
            );
        this.mRootScrollView = (NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a pass only consumes the 0x1 bit from invalidateAll, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
