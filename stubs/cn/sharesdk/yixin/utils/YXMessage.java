// Stand-in for ShareSDK's Yixin message (not on Maven Central): the message text the other app sent.
package cn.sharesdk.yixin.utils;

public class YXMessage {
	public final String text;

	public YXMessage(String text) {
		this.text = text;
	}
}
