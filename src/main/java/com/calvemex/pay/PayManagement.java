/*
 * Entry point that starts payments with three providers and forwards every result to Unity. init
 * must run first because it stores the activity and creates the AlixPay and WeiXinPay instances in
 * static fields. Each request method only packs its arguments into a Message for mHandle, and the
 * actual provider call happens when mHandle handles it. All providers report back through the
 * static PayResponse, which calls UnitySendMessage on GameManager.OnPayResponse with a JSON
 * string.
 */
package com.calvemex.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PayManagement
{
	/**
	 * Static, so every PayManagement instance shares the activity and provider objects set by the
	 * latest init call.
	 */
	private static Activity gmActivity = null;
	public static AlixPay alixPay = null;
	public static WeiXinPay weixinpay = null;

	public static final int REQ_UnionPay = 10;
	public static final int REQ_ALIXPAY = 11;
	public static final int REQ_WeiXin = 14;

	public static final String ALI_PAY_RESPONSE = "ALI_PAY_RESPONSE";
	public static final String UNION_PAY_RESPONSE = "UNION_PAY_RESPONSE";
	public static final String WEIXIN_PAY_RESPONSE = "WEIXIN_PAY_RESPONSE";	
	
	/**
	 * A second call replaces the shared activity and creates fresh provider objects.
	 */
	public void init(Activity activity, Bundle savedInstanceState)
	{
		gmActivity = activity;
		alixPay = new AlixPay(activity);
		weixinpay = new WeiXinPay(activity);
	}

	private void OnRequestUnionPay(Activity activity, String orderid, String tn, String ItemName, float price) 
	{
		UnionPay.OnRequestUnionPay(activity, orderid, tn, ItemName, price);
	}
	
	/**
	 * Writes straight into PartnerConfig's static fields, so the new values apply to every later
	 * Alipay request.
	 */
	public void SetPartnerInfo(String sPartner, String sSeller, String sPrivate) {
		
		Log.v("MoonPay", "Call SetPartnerInfo On PayManagement~!!!");
		
		PartnerConfig.SetPartner(sPartner);
		PartnerConfig.SetSeller(sSeller);
		PartnerConfig.SetPrivate(sPrivate);
	}
	
	/**
	 * The item is stored before the message is posted, so reqPay always sees it. alixPay is null
	 * until init has run.
	 */
	public void requestAlixPay(String id, String subject, String body, float price, String notify_url)
	{
		Log.v("MoonPay", "Call requestAlixPay On PayManagement~!!!");
		alixPay.set_item(new ShopItem(id, subject, body, price, notify_url));

		Message msg = new Message();
		msg.what = REQ_ALIXPAY;
		mHandle.sendMessage(msg);
	}
	
	/**
	 * Does nothing when init has not yet set gmActivity, so no reply is ever sent in that case.
	 */
	public void requestUnionPay(String orderid, String tn, String ItemName, float price)
	{
		if (gmActivity != null)
		{
			Bundle data = new Bundle();
			data.putString("orderid",orderid);
			data.putString("TN",tn);
			
			Message msg = new Message();
			msg.what = REQ_UnionPay;
			msg.setData(data);
			mHandle.sendMessage(msg);
		}
	}
	
	public void requestWeixinPay(String orderid, String name, float cost, String orderAmount, String mark, String notify_url,String businessID,String businessKey)
	{
		Bundle data = new Bundle();
		data.putString("orderid",orderid);
		data.putString("orderAmount", orderAmount);
		data.putString("mark", mark);
		data.putString("notifyURL",notify_url);
		data.putString("businessID",businessID);
		data.putString("businessKey",businessKey);
		
		Message msg = new Message();
		msg.what = REQ_WeiXin;
		msg.setData(data);
		mHandle.sendMessage(msg);
	}
	
	@SuppressLint("HandlerLeak")
	public Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQ_ALIXPAY:
				alixPay.reqPay();
				break;
			case REQ_UnionPay:
			{
				Bundle data = msg.getData();
				// Item name and price are not carried in the Bundle. UnionPay receives null and 0
				// here.
				OnRequestUnionPay(gmActivity, data.getString("orderid"), data.getString("TN"), null, 0.0f);
			}
				break;
			case REQ_WeiXin:
			{
				Bundle data = msg.getData();
				weixinpay.init(data.getString("orderid"), data.getString("notifyURL"), data.getString("orderAmount"), data.getString("mark"),
						data.getString("businessID"), data.getString("businessKey"));
			}
				break;
			}
		}
	};
	
	
	/**
	 * Each provider calls this with its JSON result, which Unity delivers to OnPayResponse on the
	 * GameManager object.
	 */
	public static void PayResponse(String msg)
	{
		UnityPlayer.UnitySendMessage("GameManager", "OnPayResponse", msg);
	}
}
