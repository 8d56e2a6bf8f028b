/*
 * Starts a payment through the XqtPay library and returns its outcome to Unity. init writes the
 * order fields into XqtPay's static fields, computes an MD5 signature from them and the business
 * key, then checks connectivity. When a network is available, it shows a progress dialog and calls
 * XqtPay.Transit with this object as listener. success passes the returned string to
 * IpaynowPlugin.pay, and the final result arrives later through the static onActivityResult, which
 * reads the order number back from XqtPay.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.xqt.now.paysdk.XqtPay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPay implements XqtPay.XqtPayListener {
	/**
	 * Static, so the latest WeiXinPay's activity, progress dialog and key are shared by all
	 * instances and by the static onActivityResult.
	 */
	private static Activity act = null;
	private static ProgressDialog progressDialog = null;
	private static String _sKey = "YOUR_BUSINESS_KEY";
	
	public WeiXinPay(Activity ac) {
		act=ac;
	}

	/**
	 * Order matters here. Sign() reads consumerId, mhtOrderNo, mhtOrderAmt and _sKey, so all of
	 * them are assigned before XqtPay.sign is computed.
	 */
	public void init(String orderid, String notifyURL, String orderAmount, String mark, String sConsumerId, String sKey) {
		prePayMessage(notifyURL, orderAmount, mark);
		XqtPay.mhtOrderNo = orderid;
		XqtPay.payChannelType = "13";
		XqtPay.consumerId = sConsumerId;
		_sKey = sKey;
		XqtPay.sign = Sign();
		goToPay();
	}
	
	// 去支付
	private void goToPay() {
		ConnectivityManager cm = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Without a connection, the user is only offered the wireless settings screen. No payment
		// starts and no reply is sent to Unity.
		if (info == null || !info.isConnected()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setTitle("网络状态").setMessage("没有可用网络,是否进入设置面板");
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case Dialog.BUTTON_POSITIVE:
						// 进入无线网络配置界面
						act.startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
						break;
					case Dialog.BUTTON_NEGATIVE:
						Toast.makeText(act, "联网失败",
								Toast.LENGTH_SHORT).show();
						break;
					}

				}
			};
			builder.setPositiveButton("是", dialogOnClickListener);
			builder.setNegativeButton("否", dialogOnClickListener);
			builder.create().show();

		} else {
			// The dialog cannot be cancelled, so only error or success closes it.
			progressDialog = new ProgressDialog(act);
			progressDialog.setTitle("进度提示");
			progressDialog.setMessage("支付安全环境扫描");
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// 取钱通的支付码并解析
			XqtPay.Transit(act, this);
		}
	}
	
	private void prePayMessage(String notifyURL, String orderAmount, String mark) {
		XqtPay.mhtOrderName = mark;
		XqtPay.mhtOrderAmt = orderAmount;
		XqtPay.mhtOrderDetail = "游戏币充值";
		XqtPay.notifyUrl = notifyURL;
		XqtPay.superid = "100000";
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data == null) {
			return;
		}
		
		String msg = "";
		String respCode = data.getExtras().getString("respCode");
		String respMsg = data.getExtras().getString("respMsg");
		
		boolean ok=false;
		// Only "00" sets ok. Codes other than 00, 01, 02 and 03 leave msg empty. The reply uses
		// the key orderId, while AlixPay and UnionPay send orderid.
		if (respCode.equals("00")) {
			msg = "交易状态:成功";
			ok=true;
		}
		if (respCode.equals("02")) {
			msg = "交易状态:取消";
		}
		if (respCode.equals("01")) {
			msg = "交易状态:失败  原因:" + respMsg;
		}
		if (respCode.equals("03")) {
			msg = "交易状态:未知 原因:" + respMsg;
		}

		Log.v("MoonPay", "微信支付"+msg);
		
		JSONObject Responsemsg=new JSONObject();
		try {
			Responsemsg.put("orderId", XqtPay.mhtOrderNo);
			Responsemsg.put("ok", ok);
			Responsemsg.put("type", "WeixinPay");
			Responsemsg.put("result", respCode);
			Responsemsg.put("msg", respMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		PayManagement.PayResponse(Responsemsg.toString());
	}
	
	/**
	 * The text is customerid=...&sdcustomno=...&orderAmount=... with the key appended directly
	 * after the amount, with no separator. For example,
	 * customerid=C1&sdcustomno=O9&orderAmount=100KEY is hashed and the hex is uppercased.
	 */
	private String Sign() {
		String md5str = "customerid=" + XqtPay.consumerId
				+ "&sdcustomno=" + XqtPay.mhtOrderNo
				+ "&orderAmount=" + XqtPay.mhtOrderAmt + _sKey;
		return getMD5(md5str).toUpperCase();
	}

	/**
	 * getBytes() uses the platform default charset. The method returns null only if MD5 is
	 * unavailable.
	 */
	public static String getMD5(String content) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(content.getBytes());
			return getHashString(digest);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes each digest byte as two lowercase hex digits, high nibble first, so 16 MD5 bytes give
	 * 32 characters. The & 0xf masks sign extension, so byte -1 becomes "ff" and 0x0A becomes
	 * "0a".
	 */
	private static String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();
		for (byte b : digest.digest()) {
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}
		return builder.toString();
	}
	
	@Override
	public void error(String str) {
		progressDialog.dismiss();
		if (str != null && str.indexOf("忽略") == -1) {
			Toast.makeText(act.getApplicationContext(), str,
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void success(String str) {
		progressDialog.dismiss();
		IpaynowPlugin.pay(act, str);
	}
}
