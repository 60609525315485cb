/*
 * Writes messages to the Android log under one fixed tag and silently drops null messages. Info
 * messages are written only while a0.a_4 is true.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

import android.util.Log;

import com.splunk.mint.a0;

public class Logger {

	private final static String tag = "Mint";

	public static void logError(String message) {
		if (message != null) {
			Log.e(tag, message);
		}
	}

	public static void logInfo(String message) {
		if (a0.a_4) {
			if (message != null) {
				Log.i(tag, message);
			}
		}
	}

	public static void logWarning(String message) {
		if (message != null) {
			Log.w(tag, message);
		}
	}
}
