/*
 * Shows a modal alert with the given icon, title and text, and one positive button that only
 * dismisses it.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.app.AlertDialog;

public class BaseHelper {

	// 显示提示框
	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(strTitle).setMessage(strText)
				.setPositiveButton("确定", null).show();
	}
}
