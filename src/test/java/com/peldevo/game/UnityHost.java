package com.peldevo.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part, and no more: starts Launcher as Android does, then calls its public methods by name with the
 * arguments of a calls file (one call a line: the method name and its arguments separated by '|'), as Unity's
 * AndroidJavaObject.Call does, and prints what each call did. Run: mvn -q test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	/** Starts Launcher as Android starts the app's main activity. */
	public static Launcher start() {
		// setup() takes the activity from create through resume, as a launch would.
		return Robolectric.buildActivity(Launcher.class).setup().get();
	}

	/** Lets the app run: threads the call started end, the main looper idles, activities started for result
	 *  run and their results go back to Launcher. */
	public static void settle(Launcher launcher, Set<Thread> before) throws Exception {
		// Repeats until no new thread appeared and the looper is idle, since a finished thread may
		// post to the looper and a looper task may start a thread.
		boolean waited;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			waited = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// add() is true only for a thread not seen before, so each is joined once; daemon
				// threads are skipped.
				if (!thread.isDaemon() && before.add(thread)) {
					// Waits at most 10 s; a thread still running after that is not waited for
					// again.
					thread.join(10000);
					waited = true;
				}
			}
		} while (waited || !shadowOf(Looper.getMainLooper()).isIdle());
		ShadowActivity.IntentForResult started;
		while ((started = shadowOf(launcher).getNextStartedActivityForResult()) != null) {
			// A negative request code asks for no result, so nothing goes back.
			if (started.requestCode < 0) {
				continue;
			}
			// Builds the started screen from the intent's explicit class name and hands its result
			// to Launcher's onActivityResult.
			Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
					.asSubclass(Activity.class), started.intent).setup().get();
			shadowOf(launcher).receiveResult(started.intent, shadowOf(screen).getResultCode(),
					shadowOf(screen).getResultIntent());
			// Runs what the result posted before the next started screen is taken, which may have
			// been started by that result.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Calls Launcher's public method of that name, its arguments converted to the parameter types. */
	public static Object call(Launcher launcher, String name, String... args) throws Exception {
		for (Method method : Launcher.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// The first method with this name and argument count wins; getMethods gives no fixed
			// order, so such overloads are ambiguous.
			if (!method.getName().equals(name) || types.length != args.length) {
				continue;
			}
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				// Only float and int parameters are converted ("6.0" gives 6.0f); a non-number
				// throws NumberFormatException, any other type gets the string.
				values[i] = types[i] == float.class ? Float.valueOf(args[i])
						: types[i] == int.class ? Integer.valueOf(args[i]) : args[i];
			}
			// Taken before the call, so settle waits only for threads the call started.
			Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
			Object result = method.invoke(launcher, values);
			settle(launcher, before);
			return result;
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}

	/** What the game has received through UnityPlayer.UnitySendMessage, oldest first. */
	public static List<String> messagesToTheGame() {
		List<String> messages = new ArrayList<>();
		// The UnityPlayer stub logs each message under the tag "Unity".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void run() throws Exception {
		Launcher launcher = start();
		Vibrator vibrator = launcher.getSystemService(Vibrator.class);
		Dialog dialog = null;
		Toast toast = null;
		int messages = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Blank lines and lines starting with # are skipped.
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			// Limit -1 keeps trailing empty fields: "M|a|" calls M with "a" and "".
			String[] parts = line.split("\\|", -1);
			String[] args = Arrays.copyOfRange(parts, 1, parts.length);
			System.out.println("> " + line);
			System.out.println("  returned: " + call(launcher, parts[0], args));
			Intent intent;
			while ((intent = shadowOf(launcher).getNextStartedActivity()) != null) {
				System.out.println("  started: " + intent.toUri(0));
			}
			if (shadowOf(vibrator).isVibrating()) {
				System.out.println("  vibrated: " + Arrays.toString(shadowOf(vibrator).getPattern()));
				// Cancelled so a later line reports only its own vibration.
				vibrator.cancel();
			}
			// Reported only when a different dialog has become the latest.
			if (ShadowDialog.getLatestDialog() != dialog) {
				dialog = ShadowDialog.getLatestDialog();
				TextView message = dialog.findViewById(android.R.id.message);
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + (message == null ? "" : message.getText()));
			}
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			List<String> received = messagesToTheGame();
			// messages counts what was already printed, so only new messages print.
			for (; messages < received.size(); messages++) {
				System.out.println("  to the game: " + received.get(messages));
			}
		}
	}
}
