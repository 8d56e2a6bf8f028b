/*
 * Wraps the Activity given at construction and uses it for device tasks a host can call. These
 * tasks are checking whether a package is installed, starting another app's activity, opening the
 * package installer on an APK file, opening the dialer, and reporting device facts as a JSON
 * string. Every method except GetDeviceInfo goes through _ac, so a null activity makes them throw.
 */
package com.calvemex.gameframe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFrame {
	private Activity _ac = null;

	public GameFrame(Activity ac) {
		_ac = ac;
	}

	// 已安装返回1, 否则0
	public int checkHasInstallAPK(String packageName) {
		try {
			// An unknown package makes getPackageInfo throw NameNotFoundException, which becomes
			// 0; any other exception still propagates.
			_ac.getPackageManager().getPackageInfo(packageName, 0);
			return 1;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public void LauchApp(String pkg, String cls) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(pkg, cls));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_ac.startActivity(intent);
	}

	public void InstallAPK(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_ac.startActivity(intent);
	}

	public void PhoneCall(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		_ac.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public String GetDeviceInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("model", Build.MODEL);
			info.put("manufacturer", Build.MANUFACTURER);
			info.put("release", Build.VERSION.RELEASE);
			// sdk goes in as an int, while the other three values are strings.
			info.put("sdk", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			// On failure the partly filled object is still returned as text.
			e.printStackTrace();
		}
		return info.toString();
	}
}
