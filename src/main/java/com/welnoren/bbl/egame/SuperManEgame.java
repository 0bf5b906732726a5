/*
 * Bridges the game's purchase, more-games and exit requests to the payment and service SDKs, and
 * reports results back through JniHelper's native callbacks. onCreate initialises the payment SDK
 * before buyItem can use it. buyItem parses the request, calls EgamePay.pay and forwards each
 * listener outcome to OnBuyProductCallBack. exitGame lets CheckTool confirm the exit. Lifecycle
 * overrides forward resume and pause to EgameAgent.
 */
package com.welnoren.bbl.egame;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.welnoren.jni.JniHelper;
import com.welnoren.tiaotiaole.egame.SuperMan;

import java.util.HashMap;
import java.util.Map;

public class SuperManEgame extends SuperMan implements
		JniHelper.IJniHelper {

	private static String logTag = "cocos2d,tiaotiaole,SuperManEgame";

	public SuperManEgame thisActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e(logTag,"onCreate");
		super.onCreate(savedInstanceState);
		thisActivity = this;
		// EgamePay.init runs after super.onCreate; buyItem relies on it having run first.
		EgamePay.init(this);
	}

	
	@Override
	public void buyItem(String itemId, int count, String itemName,
			String exchangeData) {
		Log.d(logTag, String.format(
				"buyItem,itemId=%s,count=%d,itemName=%s,exchangeData=%s",
				itemId, count, itemName, exchangeData));
		try {
			// A non-numeric exchangeData, or an itemId with fewer than nine fields, throws here or
			// on the next line. The catch below logs it, and no callback reaches native code.
			mPaymentId = Long.parseLong(exchangeData);
			// itemId is a ';'-separated list; field 8 holds the pay code
			mPaycode = itemId.split(";")[8];
			HashMap<String, String> payParams = new HashMap<String, String>();
			// The SDK receives the pay code under "toolsAlias" and the display name under
			// "toolsDesc".
			payParams.put("toolsAlias", mPaycode);
			payParams.put("toolsDesc", itemName);
			Log.e(logTag,"egame,EgamePay.pay");
			// The listener reports this purchase's own id and pay code, whatever a later buyItem sets.
			final long paymentId = mPaymentId;
			final String paycode = mPaycode;
			EgamePay.pay(thisActivity, payParams, new EgamePayListener() {
				public void paySuccess(Map<String, String> params) {
					Log.e(logTag,"egame,EgamePay.pay,paySuccess,true,0");
					JniHelper.OnBuyProductCallBack(paymentId, paycode, true, 0);
				}

				public void payFailed(Map<String, String> params, int errorInt) {
					Log.e(logTag,String.format("egame,EgamePay.pay,payFailed,false,%d",errorInt));
					JniHelper.OnBuyProductCallBack(paymentId, paycode, false,
							errorInt);
				}

				public void payCancel(Map<String, String> params) {
					//SDK支付界面点击取消键
					Log.e(logTag,"egame,EgamePay.pay,payCancel,false,-1");
					// Cancellation is reported to native code as a failure with status -1.
					JniHelper.OnBuyProductCallBack(paymentId, paycode, false,
							-1);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void moreGame() {
		Log.d(logTag,"moreGame begin!");
		try {
			CheckTool.more(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag,"moreGame finish!");

	}

	@Override
	public void exitGame() {
		Log.d(logTag,"exitGame finish!");
		try {
			CheckTool.exit(this, new ExitCallBack() {

				@Override
				public void exit() {
					// Native code is told about the exit before the activity finishes and
					// System.exit(0) ends the process.
					JniHelper.OnGameExit();
					finish();
					System.exit(0);
				}

				@Override
				public void cancel() {
					Toast.makeText(SuperManEgame.this, "取消退出", Toast.LENGTH_SHORT).show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag,"exitGame finish!");
	}

	
	@Override
	protected void onResume() {
		Log.d(logTag,"onResume begin!");
		try {
			// Exceptions from either the superclass or EgameAgent are caught and logged, so the
			// method still reaches its final log line.
			super.onResume();
			EgameAgent.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag,"onResume finish!");
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			EgameAgent.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag,"onPause finish!");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(logTag,"onDestroy finish!");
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
