/*
 * Process-wide holder for one string and one flag, kept in memory only. It is created on the first
 * getInstance call and then reused. It keeps the application context, so passing an Activity does
 * not hold that Activity.
 */
package com.skt.map;

import android.content.Context;

public class SettingsStore {
	private String value = "";
	private boolean flag = false;
	private Context context = null;
	private static SettingsStore instance;
	
	public static SettingsStore getInstance(Context context)  {
		if (instance == null){
			// Only the first call's context is used; later calls ignore their argument.
			instance = new SettingsStore(context.getApplicationContext());
		}
		return instance;
	}
	private SettingsStore(Context context) {
		this.context = context; 
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean getFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
