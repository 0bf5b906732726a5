/*
 * Stand-in for the DataEye analytics SDK: each call is written to the Android log (tag "DCAgent");
 * nothing is sent.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

	private static final String TAG = "DCAgent";

	public static void setReportMode(int mode) {
		Log.d(TAG, "setReportMode " + mode);
	}

	public static void initConfig(Context context, String appId, String channel) {
		Log.d(TAG, "initConfig " + appId + " " + channel);
	}

	public static void uploadNow() {
		Log.d(TAG, "uploadNow");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}
}
