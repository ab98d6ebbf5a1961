/*
 * Stand-in for Umeng analytics: nothing is sent; each call logs what it was given under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		// Copying into a TreeMap sorts the keys, so MgGoTest can compare the logged text exactly.
		Log.i(TAG, "onEvent " + eventId + " " + new TreeMap<String, String>(map));
	}

	public static void onEvent(Context context, String eventId, int value) {
		Log.i(TAG, "onEvent " + eventId + " " + value);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent " + eventId + " " + label);
	}
}
