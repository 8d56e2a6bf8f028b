/*
 * Runs the IPayNow path for RequestWeixinPay through UnityHost, with order W3001, customer id
 * 10001 and key businesskey. The tests cover the screen's result reaching the game and the MD5
 * sign left in XqtPay.sign. They also cover the dialog shown with no network, and the closed
 * progress dialog and toast when transit reports a missing amount. Last come direct
 * onActivityResult calls on request code 0.
 */
package com.peldevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.xqt.now.paysdk.XqtPay;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiXinPayTest {
	private final Launcher launcher = UnityHost.start();

	/**
	 * Only the order amount varies between tests, so an empty one can drive the transit error.
	 */
	private void pay(String orderAmount) throws Exception {
		UnityHost.call(launcher, "RequestWeixinPay", "W3001", "Coins", "6.0", orderAmount, "100 coins",
				"http://localhost/notify", "10001", "businesskey");
	}

	@Test
	public void payScreensResultReachesTheGame() throws Exception {
		pay("600");
		assertEquals("[GameManager OnPayResponse {\"orderId\":\"W3001\",\"ok\":false,\"type\":\"WeixinPay\","
				+ "\"result\":\"02\",\"msg\":\"not paid: billing stand-in\"}]", UnityHost.messagesToTheGame().toString());
	}

	@Test
	public void signIsTheUpperCaseMd5OfTheOrderAndKey() throws Exception {
		pay("600");
		// The expected sign is the MD5 of customerid=10001&sdcustomno=W3001&orderAmount=600
		// followed by the key with no separator. %032X prints it as 32 uppercase hex digits and
		// keeps leading zeros that BigInteger alone would drop.
		byte[] md5 = MessageDigest.getInstance("MD5")
				.digest("customerid=10001&sdcustomno=W3001&orderAmount=600businesskey".getBytes());
		assertEquals(String.format("%032X", new BigInteger(1, md5)), XqtPay.sign);
	}

	@Test
	public void noNetworkAsksToOpenTheSettings() throws Exception {
		// A null active network makes the device look offline, so the pay must stop at the
		// settings dialog without starting any screen.
		shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		pay("600");
		assertEquals("网络状态", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void transitErrorClosesTheProgressAndShowsAToast() throws Exception {
		// With an empty amount, XqtPay.Transit calls error with "missing mhtOrderAmt" instead of
		// success.
		pay("");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("mhtOrderAmt"));
		assertTrue(UnityHost.messagesToTheGame().isEmpty());
	}

	@Test
	public void successIsOkAndNoResultSendsNothing() {
		// Request code 0 is the code IpaynowPlugin.pay starts its screen with.
		launcher.onActivityResult(0, Activity.RESULT_OK, null);
		assertTrue(UnityHost.messagesToTheGame().isEmpty());
		// respCode 00 is the answer that makes ok true.
		launcher.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("respCode", "00"));
		assertTrue(UnityHost.messagesToTheGame().get(0).contains("\"ok\":true,\"type\":\"WeixinPay\",\"result\":\"00\""));
	}
}
