package com.jh.g;

import android.util.Log;

/**
 * The framework's log.
 */
public class c {
	/**
	 * Tests read the log by this tag.
	 */
	private static final String TAG = "AdsLog";

	/** Writes a debug line to the Android log. */
	public static void LogDByDebug(String msg) {
		// Writes every time; nothing here checks a debug switch.
		Log.d(TAG, msg);
	}
}
