/*
 * Empty holder class with no members.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.webview;

public class CommandConstants {

}
