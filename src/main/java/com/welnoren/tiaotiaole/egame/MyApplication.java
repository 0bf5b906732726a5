package com.welnoren.tiaotiaole.egame;

import android.app.Application;

/**
 * The app's Application: JniHelper reaches the application context through getInstance().
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
