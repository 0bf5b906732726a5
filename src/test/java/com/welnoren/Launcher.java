/*
 * The start: the Android host's part, under Robolectric. It starts the app and the chosen activity
 * (-Dactivity, -Dsim: the SIM operator) as a phone would, then takes each line of standard input as
 * a call that the native game makes to JniHelper (a public static method by name, its arguments
 * space-separated), or "click positive|negative" on the dialog on screen, or "back" for the back
 * key. After each line it prints what now shows. Not a test: run it with the README's commands.
 */
package com.welnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welnoren.jni.JniHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's runner supplies the Android environment, so main runs this class through JUnitCore
 * instead of calling run directly.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Each failure's trace is printed, and the exit status is 0 only when run passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Log output goes to standard output, so native callbacks and SDK calls print as they
		// happen.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		// The SIM is set before the activity is built so that the launch push reads it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(System.getProperty("sim"));
		// A class that is missing or not an Activity throws here; the test then fails and main
		// prints the trace.
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName(System.getProperty("activity")).asSubclass(Activity.class))
				.setup();
		Activity activity = controller.get();
		// These remember what was last seen, so each dialog and toast is printed once, when it
		// first appears.
		Dialog shownDialog = null;
		Toast shownToast = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				// Runs of spaces separate words. A blank line becomes [""], which matches no
				// method and prints "no JniHelper call  with 0 arguments".
				call(activity, line.trim().split(" +"));
			} catch (Exception e) {
				// One bad line is reported and the loop goes on; errors thrown inside a JniHelper
				// call arrive wrapped in InvocationTargetException.
				System.out.println("failed: " + line + ": " + e);
			}
			// Idling lets posted work and dialogs appear before the screen is inspected.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != shownDialog && dialog != null && dialog.isShowing()) {
				// A dialog is assumed to be an AlertDialog.
				AlertDialog alert = (AlertDialog) dialog;
				ShadowAlertDialog shadow = shadowOf(alert);
				System.out.println("dialog: " + shadow.getTitle() + " | " + shadow.getMessage() + " | ["
						+ alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
						+ alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			}
			shownDialog = dialog;
			if (ShadowToast.getLatestToast() != shownToast) {
				shownToast = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			// Each call removes one intent from the started queue, so every intent is printed at
			// most once.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("started: " + started);
			}
		}
		// After end of input, the activity is taken down in lifecycle order.
		controller.pause().stop().destroy();
	}

	private static void call(Activity activity, String[] words) throws Exception {
		// Any second word other than "positive" clicks the negative button. With no dialog shown,
		// the cast result is null and the exception is reported by the loop.
		if (words[0].equals("click") && words.length == 2) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(words[1].equals("positive")
					? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			return;
		}
		if (words[0].equals("back")) {
			// Down and up are both sent, as a real key press.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		for (Method method : JniHelper.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Methods are matched by name, static modifier and argument count only, so the first
			// matching overload wins.
			if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
					&& types.length == words.length - 1) {
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String word = words[i + 1];
					// Parameters of type int and long are parsed, and every other parameter gets
					// the word as a String. A non-number for an int throws NumberFormatException,
					// which is reported as failed.
					values[i] = types[i] == int.class ? Integer.valueOf(word)
							: types[i] == long.class ? Long.valueOf(word) : word;
				}
				Object value = method.invoke(null, values);
				// Calls that return a value print it; for example, getOpr prints the operator
				// number.
				if (method.getReturnType() != void.class) {
					System.out.println(value);
				}
				return;
			}
		}
		System.out.println("no JniHelper call " + words[0] + " with " + (words.length - 1) + " arguments");
	}
}
