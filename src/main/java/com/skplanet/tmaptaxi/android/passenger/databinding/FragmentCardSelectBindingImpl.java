/*
 * Binds CardSelectViewModel to the card-selection layout: it locates the views, wires two click
 * listeners and forwards the clicks to the view model. A long bit mask, guarded by the instance
 * lock, records what needs rebinding. Setters and invalidateAll set bits and request a rebind;
 * executeBindings takes and clears the mask before acting on it. The listeners read mViewModel
 * only when a click happens, so replacing the view model takes effect without reattaching them.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.tmaptaxi.android.passenger.R;

public class FragmentCardSelectBindingImpl extends FragmentCardSelectBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps layout ids to slots in the bindings array that mapBindings fills. Slots 1 and 2, the
    // two clickable views, have no entry here and are filled by mapBindings without one.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.title_card_management, 5);
    sViewsWithIds.put(R.id.card_view_pager, 6);
    sViewsWithIds.put(R.id.pager_indicator, 7);
    sViewsWithIds.put(R.id.sk_pay_setting_description, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public FragmentCardSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 through 8: the root, the two clickable views and the six
    // id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCardSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are watched, so onFieldChange never has work. Each array
    // index is cast to the view type of the matching superclass parameter.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        , (com.skt.tmaptaxi.base.ui.widget.SimplePagerIndicator) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags of the root and the two bound views once they sit in the bindings array;
    // setRootTag then ties the root view back to this binding.
    this.mboundView0.setTag(null);
    this.skPaySettingText.setTag(null);
    this.titleBack.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
    // Marks the binding dirty and requests the first bind, which is what attaches the two
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces the initial all-ones value with just 0x2, the only
        // bit executeBindings tests.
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
    boolean variableSet = true;
    // Accepts only variable id 33, the same id setViewModel reports through notifyPropertyChanged.
    // Any other id returns false and changes nothing.
    if (33 == variableId) {
      setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel ViewModel) {
    // Bit 0x1 alone causes no view update in executeBindings, because the listeners read the model
    // at click time.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask in one locked step means a bit set by another thread after
    // this point survives for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel viewModel = mViewModel;
    // Listeners are set only on a full invalidation (bit 0x2). A setViewModel call, which sets
    // just 0x1, leaves them as they are.
    if ((dirtyFlags & 0x2L) != 0) {
      this.skPaySettingText.setOnClickListener(mCallback2);
      this.titleBack.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case copies mViewModel into a local once, so the null check and the call act on the
    // same object. With no view model set, a click does nothing, and an unknown sourceId is
    // ignored.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.resetRegisterSuccess();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.skplanet.tmaptaxi.android.passenger.ui.menu.viewmodel.CardSelectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openSkPayHome();
        }
        break;
      }
    }
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports pending work until the first
   * executeBindings clears it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
