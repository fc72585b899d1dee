package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the nine views of the hidden config layout. The layout declares no variables.
 */
public abstract class ContentHiddenConfigBinding extends ViewDataBinding {
  @NonNull
  public final Spinner apiConfigSpinner;

  @NonNull
  public final TextView apiConfigDesc;

  @NonNull
  public final TextView apkInfoText;

  @NonNull
  public final Switch debugEnableSwitch;

  @NonNull
  public final Switch devToastEnableSwitch;

  @NonNull
  public final Switch logEnableSwitch;

  @NonNull
  public final Spinner webConfigSpinner;

  @NonNull
  public final TextView webConfigDesc;

  @NonNull
  public final Switch webDebugEnableSwitch;

  protected ContentHiddenConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner apiConfigSpinner, TextView apiConfigDesc, TextView apkInfoText, Switch debugEnableSwitch,
      Switch devToastEnableSwitch, Switch logEnableSwitch, Spinner webConfigSpinner,
      TextView webConfigDesc, Switch webDebugEnableSwitch) {
    // The subclass passes 0 for _localFieldCount, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.apiConfigSpinner = apiConfigSpinner;
    this.apiConfigDesc = apiConfigDesc;
    this.apkInfoText = apkInfoText;
    this.debugEnableSwitch = debugEnableSwitch;
    this.devToastEnableSwitch = devToastEnableSwitch;
    this.logEnableSwitch = logEnableSwitch;
    this.webConfigSpinner = webConfigSpinner;
    this.webConfigDesc = webConfigDesc;
    this.webDebugEnableSwitch = webDebugEnableSwitch;
  }
}
