/*
 * Lazily created singleton over the app's private SharedPreferences file, named after the package.
 * Each write uses a fresh editor and commits synchronously, and the typed getters return the
 * caller's default when a key is absent.
 */
package com.skt.tts.commonlib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.skt.tts.commonlib.app.BaseApplication;

public class PrefsManager {
	
	private final Context context;
	
	/**
	 * Holder idiom: the instance is built on the first getInstance call, so
	 * BaseApplication.getInstance() must already return the application by then.
	 */
	private static class SingletonHolder {
		static final PrefsManager INSTANCE = new PrefsManager();
	}
	
	public static PrefsManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private PrefsManager() {
		context = BaseApplication.getInstance().getApplicationContext();
	}
	
	private SharedPreferences getPreferences() {
		// Fetched again on every call rather than cached; the package name serves as the file
		// name.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	public void clearAll() {
		clear();
	}
	
	private SharedPreferences.Editor getEditor() {
		return getPreferences().edit();
	}
	
	/**
	 * Removes every key in this file, not only keys saved through these methods; clearAll does the
	 * same.
	 */
	public void clear() {
		getEditor().clear().commit();
	}
	
	public void remove(String key) {
		getEditor().remove(key).commit();
	}
	
	/**
	 * The save methods commit on the calling thread and return false if the write to storage
	 * failed.
	 */
	public boolean saveBoolean(String key, boolean value) {
		return getEditor().putBoolean(key, value).commit();
	}

	/**
	 * The getters return defValue when the key is absent; a key stored with a different type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}
	
	public boolean saveLong(String key, long value) {
		return getEditor().putLong(key, value).commit();
	}
	
	public long getLong(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}
	
	public boolean saveString(String key, String value) {
		return getEditor().putString(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public boolean saveInt(String key, int value) {
		return getEditor().putInt(key, value).commit();
	}
	
	public int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}
}
