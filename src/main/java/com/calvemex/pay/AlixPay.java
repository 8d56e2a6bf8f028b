/*
 * Builds an RSA-signed order string for one ShopItem, runs the payment SDK call on a worker thread
 * and turns the returned result string into a JSON reply for PayManagement.PayResponse.
 * PayManagement calls set_item and then reqPay. reqPay checks the partner configuration and
 * assembles the order with getOrderInfo. It then signs that exact text, starts the thread, and
 * receives the SDK's answer back through mHandler. Merchant values are read from PartnerConfig's
 * static fields at the moment reqPay runs.
 */
package com.calvemex.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.peldevo.game.R;

import java.net.URLEncoder;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AlixPay {
	private static final String TAG = "AlixPay";

	private Activity _ac = null;

	public AlixPay(Activity ac) {
		_ac = ac;
	}

	ShopItem _item = null;

	public void set_item(ShopItem _item) {
		this._item = _item;
	}

	public void reqPay() {
		Log.v("JvaTest", "ReqPay on AlixPay~!!!!");
		// Both partner and seller must be non-empty. Otherwise a dialog is shown and no payment
		// starts or reply is sent.
		if (!checkInfo()) {
			BaseHelper.showDialog(_ac, "提示",
					"缺少partner或者seller，请在src/com/alipay/android/PartnerConfig.java中增加。",
					R.drawable.infoicon);
			return;
		}

		try {
			// 获取订单信息
			String orderInfo = getOrderInfo(_item._id, _item._subject,
					_item._body, _item._price, _item._notify_url);

			// 对订单做RSA 签名
			String signType = getSignType();

			// Signs the order text before anything is URL-encoded. sign() uses only Rsa with
			// PartnerConfig's private key, whatever signType holds.
			String strsign = sign(signType, orderInfo);

			Log.v("sign:", strsign);

			// 仅需对sign 做URL编码
			strsign = URLEncoder.encode(strsign, "UTF-8");

			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&"
					+ getSignType();

			// payInfo is the signed orderInfo followed by &sign="<URL-encoded signature>" and
			// &sign_type="RSA". The order part is therefore byte-for-byte what was signed.
			Log.v("orderInfo:", payInfo);

			// PayTask.pay returns only when the payment flow finishes, so it runs on a new thread.
			// Its result string is handed to mHandler rather than processed on this thread.
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(_ac);

					// 调用支付接口
					String result = alipay.pay(payInfo);

					Message msg = new Message();
					msg.what = AlixId.RQF_PAY;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();

		} catch (Exception ex) {
			// Only exceptions raised while building, signing or starting the thread land here.
			// Anything thrown inside the worker thread does not.
			Toast.makeText(_ac, "Failure calling remote service",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs this
	 * AlixPay, and handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				Log.e(TAG, strRet);
				switch (msg.what) {
				case AlixId.RQF_PAY: {
					Log.v(TAG, strRet);
					try {
						
						// 处理交易结果
						// 获取交易状态码(...)
						String tradeStatus="resultStatus={";
						// tradeStatus is the text between "resultStatus={" (14 chars) and
						// "};memo=". For "resultStatus={9000};memo=..." the start is 0+14=14 and
						// the end is 18, giving "9000". If either marker is missing, substring
						// throws and the inner catch shows the raw string instead of sending a
						// reply.
						int iStatusStart=strRet.indexOf("resultStatus=");
						iStatusStart+=tradeStatus.length();
						int iStatusEnd=strRet.indexOf("};memo=");
						tradeStatus=strRet.substring(iStatusStart, iStatusEnd);
						boolean ok=false;
						
						String orderId="";
						// Only "9000" sets ok. Any other status still sends a reply, with ok false
						// and an empty orderid.
						if(tradeStatus.equals("9000")){
							ok=true;
							orderId="out_trade_no=\"";
							// Takes the text between out_trade_no=" (14 chars) and the next quote,
							// so out_trade_no="A17" yields "A17".
							int iSubStart=strRet.indexOf("out_trade_no=\"");
							iSubStart+=orderId.length();
							int iSubEnd=strRet.indexOf('\"', iSubStart);
							if(iSubStart>=0&&iSubEnd>=0){
								orderId=strRet.substring(iSubStart, iSubEnd);
							}
							Log.v(TAG, "orderId = " + orderId);
							
							// total_fee is extracted the same way but is only logged.
							String totalFee="total_fee=\"";
							iSubStart=strRet.indexOf("total_fee=\"");
							iSubStart+=totalFee.length();
							iSubEnd=strRet.indexOf('\"', iSubStart);
							if(iSubStart>=0&&iSubEnd>=0){
								totalFee=strRet.substring(iSubStart, iSubEnd);
							}
							Log.v(TAG, "totalFee = " + totalFee);
							
							
							BaseHelper.showDialog(_ac, "提示", "支付成功。交易状态码："+tradeStatus, R.drawable.infoicon);
						} 
						
						// This is the reply sent to Unity. It carries the order id, the success
						// flag, the provider name and the full raw SDK string.
						JSONObject Responsemsg=new JSONObject();
						Responsemsg.put("orderid", orderId);
						Responsemsg.put("ok", ok);
						Responsemsg.put("type", "AlixPay");
						Responsemsg.put("result", strRet);
						Responsemsg.put("msg", "");
						
						PayManagement.PayResponse(Responsemsg.toString());

						// This break leaves the switch from inside the try. After an exception,
						// control instead reaches the break below the catch.
						break;
					} catch (Exception e) {
						e.printStackTrace();
						BaseHelper.showDialog(_ac, "提示", strRet,
								R.drawable.infoicon);
					}
				}
					break;
				}

				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Returns the complete key="value" pair, which reqPay appends to payInfo as is.
	 */
	String getSignType() {
		return "sign_type=\"RSA\"";
	}

	String sign(String signType, String content) {
		return Rsa.sign(content, PartnerConfig.getPrivate());
	}

	/**
	 * Joins quoted key="value" pairs with "&" in a fixed order and ends with service, payment_type
	 * and charset constants. Values are inserted unescaped, and price is formatted with Java's
	 * float-to-string, so 6f becomes "6.0".
	 */
	String getOrderInfo(String id, String subject, String body, float price, String notify_url) {
		String strOrderInfo = "partner=" + "\"" + PartnerConfig.getPartner() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller_id=" + "\"" + PartnerConfig.getSeller() + "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\"" + id + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + subject + "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" + body + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" + price + "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\"" + notify_url + "\"";
		strOrderInfo += "&service=\"mobile.securitypay.pay\"";
		strOrderInfo += "&payment_type=\"1\"";
		strOrderInfo += "&_input_charset=\"utf-8\"";
		return strOrderInfo;
	}

	/**
	 * The private key is not checked here, only the partner and seller.
	 */
	private boolean checkInfo() {
		String partner = PartnerConfig.getPartner();
		String seller = PartnerConfig.getSeller();
		if (partner == null || partner.length() <= 0 || seller == null
				|| seller.length() <= 0)
			return false;
		return true;
	}
}
