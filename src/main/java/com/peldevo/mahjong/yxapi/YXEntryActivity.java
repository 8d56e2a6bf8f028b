/*
 * Yixin share handler activity built on the ShareSDK base class.
 */
package com.peldevo.mahjong.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {
    /**
     * Messages received from Yixin are ignored because the body is empty.
     */
    public void onReceiveMessageFromYX(YXMessage msg) {
    }
}
