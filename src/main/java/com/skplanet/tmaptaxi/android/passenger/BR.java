/*
 * Assigns each binding variable name a fixed int id, from 0 to 35 with no gaps. The names after
 * _all follow alphabetical order, so each id is the name's position in that list, for example
 * callOptionVm 1 and waiting 35.
 */
package com.skplanet.tmaptaxi.android.passenger;

/**
 * Ids of the binding variables, as DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  /**
   * Id 0 is _all, which the data binding library uses to signal that every property changed, and
   * it is not a single variable.
   */
  public static final int _all = 0;

  public static final int callOptionVm = 1;

  public static final int card = 2;

  public static final int cardModel = 3;

  public static final int checked = 4;

  public static final int clickListener = 5;

  public static final int complete = 6;

  public static final int departureVm = 7;

  public static final int destinationVm = 8;

  public static final int history = 9;

  public static final int information = 10;

  public static final int isVisible = 11;

  public static final int item = 12;

  public static final int listener = 13;

  public static final int menuModel = 14;

  public static final int message1 = 15;

  public static final int message2 = 16;

  public static final int message3 = 17;

  public static final int model = 18;

  public static final int navigation = 19;

  public static final int parentViewModel = 20;

  public static final int payOptionVm = 21;

  public static final int poi = 22;

  public static final int popupView = 23;

  public static final int position = 24;

  public static final int presenter = 25;

  public static final int request = 26;

  public static final int routeOptionVm = 27;

  public static final int searching = 28;

  public static final int suggestion = 29;

  public static final int term = 30;

  public static final int url = 31;

  public static final int userInfoModel = 32;

  public static final int viewModel = 33;

  public static final int vm = 34;

  public static final int waiting = 35;
}
