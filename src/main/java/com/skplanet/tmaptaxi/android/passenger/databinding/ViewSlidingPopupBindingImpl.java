/*
 * Data-binding implementation for the sliding popup view that wires the close button to a single
 * generated click callback. invalidateAll sets bit 0x2, and only that bit makes executeBindings
 * attach the callback. setPopup sets bit 0x1 and merely stores the popup, because the callback
 * reads mPopup when the click happens rather than when binding runs. A click with no popup set
 * does nothing.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.generated.callback.OnClickListener;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView;

public class ViewSlidingPopupBindingImpl extends ViewSlidingPopupBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 2);
    // The icon and text have no bound expressions, so they only get fixed slots; slot 0 is the
    // root and slot 1 is the close button.
    sViewsWithIds.put(R.id.text, 3);
  }

  /**
   * Bits: 0x1 popup changed, 0x2 full refresh. Starting at -1 makes bindings pending before the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  private final View.OnClickListener mCallback1;

  public ViewSlidingPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewSlidingPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.closeButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // A single callback object is created per binding with id 1, and this binding is passed in as
    // its listener.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only this bit leads to the close button listener being set, so the listener is attached
        // on the first pass.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 23 is accepted; any other id returns false and changes nothing.
    if (23 == variableId) {
      setPopup((SlidingPopupView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopup(SlidingPopupView Popup) {
    this.mPopup = Popup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView popup = mPopup;
    // A popup change (0x1) alone does not reattach the listener, since the callback looks up
    // mPopup on every click.
    if ((dirtyFlags & 0x2L) != 0) {

      this.closeButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    boolean popupJavaLangObjectNull = false;
    com.skplanet.tmaptaxi.android.passenger.ui.popup.SlidingPopupView popup = mPopup;


    popupJavaLangObjectNull = (popup) != (null);
    if (popupJavaLangObjectNull) {


        popup.reset();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
