/*
 * Drives the Alipay path through UnityHost. The private key comes from one RSA key pair made when
 * the class loads. Each pay sets the partner info, requests a pay, then reads the line that
 * reached the game and parses its JSON. PayTask answers unpaid unless a test sets it to paid, and
 * the paid test resets it in finally. The last test checks Rsa.sign against the matching public
 * key.
 */
package com.peldevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.calvemex.pay.Rsa;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlixPayTest {
	/**
	 * Static, so the 1024-bit generation runs once per class rather than once per test.
	 */
	private static final KeyPair KEYS = newKeyPair();
	/**
	 * getEncoded gives PKCS#8 bytes for an RSA private key, which is the form Rsa.sign decodes
	 * after Base64.
	 */
	private static final String PRIVATE_KEY = Base64.encodeToString(KEYS.getPrivate().getEncoded(), Base64.NO_WRAP);
	private final Launcher launcher = UnityHost.start();

	private static KeyPair newKeyPair() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null when nothing reached the game, which is how the stopped-pay test detects a
	 * halt. Otherwise it strips the object and method names that UnitySendMessage logs before the
	 * message and parses the rest as JSON.
	 */
	private JSONObject pay(String partner, String key) throws Exception {
		UnityHost.call(launcher, "SetAliPayInfo", partner, "seller@example.com", key);
		UnityHost.call(launcher, "RequestAlixPay", "A1001", "Coins", "100 coins", "6.0", "http://localhost/notify");
		List<String> received = UnityHost.messagesToTheGame();
		if (received.isEmpty()) {
			return null;
		}
		assertTrue(received.get(0).startsWith("GameManager OnPayResponse "));
		return new JSONObject(received.get(0).substring("GameManager OnPayResponse ".length()));
	}

	@Test
	public void unpaidAnswerReachesTheGame() throws Exception {
		JSONObject response = pay("2088000000000000", PRIVATE_KEY);
		assertEquals("AlixPay", response.getString("type"));
		assertEquals(false, response.getBoolean("ok"));
		// 6001 is the status PayTask answers with while not set to paid.
		assertTrue(response.getString("result").startsWith("resultStatus={6001}"));
	}

	@Test
	public void paidAnswerGivesTheOrderIdAndASuccessDialog() throws Exception {
		PayTask.setPaid(true);
		try {
			JSONObject response = pay("2088000000000000", PRIVATE_KEY);
			assertEquals("A1001", response.getString("orderid"));
			assertEquals(true, response.getBoolean("ok"));
			// The paid answer echoes the order string it was given, so the amount 6.0 passed to
			// RequestAlixPay shows up as total_fee.
			assertTrue(response.getString("result").contains("total_fee=\"6.0\""));
			assertEquals("支付成功。交易状态码：9000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		} finally {
			// The flag is static, so leaving it true would make every later pay answer paid.
			PayTask.setPaid(false);
		}
	}

	@Test
	public void missingPartnerOrBadKeyStopsThePay() throws Exception {
		// An empty partner stops before paying and shows a dialog.
		assertEquals(null, pay("", PRIVATE_KEY));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("缺少partner或者seller"));
		// A key that cannot be decoded makes signing fail; the test expects a toast and no message
		// to the game.
		assertEquals(null, pay("2088000000000000", "not-a-key"));
		assertEquals("Failure calling remote service", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signatureVerifiesWithThePublicKey() throws Exception {
		String content = "partner=\"2088000000000000\"&out_trade_no=\"A1001\"";
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(KEYS.getPublic());
		verifier.update(content.getBytes("UTF-8"));
		assertTrue(verifier.verify(Base64.decode(Rsa.sign(content, PRIVATE_KEY), Base64.DEFAULT)));
	}
}
