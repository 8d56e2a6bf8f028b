/*
 * Static, mutable holder for merchant settings that AlixPay reads when it builds and signs an
 * order. PayManagement.SetPartnerInfo overwrites the partner, seller and private key, so it must
 * run before requestAlixPay for those values to take effect. The plugin name and public key have
 * getters but no setters.
 */
package com.calvemex.pay;

public class PartnerConfig {

	// 支付宝插件名称
	public static String _sPluginName = "alipay_plugin_20120428msp.apk";

	// 商户PID
	public static String _Partner = "YOUR_PARTNER_ID";
	// 商户收款账号
	public static String _Seller = "YOUR_SELLER_ID";
	// 商户私钥，pkcs8格式
	public static String _PrivateKey = "YOUR_PRIVATE_KEY";

	// 支付宝公钥
	public static String _PublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
	
	public static String getPluginName() {
		return _sPluginName;
	}

	public static String getPartner() {
		return _Partner;
	}

	public static String getSeller() {
		return _Seller;
	}

	public static String getPrivate() {
		return _PrivateKey;
	}

	public static String getPublic() {
		return _PublicKey;
	}
	
	public static void SetPartner(String sPartner) {
		_Partner=sPartner;
	}
	
	public static void SetSeller(String sSeller) {
		_Seller=sSeller;
	}
	
	public static void SetPrivate(String sPrivate) {
		_PrivateKey=sPrivate;
	}
}
