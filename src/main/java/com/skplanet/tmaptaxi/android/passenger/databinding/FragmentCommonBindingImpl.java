/*
 * Binds CompleteViewModel to the fragment_common layout. From the view model's driver LiveData it
 * fills the driver name or brand text, the profile image, the call-button icon and the visibility
 * of a driver info group, and it routes five view events back to the view model. The LiveData is
 * observed in slot 0; its changes return through onFieldChange, which sets a dirty bit and
 * requests a rebind. executeBindings snapshots the dirty mask under the instance lock and reads
 * the driver value. It then sets derived bits 0x20 or 0x40 on its local copy to choose which text
 * to compute. Event handlers read mViewModel at event time, so they are attached only on a full
 * invalidation.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo;
import com.skplanet.tmaptaxi.android.passenger.ui.binding.GlideBindingsKt;
import com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel;
import com.skt.tmaptaxi.base.ui.extensions.ViewExtensionsKt;

import kotlin.Unit;

public class FragmentCommonBindingImpl extends FragmentCommonBinding implements com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0.Listener, com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps ids to slots 8 through 18. Slots 0 to 7 have no entry here and are filled by
    // mapBindings without one: root, close button, driver image, call button, driver name, dimmed
    // view, register view and driver info group.
    sViewsWithIds.put(R.id.tooltip, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.title, 10);
    sViewsWithIds.put(R.id.message, 11);
    sViewsWithIds.put(R.id.rating_bar, 12);
    sViewsWithIds.put(R.id.divider, 13);
    sViewsWithIds.put(R.id.help_message, 14);
    sViewsWithIds.put(R.id.help, 15);
    sViewsWithIds.put(R.id.registers, 16);
    sViewsWithIds.put(R.id.divider_demo, 17);
    sViewsWithIds.put(R.id.banner_demo, 18);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView closeButton;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView callButton;
  @NonNull
  private final androidx.constraintlayout.widget.Group driverInfoGroup;
  /**
   * Handler for the dimmed view, source id 4. It is the only Function0, which is why onCallback
   * never checks its sourceId.
   */
  @Nullable
  private final kotlin.jvm.functions.Function0 dimmedClickListener;
  @Nullable
  private final View.OnClickListener registerClickListener;
  @Nullable
  private final View.OnClickListener callClickListener;
  @Nullable
  private final View.OnClickListener closeClickListener;
  @Nullable
  private final View.OnClickListener driverClickListener;
  /**
   * Bit meanings: 0x1 means the driver LiveData changed, 0x2 the view model was replaced and 0x4 a
   * full invalidation. Higher bits are set only on the local copy inside executeBindings. Starting
   * at -1 (all bits) keeps hasPendingBindings true until the first bind.
   */
  private long dirtyFlags = -1L;

  public FragmentCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots cover indices 0 through 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, index 0, which holds the driver LiveData.
    super(bindingComponent, root, 1
        , (androidx.viewpager.widget.ViewPager) bindings[18]
        , (View) bindings[13]
        , (View) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (View) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.RatingBar) bindings[12]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[9]
        , (View) bindings[8]
        , (View) bindings[5]
        );
    // Clears the tags of views that now sit in fields; setRootTag then links the root view to this
    // binding.
    this.driverName.setTag(null);
    this.driverImage.setTag(null);
    this.registerView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeButton = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.closeButton.setTag(null);
    this.callButton = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    this.callButton.setTag(null);
    this.driverInfoGroup = (androidx.constraintlayout.widget.Group) bindings[7];
    this.driverInfoGroup.setTag(null);
    this.dimmedView.setTag(null);
    setRootTag(root);
    // Source ids: 1 close button, 2 driver image, 3 call button, 4 dimmed view, 5 register view.
    // Only the ids matter, not the creation order, because the callbacks switch on them.
    this.registerClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 5);
    this.callClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 3);
    this.closeClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 1);
    this.dimmedClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.Function0(this, 4);
    this.driverClickListener = new com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x4. Because the 0x7 test includes that bit, a full invalidation also recomputes
      // every driver-derived view.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 6 is the variable id that setViewModel reports through notifyPropertyChanged; any other id
    // returns false.
    if (6 == variableId) {
      setViewModel((com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.skplanet.tmaptaxi.android.passenger.ui.taxi.viewmodel.CompleteViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x2 falls within 0x7, so on the next bind the new model's driver LiveData is read and slot
      // 0 is pointed at it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists. Returning true tells the base class the change needs a rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelDriver((androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelDriver(androidx.lifecycle.LiveData<com.skplanet.tmaptaxi.android.passenger.repository.memory.IDriverInfo> ViewModelDriver, int fieldId) {
    // Only fieldId 0, a change of the LiveData value itself, marks bit 0x1; other field ids return
    // false and cause no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear in one locked step keeps any bit set after this point for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CompleteViewModel viewModel = mViewModel;
    LiveData<IDriverInfo> viewModelDriver = null;
    IDriverInfo viewModelDriverValue = null;
    String viewModelDriverIconUrl = null;
    boolean viewModelDriverIsSmsAvailable = false;
    boolean viewModelDriverIsBiz = false;
    Drawable callButtonDrawable = null;
    String viewModelDriverPayMethodName = null;
    boolean viewModelDriverPayMethodNameIsNull = false;
    String viewModelDriverCName = null;
    boolean viewModelDriverCNameIsNull = false;
    String payMethodText = null;
    String driverNameText = null;
    String driverNameDisplayText = null;

    // Runs when a driver change, a view model change or a full invalidation is pending. With a
    // null view model the LiveData stays null and every derived value keeps its default.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.driver
        viewModelDriver = viewModel.getDriver();
      }
      // Points slot 0 at the LiveData just read, so later value changes reach onFieldChange.
      updateLiveDataRegistration(0, viewModelDriver);

      if (viewModelDriver != null) {
        // read viewModel.driver.value
        viewModelDriverValue = viewModelDriver.getValue();
      }

      // A null driver value leaves the image URL null and both flags false, which selects the call
      // icon and the driver-name path.
      if (viewModelDriverValue != null) {
        viewModelDriverIconUrl = viewModelDriverValue.getProfileImageUrl();
        viewModelDriverIsSmsAvailable = viewModelDriverValue.isHearingImpaired();
        viewModelDriverIsBiz = viewModelDriverValue.isContractTaxi();
      }
      if ((dirtyFlags & 0x7L) != 0) {
        // Exactly one of 0x100 or 0x80, and one of 0x40 or 0x20, is set on the local copy. The
        // 0x40 or 0x20 choice decides whether brand text or driver-name text is computed below.
        if (viewModelDriverIsSmsAvailable) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelDriverIsBiz) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }

      // SMS icon when texting is possible, call icon otherwise
      callButtonDrawable = viewModelDriverIsSmsAvailable
          ? AppCompatResources.getDrawable(callButton.getContext(), R.drawable.send_sms_icon)
          : AppCompatResources.getDrawable(callButton.getContext(), R.drawable.ico_call_x_32);
    }

    // Since the block above always sets 0x20 or 0x40, this block runs on each pass where 0x7 was
    // pending and reads the driver value again.
    if ((dirtyFlags & 0x60L) != 0) {
      if (viewModel != null) {
        viewModelDriver = viewModel.getDriver();
      }
      updateLiveDataRegistration(0, viewModelDriver);
      if (viewModelDriver != null) {
        viewModelDriverValue = viewModelDriver.getValue();
      }

      // Contract-taxi path: the brand name is read, and a null brand is recorded so the text falls
      // back to an empty string.
      if ((dirtyFlags & 0x40L) != 0) {
        if (viewModelDriverValue != null) {
          viewModelDriverPayMethodName = viewModelDriverValue.getBrandName();
        }
        viewModelDriverPayMethodNameIsNull = viewModelDriverPayMethodName == null;
        if ((dirtyFlags & 0x40L) != 0) {
          if (viewModelDriverPayMethodNameIsNull) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
      }

      // Non-contract path: the driver name is read, and null likewise becomes an empty string.
      if ((dirtyFlags & 0x20L) != 0) {
        if (viewModelDriverValue != null) {
          // read viewModel.driver.value.cName
          viewModelDriverCName = viewModelDriverValue.getDriverName();
        }
        viewModelDriverCNameIsNull = viewModelDriverCName == null;
        if ((dirtyFlags & 0x20L) != 0) {
          if (viewModelDriverCNameIsNull) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
      }
    }

    if ((dirtyFlags & 0x40L) != 0) {
      payMethodText = viewModelDriverPayMethodNameIsNull ? "" : viewModelDriverPayMethodName;
    }

    if ((dirtyFlags & 0x20L) != 0) {
      // Formats the driver_name resource with the name. A null name still produces that resource
      // formatted with "".
      driverNameText = driverName.getResources().getString(R.string.driver_name, viewModelDriverCNameIsNull ? "" : viewModelDriverCName);
    }

    if ((dirtyFlags & 0x7L) != 0) {
      // Example: isContractTaxi true with brand "B" shows "B" and passes true for the group. False
      // with name "N" shows driver_name formatted with "N" and passes false.
      driverNameDisplayText = viewModelDriverIsBiz ? payMethodText : driverNameText;
    }

    if ((dirtyFlags & 0x7L) != 0) {
      // All four driver views are updated together whenever any 0x7 bit was pending.
      TextViewBindingAdapter.setText(this.driverName, driverNameDisplayText);
      GlideBindingsKt.setCircleImage(this.driverImage, viewModelDriverIconUrl);
      ImageViewBindingAdapter.setImageDrawable(this.callButton, callButtonDrawable);
      ViewExtensionsKt.setVisible(this.driverInfoGroup, Boolean.valueOf(viewModelDriverIsBiz));
    }

    // The constructor's invalidateAll triggers this branch once. The handlers hold no model; they
    // read mViewModel on each event.
    if ((dirtyFlags & 0x4L) != 0) {
      this.driverImage.setOnClickListener(driverClickListener);
      this.registerView.setOnClickListener(registerClickListener);
      this.closeButton.setOnClickListener(closeClickListener);
      this.callButton.setOnClickListener(callClickListener);
      ViewExtensionsKt.setOnDimmedClick(this.dimmedView, dimmedClickListener);
    }
  }

  @Override
  public final Unit onCallback(int sourceId ) {
    // localize variables for thread safety
    CompleteViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.fireTooltip();
    }
    return null;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Cases 2 and 3 both call requestCall, so tapping the driver image and tapping the call button
    // act the same. Source 4 never arrives here because it goes through onCallback. Any unknown id
    // has no effect.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        CompleteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.fireClose();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        CompleteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.requestCall();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        CompleteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.requestCall();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        CompleteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.fireRegister();
        }
        break;
      }
    }
  }
}
