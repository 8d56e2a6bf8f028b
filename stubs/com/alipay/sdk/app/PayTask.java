// Billing stand-in for Alipay's PayTask (not on Maven Central): answers unpaid, in Alipay's result form.
// Only a test's own call to setPaid makes it answer paid, with the order it was given as the result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={not paid: billing stand-in};result={}";
	}
}
