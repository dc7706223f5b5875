/*
 * Covers both kinds of splash: one the SDK draws over the window's decor view, and a natively
 * drawn one whose countdown and skip control follow host.splashConfig. Tests read the view tree as
 * text through host.tree(). They also watch java.util.Timer threads to make sure that every
 * countdown ends.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pdargon.game.R;
import com.vivo.mobilead.standin.AdView;

import org.junit.Test;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

public class SplashTest extends AdapterTest {

	/**
	 * Ads shown over the whole window are added to the decor view, not to the content view.
	 */
	private ViewGroup decor() {
		return (ViewGroup) host.activity.getWindow().getDecorView();
	}

	@Test
	public void sdkSplashShowsOverTheWindowWithAStripAndLeavesOnDismiss() throws Exception {
		ViewGroup welcome = host.activity.findViewById(R.id.welcome);
		adapter("ac", "full");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd");
		// The SDK splash is added to the decor view last, so it is the final child.
		View splash = decor().getChildAt(decor().getChildCount() - 1);
		assertTrue(splash instanceof AdView);
		// The ad text, the app title and the app description sit in one view, joined by line
		// breaks in that order.
		assertTrue(host.tree().contains("\"Fruit Pop\nPop Game\n游戏创造快乐\""));
		View strip = welcome.getChildAt(1);
		assertEquals(Color.WHITE, ((ColorDrawable) strip.getBackground()).getColor());
		// The white strip under the splash is 0.18906248 of the welcome view's height, and the
		// cast truncates: for a height of 1000 it must be 189 pixels.
		assertEquals((int) (0.18906248f * welcome.getHeight()), strip.getLayoutParams().height);
		// The click comes before the close; after the close the splash is no longer the last decor
		// child, and welcome keeps only its first child.
		steps("tap:0", "tap:1");
		assertEvents("onClickAd", "onCloseAd");
		assertFalse(decor().getChildAt(decor().getChildCount() - 1) instanceof AdView);
		assertEquals(1, welcome.getChildCount());
	}

	@Test
	public void sdkSplashWithoutAnAdFailsAndTakesItsStripAway() throws Exception {
		adapter("ac", "none");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdFailed 721------Vivo Splash fail code:1001, msg:no ad for position none");
		// A failure must also take the strip away, leaving welcome with its single original child.
		assertEquals(1, ((ViewGroup) host.activity.findViewById(R.id.welcome)).getChildCount());
	}

	@Test
	public void nativeSplashCountsDownFromShowMaxTimeAndClosesAtZero() throws Exception {
		// With 1.8 seconds the counter first shows 1, and 1.2 seconds later the ad closes, so the
		// count is not rounded up to 2.
		host.splashConfig.showMaxTime = 1.8;
		host.splashConfig.skipBtn = 1;
		adapter("VivoNativeSplash", "full");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd");
		String tree = host.tree();
		assertTrue(tree, tree.contains("ImageView #1 256x128") && tree.contains("TextView #2 \"Fruit Pop\"")
				&& tree.contains("\"Match three\"") && tree.contains("TextView \"1\"") && tree.contains("\"跳过\"")
				&& tree.contains("TextView #3 \"广告\"") && tree.contains("ImageView 25x10") && tree.contains("Button \"\" 200x"));
		steps("wait:1.2");
		assertEvents("onCloseAd");
		assertEquals(0, host.rootView.getChildCount());
	}

	/** Live countdown timers: threads of java.util.Timer. */
	private static Set<Thread> timers() {
		// java.util.Timer names its threads Timer-N, so this prefix picks them out; the set taken
		// before the test lets timers started elsewhere be ignored.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getName().startsWith("Timer-") && thread.isAlive()).collect(Collectors.toSet());
	}

	@Test
	public void nativeSplashClosesOnAClickOrASkipAndStopsItsCountdownOnceFinished() throws Exception {
		Set<Thread> before = timers();
		host.splashConfig.showMaxTime = 30;
		host.splashConfig.skipBtn = 1;
		// The icon ad closes right after its click, while the full ad is closed from tap 2 with no
		// click reported.
		adapter("VivoNativeSplash", "icon");
		steps("request", "tap:0");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd", "onClickAd", "onCloseAd");
		host.adapter.finish();
		adapter("VivoNativeSplash", "full");
		steps("request", "tap:2");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd", "onCloseAd");
		host.adapter.finish();
		// After 1.5 seconds every countdown stopped by these closes should have ended, so no Timer
		// thread newer than the test may remain.
		steps("wait:1.5");
		Set<Thread> left = timers();
		left.removeAll(before);
		assertEquals(Collections.emptySet(), left);
		// With skipBtn 0 the skip text must not be drawn at all.
		host.splashConfig.skipBtn = 0;
		adapter("VivoNativeSplash", "full");
		steps("request");
		assertFalse(host.tree().contains("跳过"));
	}
}
