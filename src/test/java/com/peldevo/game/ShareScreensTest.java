/*
 * Starts each of the two share callback screens with the extra it is given and checks that it is
 * already finishing once setup ends. In other words, each one handles its intent and closes
 * without staying on screen.
 */
package com.peldevo.game;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldevo.mahjong.apshare.ShareEntryActivity;
import com.peldevo.mahjong.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

	@Test
	public void alipayShareScreenOpensAndCloses() {
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.peldevo.mahjong", ShareEntryActivity.class.getName());
		// setup runs onCreate through onResume, so finishing here means the screen closed during
		// its own creation.
		assertTrue(Robolectric.buildActivity(ShareEntryActivity.class, intent.putExtra("result", "ok")).setup().get().isFinishing());
	}

	@Test
	public void yixinScreenReceivesAMessageAndCloses() {
		Intent intent = new Intent().setClassName("com.peldevo.mahjong", YXEntryActivity.class.getName());
		assertTrue(Robolectric.buildActivity(YXEntryActivity.class, intent.putExtra("message", "hello")).setup().get().isFinishing());
	}
}
