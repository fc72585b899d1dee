/*
 * Holds references to the nine views of a settings screen, two spinners, three text views and four
 * switches, which a subclass hands in after view mapping.
 */
package com.skplanet.tmaptaxi.android.passenger.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentHiddenConfigBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinnerAll;

  @NonNull
  public final TextView apiConfigDesc;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Switch switchAppDebug;

  @NonNull
  public final Switch switchDevToast;

  @NonNull
  public final Switch switchLogEx;

  @NonNull
  public final Spinner spinnerWeb;

  @NonNull
  public final TextView webConfigDesc;

  @NonNull
  public final Switch switchWebDebug;

  /**
   * Each view arrives already cast. The local field count is passed to ViewDataBinding, and the
   * subclass passes 0 because it observes nothing.
   */
  protected ContentHiddenConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinnerAll, TextView apiConfigDesc, TextView textVersion, Switch switchAppDebug,
      Switch switchDevToast, Switch switchLogEx, Spinner spinnerWeb,
      TextView webConfigDesc, Switch switchWebDebug) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerAll = spinnerAll;
    this.apiConfigDesc = apiConfigDesc;
    this.textVersion = textVersion;
    this.switchAppDebug = switchAppDebug;
    this.switchDevToast = switchDevToast;
    this.switchLogEx = switchLogEx;
    this.spinnerWeb = spinnerWeb;
    this.webConfigDesc = webConfigDesc;
    this.switchWebDebug = switchWebDebug;
  }
}
