/*
 * Connects the version-information views to an IVersionInformationPresenter. The constructor maps
 * nine view slots, hands eight to the base class, keeps an image view privately, and builds three
 * click listeners with source ids 1 to 3 before calling invalidateAll. The first binding pass
 * attaches those listeners to the back button, the image view and the update area; a
 * presenter-only pass leaves them alone. Clicks return through _internalCallbackOnClick, which
 * chooses the presenter call by source id and drops it while the presenter is null.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.ui.menu.IVersionInformationPresenter;

public class ActivityVersionInformationBindingImpl extends ActivityVersionInformationBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The toolbar, the title and the three version texts are found by id into slots 4 to 8.
        // Slots 1 to 3 are the back button, the image view and the update area, and slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.newest_version_description, 6);
        sViewsWithIds.put(R.id.current_version, 7);
        sViewsWithIds.put(R.id.newest_version, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mImageView;
    // listeners
    private final android.view.View.OnClickListener mImageClickListener;
    private final android.view.View.OnClickListener mUpdateClickListener;
    private final android.view.View.OnClickListener mBackClickListener;

    public ActivityVersionInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexed 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVersionInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        // The image view has no public field, so it is held here for the listener setup.
        this.mImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mImageView.setTag(null);
        this.updateArea.setTag(null);
        setRootTag(root);
        // listeners
        mImageClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
        mUpdateClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
        mBackClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the listener-setup flag alone.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than the presenter's; a value of the wrong type throws at
        // the cast.
        boolean variableSet = true;
        // 25 is the id of the presenter variable
        if (25 == variableId) {
            setPresenter((IVersionInformationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable IVersionInformationPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Only the presenter flag is raised, and the binding pass does not act on it. The
            // listeners stay attached and read the new presenter on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the lock, so flags raised during the pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IVersionInformationPresenter presenter = mPresenter;
        // Example: construction leaves 0x2, so the listeners are attached; a setPresenter alone
        // leaves 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mBackClickListener);
            // Setting a click listener also makes the image view clickable.
            this.mImageView.setOnClickListener(mImageClickListener);
            this.updateArea.setOnClickListener(mUpdateClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                IVersionInformationPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onCloseClicked();
                }
                break;
            }
            case 2: {
                IVersionInformationPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onVersionClicked();
                }
                break;
            }
            case 3: {
                IVersionInformationPresenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    Presenter.onUpdateClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
