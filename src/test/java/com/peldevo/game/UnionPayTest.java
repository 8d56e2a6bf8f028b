/*
 * Runs the UnionPay path. RequestUnionPay starts the pay screen for result, and UnityHost plays
 * that screen and returns its result to Launcher. The game then receives one JSON response
 * carrying the order id, the ok flag, the result and the TN passed in. The second test calls
 * onActivityResult directly with request code 10.
 */
package com.peldevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {
	private final Launcher launcher = UnityHost.start();

	@Test
	public void payScreensResultReachesTheGame() throws Exception {
		// The pay screen answers cancel, so ok is false and msg stays empty.
		UnityHost.call(launcher, "RequestUnionPay", "U2001", "201612120001", "100 coins", "6.0");
		assertEquals("[GameManager OnPayResponse {\"orderid\":\"U2001\",\"ok\":false,\"type\":\"UnionPay\","
				+ "\"result\":\"cancel\",\"msg\":\"\",\"TN\":\"201612120001\"}]", UnityHost.messagesToTheGame().toString());
	}

	@Test
	public void successIsOkAndNoResultSendsNothing() {
		// A null data intent sends nothing to the game.
		launcher.onActivityResult(10, Activity.RESULT_OK, null);
		assertTrue(UnityHost.messagesToTheGame().isEmpty());
		// pay_result success is the one answer that makes ok true.
		launcher.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertTrue(UnityHost.messagesToTheGame().get(0).contains("\"ok\":true,\"type\":\"UnionPay\",\"result\":\"success\""));
	}
}
