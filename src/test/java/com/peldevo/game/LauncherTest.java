/*
 * Checks Launcher's device-facing methods on a started activity. Start-up must set up both static
 * pay handlers in PayManagement and resolve the infoicon drawable. The tests also cover the
 * vibration pattern, the installed-package check, the intents started for launching an app,
 * installing an APK and dialing, the device-info JSON, and the MAC address format.
 */
package com.peldevo.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import com.calvemex.pay.PayManagement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Launcher launcher = UnityHost.start();

	@Test
	public void startsWithPayManagementAndGameFrame() {
		assertNotNull(PayManagement.alixPay);
		assertNotNull(PayManagement.weixinpay);
		assertEquals("infoicon", launcher.getResources().getResourceEntryName(R.drawable.infoicon));
		assertNotNull(launcher.getDrawable(R.drawable.infoicon));
	}

	@Test
	public void shakeVibratesThePatternOnce() {
		launcher.ClickShake();
		Vibrator vibrator = launcher.getSystemService(Vibrator.class);
		// The pattern is in milliseconds, and a repeat of -1 means it plays once rather than
		// looping.
		assertArrayEquals(new long[] { 100, 10, 100, 1000 }, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void knowsWhetherAnAppIsInstalled() {
		// The app's own package is installed under test, so the check gives 1; a name no package
		// has gives 0.
		assertEquals(1, launcher.CheckHasInstallAPK(launcher.getPackageName()));
		assertEquals(0, launcher.CheckHasInstallAPK("com.example.none"));
	}

	@Test
	public void launchesAnotherAppsActivity() {
		launcher.LauchApp("com.example.other", "com.example.other.Main");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.example.other/com.example.other.Main", intent.getComponent().flattenToString());
		// The flag is tested as a bit because other flags may be set alongside it.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void opensTheInstallerOnAnApk() {
		launcher.InstallAPK("/sdcard/update.apk");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file:///sdcard/update.apk", intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void opensTheDialer() {
		launcher.PhoneCall("4001234567");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:4001234567", intent.getDataString());
	}

	@Test
	public void describesTheDevice() throws Exception {
		JSONObject info = new JSONObject(launcher.GetDeviceInfo());
		// The SDK level 35 and release "15" are the values the simulated device reports, so they
		// change if the configured SDK level changes.
		assertEquals(35, info.getInt("sdk"));
		assertEquals("15", info.getString("release"));
		assertTrue(info.has("model") && info.has("manufacturer"));
	}

	@Test
	public void givesAMacAddress() {
		// Six uppercase hex pairs joined by colons.
		assertTrue(launcher.GetMACAddress().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
	}
}
