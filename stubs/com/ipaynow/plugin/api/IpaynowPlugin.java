// Billing stand-in for IPayNow's plugin (not on Maven Central): pay() starts this screen for result
// (request code 0) with the pay data; the screen answers unpaid (respCode "02") and closes.
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IpaynowPlugin extends Activity {
	public static void pay(Activity activity, String payData) {
		activity.startActivityForResult(new Intent(activity, IpaynowPlugin.class).putExtra("payData", payData), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("respCode", "02").putExtra("respMsg", "not paid: billing stand-in"));
		finish();
	}
}
