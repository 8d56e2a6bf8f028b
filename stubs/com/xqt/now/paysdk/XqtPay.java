// Billing stand-in for XQT's transit SDK (not on Maven Central): checks the order fields and hands back
// the pay data built from them (key=value pairs joined with &), or an error naming the missing field.
package com.xqt.now.paysdk;

import android.app.Activity;

public class XqtPay {
	public static String mhtOrderNo, mhtOrderName, mhtOrderAmt, mhtOrderDetail, notifyUrl, superid, payChannelType,
			consumerId, sign;

	public interface XqtPayListener {
		void success(String payData);

		void error(String message);
	}

	public static void Transit(Activity activity, XqtPayListener listener) {
		String missing = isEmpty(mhtOrderNo) ? "mhtOrderNo" : isEmpty(mhtOrderAmt) ? "mhtOrderAmt"
				: isEmpty(consumerId) ? "consumerId" : null;
		if (missing != null) {
			listener.error("missing " + missing);
			return;
		}
		listener.success("mhtOrderNo=" + mhtOrderNo + "&mhtOrderName=" + mhtOrderName + "&mhtOrderAmt=" + mhtOrderAmt
				+ "&mhtOrderDetail=" + mhtOrderDetail + "&notifyUrl=" + notifyUrl + "&superid=" + superid
				+ "&payChannelType=" + payChannelType + "&consumerId=" + consumerId + "&sign=" + sign);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
