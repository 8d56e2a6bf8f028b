/*
 * Alipay share handler activity, inheriting all its behavior from the ShareSDK base class.
 */
package com.peldevo.mahjong.apshare;

import cn.sharesdk.alipay.share.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
