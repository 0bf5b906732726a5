/*
 * These tests drive each build's activity under Robolectric, call JniHelper's static methods as
 * the native game would, then read back what reached the native side, what the SDKs logged, and
 * any dialog, toast or started intent. Native calls are read as log lines under tag "cocos2dcpp".
 * In these tests the launch push is always the first of those lines, so later callbacks are read
 * from index 1 on. setSim must run before the call that reads the operator, and dialog() idles the
 * main looper first so that shown dialogs can be found.
 */
package com.welnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.welnoren.bbl.egame.SuperManEgame;
import com.welnoren.jni.JniHelper;
import com.welnoren.tiaotiaole.egame.MyApplication;
import com.welnoren.tiaotiaole.egame.SuperManDemo;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the egame and demo builds, as the native game calls them through JniHelper. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The tests show the egame build taking the pay code from the ninth semicolon-separated field,
	 * "PAY8", into the dialog and the callback. A string with only eight fields gets neither.
	 */
	private static final String EGAME_ITEM = "0;1;2;3;4;5;6;7;PAY8";

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Each line is a callback name followed by its space-separated arguments, as in
	 * "OnPushChanelAndOpr egame 0".
	 */
	private static List<String> natives() {
		return logs("cocos2dcpp");
	}

	/**
	 * operatorTable calls getOprFromManager after each change without restarting anything, so the
	 * operator is read on every call and not only at launch.
	 */
	private static void setSim(String operator) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	private static <T extends Activity> T start(Class<T> activity) {
		// setup() takes the activity through create, start and resume, so launch pushes and the
		// wake lock are in place on return.
		return Robolectric.buildActivity(activity).setup().get();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs the work the button's listener posted, so callbacks and toasts exist once
		// click returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when no dialog has been shown since the last reset, which egameBuyOutcomes
		// relies on.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Runs the action, which must end the process with System.exit(0). */
	private static void assertExits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// checkExit turns System.exit into an exception carrying the status. The empty
		// checkPermission lets every other check pass, including the one in finally that puts the
		// previous manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			action.run();
			// fail throws an AssertionError rather than a SecurityException, so it is not
			// swallowed by the catch below.
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void egameLaunchPushesChanelAndOprAndFollowsResumeAndPause() {
		ActivityController<SuperManEgame> controller = Robolectric.buildActivity(SuperManEgame.class).setup();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// With no SIM set, the operator pushed at launch is 0.
		assertEquals(List.of("OnPushChanelAndOpr egame 0"), natives());
		assertTrue(logs("DCAgent").contains("initConfig AB6A036923BE7D973D1FE7F75B76C404 egame"));
		assertTrue(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)
				instanceof Cocos2dxGLSurfaceView);
		assertEquals(List.of("init"), logs("EgamePay"));
		// The wake lock is held while the activity is resumed and released on pause.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(List.of("onResume", "onPause"), logs("EgameAgent"));
		assertTrue(logs("DCAgent").containsAll(List.of("uploadNow", "onResume", "onPause")));
	}

	@Test
	public void demoLaunchPushesChanelAndOpr() {
		SuperManDemo activity = start(SuperManDemo.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals(List.of("OnPushChanelAndOpr egame 0"), natives());
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void simOperatorReachesNativeAndGetOpr() {
		setSim("46003");
		start(SuperManEgame.class);
		assertEquals(List.of("OnPushChanelAndOpr egame 3"), natives());
		assertEquals(JniHelper.OPERATOR_DX, JniHelper.getOpr());
		assertEquals("egame", JniHelper.getChanel());
	}

	@Test
	public void operatorTable() {
		// Each operator not listed, such as "46011", and the empty string map to 0. For "46003"
		// the table expects 3, and getOpr then equals OPERATOR_DX.
		Map<String, Integer> table = Map.of("46000", 1, "46002", 1, "46007", 1, "46001", 2, "46003", 3,
				"46011", 0, "", 0);
		for (Map.Entry<String, Integer> row : table.entrySet()) {
			setSim(row.getKey());
			// The key is the assertion message, so a failure names the row.
			assertEquals(row.getKey(), row.getValue().intValue(), JniHelper.getOprFromManager());
		}
	}

	@Test
	public void egameBuyShowsPayDialogAndReportsCancel() {
		start(SuperManEgame.class);
		JniHelper.buyProduct(EGAME_ITEM, 1, "Gem", "42");
		AlertDialog dialog = dialog();
		assertEquals("PAY8", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		// Cancel reaches payCancel and is reported as unpaid with code -1.
		assertEquals("OnBuyProductCallBack 42 PAY8 false -1", natives().get(1));
	}

	@Test
	public void egameBuyOutcomes() throws Exception {
		start(SuperManEgame.class);
		JniHelper.buyProduct(EGAME_ITEM, 1, "Gem", "42");
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		// Confirming while paid is false calls payFailed with NOT_PAID, which is 1, so the report
		// reads "false 1".
		assertEquals("OnBuyProductCallBack 42 PAY8 false 1", natives().get(1));

		// The private static flag is set through reflection. It is put back in finally so later
		// tests in the same JVM see false.
		Field paid = EgamePay.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			JniHelper.buyProduct(EGAME_ITEM, 1, "Gem", "43");
			click(dialog(), AlertDialog.BUTTON_POSITIVE);
			assertEquals("OnBuyProductCallBack 43 PAY8 true 0", natives().get(2));
		} finally {
			paid.set(null, false);
		}

		// The reset makes dialog() return null unless one of the next two purchases shows a
		// dialog.
		ShadowDialog.reset();
		// A non-numeric purchase id and a missing ninth field both end without a dialog or a
		// callback.
		JniHelper.buyProduct(EGAME_ITEM, 1, "Gem", "not a number");
		JniHelper.buyProduct("0;1;2;3;4;5;6;7", 1, "Gem", "44");
		assertNull(dialog());
		// Three lines means the launch push plus the two earlier outcomes, and nothing from these
		// two calls.
		assertEquals(3, natives().size());
	}

	@Test
	public void eachPurchaseReportsItsOwnIdAndCode() {
		start(SuperManEgame.class);
		JniHelper.buyProduct(EGAME_ITEM, 1, "Gem", "42");
		AlertDialog first = dialog();
		JniHelper.buyProduct("0;1;2;3;4;5;6;7;PAY9", 1, "Coin", "43");
		dialog();
		// The first dialog is answered after a second purchase opened. It must still report 42 and
		// PAY8, so each listener keeps its own id and code.
		click(first, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("OnBuyProductCallBack 42 PAY8 false -1", natives().get(1));
	}

	@Test
	public void demoBuySucceedsAtOnceWithField5() {
		start(SuperManDemo.class);
		JniHelper.buyProduct("0;1;2;3;4;PAY5", 1, "Gem", "42");
		// The demo build shows no dialog and reports success with the sixth field as the code.
		assertEquals("OnBuyProductCallBack 42 PAY5 true 0", natives().get(1));
	}

	@Test
	public void moreGame() {
		start(SuperManEgame.class);
		JniHelper.moreGame();
		assertEquals(List.of("more"), logs("CheckTool"));
		// Starting the demo activity here makes it the current game activity for the second
		// moreGame call.
		start(SuperManDemo.class);
		JniHelper.moreGame();
		assertTrue(logs("cocos2d,tiaotiaole,SuperMan").contains("moreGame!"));
	}

	@Test
	public void egameExitAsksThenCancelsOrEnds() {
		SuperManEgame activity = start(SuperManEgame.class);
		JniHelper.exitGame();
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		// Cancelling shows a toast and leaves the activity running.
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		JniHelper.exitGame();
		AlertDialog dialog = dialog();
		assertExits(() -> click(dialog, AlertDialog.BUTTON_POSITIVE));
		// Confirming sends OnGameExit before the activity finishes and the process exits with
		// status 0.
		assertEquals("OnGameExit", natives().get(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void demoBackKeyEnds() {
		SuperManDemo activity = start(SuperManDemo.class);
		// A key-down of back alone is enough to end the demo.
		assertExits(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("OnGameExit", natives().get(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginAndChangeUserReportLogined() {
		start(SuperManEgame.class);
		JniHelper.login();
		JniHelper.changeUser();
		// Both calls report 0 followed by two empty arguments, hence the two trailing spaces.
		assertEquals(List.of("OnLoginedCallBack 0  ", "OnLoginedCallBack 0  "), natives().subList(1, 3));
	}

	@Test
	public void redirectUrlStartsView() {
		SuperManEgame activity = start(SuperManEgame.class);
		JniHelper.redirectUrl("http://localhost/");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The URL becomes the data of an ACTION_VIEW intent started from the activity.
		assertEquals("http://localhost/", intent.getDataString());
	}
}
