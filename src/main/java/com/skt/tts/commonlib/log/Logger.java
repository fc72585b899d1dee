/*
 * Static logging front end over android.util.Log. Each level method checks the shared volatile
 * minLevel threshold, then passes the text to the synchronized write. write appends any stack
 * trace, prints the text in slices of at most MAX_LOG_LENGTH characters and hands the whole text
 * once to the listeners. The threshold starts from the build's debug flag and can be switched at
 * runtime with setDebugEnabled; output goes under the tag each caller passes.
 */
package com.skt.tts.commonlib.log;

import android.util.Log;

import com.skt.tts.commonlib.BuildConfig;
import com.skt.tts.commonlib.app.BaseApplication;

import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {

	private static boolean debugEnabled = BuildConfig.DEBUG;

	/**
	 * Upper bound on characters per Log call; longer text is printed in successive slices of this
	 * size.
	 */
	private static final int MAX_LOG_LENGTH = 3000;
	
    /**
     * Seeds minLevel at class load: VERBOSE (2) in debug builds lets every level through, while
     * ASSERT (7) blocks them all, since the highest level any method checks is ERROR (6).
     */
    static int logLevel = BuildConfig.DEBUG ? Log.VERBOSE : Log.ASSERT;
	private static String tag = null;

	/**
	 * Pairs a listener with the lowest level it wants to receive.
	 */
	private static class ListenerEntry {
		private int level;
		private Logger.LogListener listener;
	}

	/**
	 * Copy-on-write, so the loop in dispatchToListeners iterates over a snapshot even if the list
	 * changes while it runs.
	 */
	private static final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList();
	/**
	 * Volatile because the level methods read it without locking, so a change made by
	 * setDebugEnabled on one thread is seen by callers on other threads.
	 */
	private static volatile int minLevel = Logger.logLevel;



    public static void setDebugEnabled(boolean debugEnabled) {
		Logger.debugEnabled = debugEnabled;
		Logger.minLevel = debugEnabled ? Log.VERBOSE : Log.ASSERT;
	}

	private static void dispatchToListeners(int level, String message) {
		for (ListenerEntry entry : listeners) {
			// A listener registered at INFO (4) receives INFO, WARN and ERROR messages but not
			// DEBUG (3) or VERBOSE (2).
			if (entry.level <= level) {
				entry.listener.onLog(level, message);
			}
		}
	}
	
	/**
	 * Caches the application's tag after the first successful lookup; if BaseApplication throws,
	 * tag stays null and the lookup is tried again on the next call.
	 */
	public static String getTag() {
		if (tag == null) {
			try {
				tag = BaseApplication.getInstance().getTag();
			}
			catch (Exception e) {
				
			}
		}
		
		return tag;
	}
	
	/**
	 * Each level method compares minLevel with its own Android constant (VERBOSE 2, DEBUG 3, INFO
	 * 4, ERROR 6) before calling write, so a filtered call costs one comparison and builds no
	 * string.
	 */
	public static void verbose(String tag, String payload) {
		if(Logger.minLevel <= 2) {
			write(getTag(), tag, payload, Log.VERBOSE, null, false);
		}
	}

	public static void debug(String tag, String payload) {
		if(Logger.minLevel <= 3) {
			write(getTag(), tag, payload, Log.DEBUG, null, false);
		}
	}

	public static void info(String tag, String payload) {
		if(Logger.minLevel <= 4) {
			write(getTag(), tag, payload, Log.INFO, null, false);
		}
	}

	public static void error(String tag, String payload) {
		if(Logger.minLevel <= 6) {
			write(getTag(), tag, payload, Log.ERROR, null, false);
		}
	}

	public static void errorWithThrowable(String tag, String payload, Throwable throwable) {
		if(Logger.minLevel <= 6) {
			write(getTag(), tag, payload, Log.ERROR, throwable, false);
		}
	}
	
	/**
	 * Synchronized so that the slices of one message are printed together relative to other Logger
	 * calls; any exception, including one thrown by a listener, is swallowed and ends dispatch for
	 * the remaining listeners.
	 */
	private synchronized static void write(String mainTag, String tag, String payload, int level, Throwable throwable, boolean fromError) {
		
		try {
			if (level < minLevel && !fromError && !debugEnabled) {
				return;
			}
			
			StringBuilder sb = new StringBuilder();
			sb.append(payload);
			if(throwable != null) {
				sb.append("\n");
				sb.append(Log.getStackTraceString(throwable));
			}
			// Example: 7000 characters print as [0,3000), [3000,6000) and [6000,7000); endIndex is
			// clamped so the last slice stops at the end of the text.
			if (sb.length() > MAX_LOG_LENGTH) {
				int offset = 0, payloadLength = sb.length();
				do {
					int endIndex = offset + MAX_LOG_LENGTH;
					if (endIndex >= payloadLength) {
						endIndex = payloadLength;
					}
					
					output(tag, sb.substring(offset, endIndex), level);
					offset += MAX_LOG_LENGTH;

				} while (offset < payloadLength);
				
			}
			else {
				output(tag, sb.toString(), level);
			}
			// Listeners get the full text in one call, not the printed slices.
			dispatchToListeners(level, sb.toString());
		}
		catch (Exception e) {

		}
	}
	
	/**
	 * Prints under the caller-supplied tag; levels other than the five handled here, such as
	 * ASSERT, print nothing.
	 */
	private static void output(String mainTag, String msg, int level) {
		if (level == Log.DEBUG) {
			android.util.Log.d(mainTag, msg);
		}
		else if (level == Log.ERROR) {
			android.util.Log.e(mainTag, msg);
		}
		else if (level == Log.INFO) {
			android.util.Log.i(mainTag, msg);
		}
		else if (level == Log.VERBOSE) {
			android.util.Log.v(mainTag, msg);
		}
		else if (level == Log.WARN) {
			android.util.Log.w(mainTag, msg);
		}
	}

	public interface LogListener {
		void onLog(int level, String message);
	}

}
