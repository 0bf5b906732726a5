/*
 * Hosts the Cocos2d-x game as an Android activity and answers requests from native code through
 * JniHelper callbacks. onCreate sets up JniHelper, the DCAgent configuration and a screen-dim wake
 * lock. The lifecycle methods hold that lock only between onResume and onPause, and push pending
 * DCAgent data on resume, pause, stop and destroy. Purchase, login and account-change requests get
 * an immediate callback and no other work.
 */
package com.welnoren.tiaotiaole.egame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.dataeye.DCAgent;
import com.welnoren.jni.JniHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SuperMan extends Cocos2dxActivity implements JniHelper.IJniHelper {

	public SuperMan thisActivity;
	public long mPaymentId;
	public String mPaycode;
	public PowerManager powerManager = null;
	public PowerManager.WakeLock wakeLock = null;
	static {
		try {
			System.loadLibrary("cocos2dcpp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.e("cocos2d,tiaotiaole,SuperMan", "SuperMan.onCreate");
		super.onCreate(savedInstanceState);
		thisActivity = this;
		// JniHelper is set up before DCAgent.initConfig, which reads its channel value through
		// getChanel.
		JniHelper.init();
		DCAgent.setReportMode(1);
		DCAgent.initConfig(this, "AB6A036923BE7D973D1FE7F75B76C404",
				JniHelper.getChanel());

		// 通过电源管理器获取电源锁
		wakeLock = ((PowerManager) this.getSystemService(this.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SuperMan");

	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}


	public void buyItem(String itemId, int count, String itemName,
			String exchangeData) {
		Log.d("cocos2d,tiaotiaole,SuperMan,buyItem", String.format(
				"itemId=%s,count=%d,itemName=%s,exchangeData=%s", itemId, count,
				itemName, exchangeData));

		 
		// Reports the purchase as failed with code -1 for the payment id parsed from exchangeData.
		// A non-numeric exchangeData throws NumberFormatException before any callback is made.
		JniHelper.OnBuyProductCallBack(Long.parseLong(exchangeData), itemId,false,-1);
	}

	public void login() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "login");
		// Reports login at once with code 0 and empty strings; changeUser sends the same callback.
		JniHelper.OnLoginedCallBack(0, "", "");
	}

	public void changeUser() {

		Log.d("cocos2d,tiaotiaole,SuperMan", "changeUser");
		JniHelper.OnLoginedCallBack(0, "", "");

	}

	public void moreGame() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "moreGame!");
	}

	
	public void exitGame() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "exitGame!");
		// Native code is told of the exit before the activity finishes and System.exit(0) ends the
		// process.
		JniHelper.OnGameExit();
		this.finish();
		System.exit(0);
	}



	@Override
	protected void onResume() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "onResume begin!");

		try {
			super.onResume();
			// Paired with the release in onPause, so the lock is held only while the activity is
			// in the foreground.
			this.wakeLock.acquire(); 
			DCAgent.uploadNow();
			DCAgent.onResume(thisActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("cocos2d,tiaotiaole,SuperMan", "onResume finish!");
	}

	@Override
	protected void onPause() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "onPause begin!");
		try {
			super.onPause();
			this.wakeLock.release();
			DCAgent.uploadNow();
			DCAgent.onPause(thisActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d("cocos2d,tiaotiaole,SuperMan", "onPause finish!");
	}

	@Override
	protected void onDestroy() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "onDestroy finish!");
		DCAgent.uploadNow();
		super.onDestroy();
		Log.d("cocos2d,tiaotiaole,SuperMan", "onDestroy finish!");
	}

	@Override
	protected void onStop() {
		Log.d("cocos2d,tiaotiaole,SuperMan", "onStop begin!");
		try {
			super.onStop();
			DCAgent.uploadNow();
		} catch (Exception e) {
			// On an exception the method returns quietly and skips the finish log.
			return;
		}
		Log.d("cocos2d,tiaotiaole,SuperMan", "onStop finish!");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
