/*
 * Connects native game code with Android: native methods carry results into the engine, and static
 * methods carry requests out to the current activity. init reads the channel name from manifest
 * metadata and the operator from the SIM, caches both in static fields and pushes them to native
 * code. getChanel and getOpr then return those cached values. Each request method casts the
 * Cocos2dx context to IJniHelper and posts the call to the UI thread, so the running activity must
 * implement that interface.
 */
package com.welnoren.jni;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.welnoren.tiaotiaole.egame.MyApplication;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class JniHelper {
	public static int OPERATOR_IVALID = 0;
	public static int OPERATOR_YD = 1;
	public static int OPERATOR_LT = 2;
	public static int OPERATOR_DX = 3;

	/**
	 * Stays OPERATOR_IVALID and null until init runs.
	 */
	public static int gOpr = OPERATOR_IVALID;
	public static String gChanel = null;
	
	/**
	 * -1 means not yet set; only setIsMusicEnabled changes it.
	 */
	public static int gIsMusicEnabled = -1;

	public static native void OnLoginedCallBack(int code,String userId,String sessionId);
	public static native void OnBuyProductCallBack(long paymentId,String paycode,boolean isSuc,int statusCode);
	public static native void OnGetImsi(String imsi);
	public static native void OnGetImei(String imei);
	public static native void OnGameExit();
	public static native void LOG(String log);
	public static native void OnPushChanelAndOpr(String chanel,int opr);
	

	public String getIMSI() {
		return "";
	}

	public String getIMEI() {
		return "";
	}

	/**
	 * Needs MyApplication.getInstance() to return a live application, because both lookups go
	 * through its context. Always returns true.
	 */
	public static boolean init() {
		gChanel = getChanelFromPackage();
		gOpr = getOprFromManager();

		JniHelper.OnPushChanelAndOpr(gChanel, gOpr);
		return true;
	}

	public static String getChanelFromPackage() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = MyApplication.getInstance()
					.getApplicationContext()
					.getPackageManager()
					.getApplicationInfo(
							MyApplication.getInstance()
									.getApplicationContext().getPackageName(),
							PackageManager.GET_META_DATA);
		}

		catch (PackageManager.NameNotFoundException e) {
		}

		// "other" is kept only when the package lookup fails. A found package without a
		// "chanel_name" entry yields null from getString.
		String channelName = "other";

		if (appInfo != null) {

			channelName = appInfo.metaData.getString("chanel_name");
		}

		return channelName;
	}

	/**
	 * Matches the SIM operator code string against fixed values. For example, "46001" gives
	 * OPERATOR_LT (2), while a null or unlisted code leaves OPERATOR_IVALID (0).
	 */
	public static int getOprFromManager() {
		int opr = OPERATOR_IVALID;

		TelephonyManager telManager = (TelephonyManager) MyApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();

		opr = OPERATOR_IVALID;

		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				opr = OPERATOR_YD;
			} else if (operator.equals("46001")) {
				opr = OPERATOR_LT;
			} else if (operator.equals("46003")) {
				opr = OPERATOR_DX;
			}
		}
		
		return opr;
	}

	
	/**
	 * Implemented by the activity that hosts the game, such as SuperManEgame. The static wrappers
	 * below invoke each method on the UI thread.
	 */
	public interface IJniHelper {
		public void buyItem(String itemId, int count, String itemName,
				String exchangeData);
		public void login();
		public void changeUser();
		public void moreGame();
		public void exitGame();
	}
	
	public static void buyProduct(final String itemId, final int count,
			final String name, final String exchangeData) {
		// The cast happens on the calling thread, so a context that does not implement IJniHelper
		// throws here before anything is posted.
		final IJniHelper jin = (IJniHelper)Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = ((Cocos2dxActivity) Cocos2dxActivity.getContext());
        // runOnUiThread runs the call at once when already on the UI thread; otherwise it queues
        // the call.
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.buyItem(itemId, count, name, exchangeData);
			}
		});
	}
	
	public static void moreGame(){
		final IJniHelper jin = (IJniHelper)Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = ((Cocos2dxActivity) Cocos2dxActivity.getContext());
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.moreGame();
			}
		});
	}
	
	public static void exitGame(){
		final IJniHelper jin = (IJniHelper)Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = ((Cocos2dxActivity) Cocos2dxActivity.getContext());
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.exitGame();
			}
		});
	}
	
	public static void login(){
		final IJniHelper jin = (IJniHelper)Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = ((Cocos2dxActivity) Cocos2dxActivity.getContext());
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.login();
			}
		});
	}
	
	public static void changeUser(){
		final IJniHelper jin = (IJniHelper)Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = ((Cocos2dxActivity) Cocos2dxActivity.getContext());
        activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.changeUser();
			}
		});
	}
	
	public static int getOpr(){
		return gOpr;
	}
	
	public static String getChanel(){
		return gChanel;
	}
	
	public static int getIsMusicEnabled(){
		return gIsMusicEnabled;
	}
	
	public static void setIsMusicEnabled(int isMusicEnabled){
		gIsMusicEnabled = isMusicEnabled;
	}
	
	/**
	 * Opens the URL with a VIEW intent so the system picks an app that handles it. Parsing and
	 * starting the intent both happen on the UI thread.
	 */
	public static void redirectUrl(final String url){
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(activity!=null){
					Intent intent = new Intent();
			        intent.setAction("android.intent.action.VIEW");
			        Uri content_url = Uri.parse(url);
			        intent.setData(content_url);
			        activity.startActivity(intent);
				}
			}
		});
	}
	
}
