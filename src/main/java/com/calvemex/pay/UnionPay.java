/*
 * Starts a payment through UPPayAssistEx and later converts the activity result into a JSON reply
 * for PayManagement.PayResponse. The order id and TN are kept in static fields between the two
 * calls, so only the latest request is remembered, and onActivityResult reports those values for
 * whichever result arrives.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPay {
	static String TN;
	static String orderid;
	
	public static void OnRequestUnionPay(Activity activity, String orderid, String tn, String ItemName, float price) 
	{
		// The static fields are set after the payment screen is requested. They must hold the new
		// values before onActivityResult runs.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, "00");
		UnionPay.orderid = orderid;
		TN=tn;
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data == null) {
			return;
		}
		
		String str = "";
		boolean ok= false;
		String result = data.getExtras().getString("pay_result");
		// When pay_result is absent, nothing is sent. Any value other than success, fail or cancel
		// still sends a reply, with ok false and an empty log text.
		if (result != null) {
			if (result.equalsIgnoreCase("success")) {
				str = "支付成功！";
				ok=true;
			} else if (result.equalsIgnoreCase("fail")) {
				str = "支付失败！";
				ok=false;
			}
			else if (result.equalsIgnoreCase("cancel")) {
				str = "用户取消了支付";
				ok=false;
			}
			
			Log.v("MoonPay", "银联支付"+str);
			
			// A JSONException only skips the remaining keys, and the partly filled object is still
			// sent.
			JSONObject Responsemsg=new JSONObject();
			try {
				Responsemsg.put("orderid", orderid);
				Responsemsg.put("ok", ok);
				Responsemsg.put("type", "UnionPay");
				Responsemsg.put("result", result);
				Responsemsg.put("msg", "");
				Responsemsg.put("TN", TN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			PayManagement.PayResponse(Responsemsg.toString());
		}
		
	}
}
