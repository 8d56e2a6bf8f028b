/*
 * Holds string constants for request parameter keys, an update action value and device fields. The
 * split value "&" is the same separator that AlixPay.getOrderInfo writes between its key="value"
 * pairs, although that method concatenates its own literals rather than reading these fields.
 */
package com.calvemex.pay;

final class AlixDefine {
    public final static String data = "data";

    // 商户信息
    public final static String partner = "partner";

    public final static String AlixPay = "AlixPay";

    public final static String KEY = "key";

    public final static String action = "action"; // 动作

    public final static String actionUpdate = "update"; // 升级操作

    public final static String sign_type = "sign_type";

    public final static String sign = "sign";

    public final static String VERSION = "version";

    // 分割符..
    public static final String split = "&";

    // 设备相关信息
    public static final String DEVICE = "device";

    public static final String SID = "sid";

    public static final String IMEI = "imei";

    public static final String IMSI = "imsi";

    public static final String charset = "charset";

    public static final String platform = "platform";

    public static final String URL = "URL";

    public static final String USER_AGENT = "user_agent";
}
