// Stand-in for ShareSDK's Yixin callback screen (not on Maven Central): hands the message it was started with
// to onReceiveMessageFromYX, then closes.
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

public class YixinHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onReceiveMessageFromYX(new YXMessage(getIntent().getStringExtra("message")));
		finish();
	}

	public void onReceiveMessageFromYX(YXMessage msg) {
	}
}
