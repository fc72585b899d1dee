/*
 * Binds the search toolbar to a NavigationViewModel in both directions. Text typed in the editor
 * goes through a text watcher into setTypedText. The view model's typedText LiveData is observed
 * and decides which of clearButton and voiceButton is visible. Four click listeners forward back,
 * editor, clear and voice taps to triggerBack, triggerEdit and triggerAction. Dirty flags 0x1
 * (typedText changed), 0x2 (view model replaced) and 0x4 (first wiring) decide which parts
 * executeBindings redoes after requestRebind.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnTextChanged;
import com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements OnClickListener.Listener, OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        // The toolbar and search frames are found by id and put in slots 5 and 6. The root in slot
        // 0 and the views in slots 1 to 4 come from binding tags, so the array has length 7.
        sViewsWithIds.put(R.id.search, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final Button voiceButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener searchClickListener;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged searchTextWatcher;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener voiceClickListener;
    @Nullable
    private final android.view.View.OnClickListener clearClickListener;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, index 0. executeBindings
        // registers the typedText LiveData there, and onFieldChange routes its changes back.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.backButton.setTag(null);
        this.editor.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The voice button has no public field in ActivitySearchBinding, so it is kept here for
        // executeBindings to wire and to show or hide.
        this.voiceButton = (android.widget.Button) bindings[4];
        this.voiceButton.setTag(null);
        setRootTag(root);
        // listeners
        searchClickListener = new OnClickListener(this, 2);
        searchTextWatcher = new OnTextChanged(this, 3);
        backClickListener = new OnClickListener(this, 1);
        voiceClickListener = new OnClickListener(this, 5);
        clearClickListener = new OnClickListener(this, 4);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still runs both halves of executeBindings, because the
                // typedText block tests the mask 0x7, which includes 0x4.
                mDirtyFlags = 0x4L;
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
        // Id 33 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // returns false.
        if (33 == variableId) {
            setViewModel((NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes executeBindings read typedText again from the new model and move the
            // LiveData registration in slot 0 over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object localFieldObj, int fieldId)
    {
        // Local field 0 is the typedText LiveData registered in executeBindings; no other ids are
        // tracked here.
        switch (localFieldId)
        {
            case 0:
                return onChangeText((LiveData<String>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeText(LiveData<String> viewModelTypedText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets flag 0x1. Returning true tells ViewDataBinding that a rebind is
            // needed.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEmptyVar = false;
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
        boolean viewModelTypedTextANDViewModelEmptyVarViewModelTypedTextIsEmpty = false;
        java.lang.String viewModelTypedTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTypedText = null;

        // Any of the three flags recomputes both visibility values, so a text change, a new model
        // or the first wiring all refresh both buttons. A null model, a null LiveData or a null
        // value all reach TextUtils.isEmpty as null and count as empty.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.typedText
                    viewModelTypedText = viewModel.getTypedText();
                }
                // Called even when the LiveData is null. Switching to a model without typedText,
                // or to no model at all, then drops the observer held for the previous one.
                updateLiveDataRegistration(0, viewModelTypedText);


                if (viewModelTypedText != null) {
                    // read viewModel.typedText.getValue()
                    viewModelTypedTextGetValue = viewModelTypedText.getValue();
                }


                // read android.text.TextUtils.isEmpty(viewModel.typedText.getValue())
                viewModelEmptyVar = TextUtils.isEmpty(viewModelTypedTextGetValue);


                // read !android.text.TextUtils.isEmpty(viewModel.typedText.getValue())
                viewModelTypedTextANDViewModelEmptyVarViewModelTypedTextIsEmpty = !viewModelEmptyVar;
        }
        // Listeners and the text watcher are attached only on the 0x4 pass. They read the view
        // model when an event fires, so replacing the model needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(backClickListener);
            this.editor.setOnClickListener(searchClickListener);
            // Only the on-text-changed hook is installed; the before, after and inverse-binding
            // hooks are null. The view model hears about edits, but this binding never writes
            // typedText back into the editor.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)searchTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.clearButton.setOnClickListener(clearClickListener);
            this.voiceButton.setOnClickListener(voiceClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // clearButton gets true when the text is empty, and voiceButton gets true when it is
            // not. For example, "ab" gives false and true, while an empty or null value gives true
            // and false.
            ViewExtensionsKt.setVisible(this.clearButton, Boolean.valueOf(viewModelEmptyVar));
            ViewExtensionsKt.setVisible(this.voiceButton, Boolean.valueOf(viewModelTypedTextANDViewModelEmptyVarViewModelTypedTextIsEmpty));
        }
    }
    @SuppressLint("NewApi")
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int __methodPostfix, View view){
        // Ids 4 and 5, the clear and voice buttons, both call triggerAction. Each case copies the
        // field to a local first so the null check and the call see the same model. A click with
        // no model set does nothing.
        switch (__methodPostfix) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerEdit();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerAction();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerAction();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerBack();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel.NavigationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Passes the editor's current text, as an unconverted CharSequence, to setTypedText; the
        // start, before and count arguments are dropped. Without a model the edit is not recorded.
        if (viewModelJavaLangObjectNull) {




            viewModel.setTypedText(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.typedText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
