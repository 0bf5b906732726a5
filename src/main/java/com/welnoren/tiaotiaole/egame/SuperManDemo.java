/*
 * Changes purchase handling so it reports success for a pay code taken from the item id, and makes
 * the back key exit the game. The parent's lifecycle and menu methods are otherwise wrapped with
 * logging and exception catching.
 */
package com.welnoren.tiaotiaole.egame;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.welnoren.jni.JniHelper;

public class SuperManDemo extends SuperMan implements JniHelper.IJniHelper {

	public SuperManDemo thisActivity;
	private static String logTag = "cocos2d,tiaotiaole,SuperManDemo";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("cocos2d,tiaotiaole,SuperManDemo", "SuperMan.onCreate");
		super.onCreate(savedInstanceState);
	}
 
 

 
	public void buyItem(String itemId, int count, String itemName,
			String exchangeData) {

		Log.d(logTag, String.format(
				"buyItem,itemId=%s,count=%d,itemName=%s,exchangeData=%s",
				itemId, count, itemName, exchangeData));

		// The pay code is the sixth ';'-separated field of itemId, so "a;b;c;d;e;P" gives "P".
		// Fewer than six fields throws ArrayIndexOutOfBoundsException.
		mPaycode = itemId.split(";")[5];
		mPaymentId = Long.parseLong(exchangeData);

		// Unlike the parent, this reports success with code 0 and keeps the pay code and payment
		// id in the inherited fields.
		JniHelper.OnBuyProductCallBack(mPaymentId, mPaycode, true, 0);

	}

	
	public void moreGame() {
		Log.d(logTag, "moreGame begin!");

		try {
			super.moreGame();

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "moreGame finish!");

	}

	public void exitGame() {
		Log.d(logTag, "exitGame finish!");

		super.exitGame();

		Log.d(logTag, "exitGame finish!");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		// The back key exits the game and returns true, so the event is consumed; other keys go to
		// the parent.
		case KeyEvent.KEYCODE_BACK:
			exitGame();
			res = true;
			break;
		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}
		return res;
	}
	@Override
	protected void onResume() {
		Log.d(logTag, "onResume begin!");

		try {
			super.onResume(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "onResume finish!");
	}

	@Override
	protected void onPause() {
	 
		try {
			super.onPause(); 
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d(logTag, "onPause finish!");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.d(logTag, "onDestroy finish!");
	}

	@Override
	protected void onStop() {
		try {
			super.onStop(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

 
}
