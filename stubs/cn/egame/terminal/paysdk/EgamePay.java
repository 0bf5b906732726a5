/*
 * Stand-in for the egame pay SDK (billing): a dialog names the item and its pay code. Nothing can
 * be paid here, so confirming answers unpaid (payFailed with NOT_PAID); cancelling calls payCancel.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	private static final int NOT_PAID = 1;

	/** Stays false here; only the tests set it. */
	private static boolean paid = false;

	public static void init(Activity activity) {
		Log.d("EgamePay", "init");
	}

	public static void pay(Activity activity, final Map<String, String> params,
			final EgamePayListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle(params.get("toolsDesc"))
				.setMessage(params.get("toolsAlias"))
				.setPositiveButton("确认支付", (dialog, which) -> {
					if (paid) {
						listener.paySuccess(params);
					} else {
						listener.payFailed(params, NOT_PAID);
					}
				})
				.setNegativeButton("取消", (dialog, which) -> listener.payCancel(params))
				.show();
	}
}
