/*
 * Stand-in for the more-games and exit service: exit asks in a dialog; more, the more-games
 * promotion, is written to the Android log (tag "CheckTool").
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class CheckTool {

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setPositiveButton("退出", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel())
				.show();
	}

	public static void more(Activity activity) {
		Log.d("CheckTool", "more");
	}
}
