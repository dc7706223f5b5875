/*
 * Drives adapters through the host with a request step, then a show step, and checks the callback
 * order, the views the ad puts in the window, and what the taps report. It also checks that a
 * recent rewarded video close keeps interstitials off the screen. Further cases pick the native
 * layout from what the ad carries and place and size the close button from platConfig.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;

public class IntersTest extends AdapterTest {

	@Test
	public void unifiedInterstitialLoadsShowsAndReportsClickAndClose() throws Exception {
		adapter("v", "full");
		steps("request", "show");
		// The show step logs isLoaded before calling startShowAd, so it falls between the success
		// and onShowAd.
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true", "onShowAd");
		assertTrue(host.tree().contains("AdView"));
		steps("tap:0", "tap:1");
		assertEvents("onClickAd", "onCloseAd");
		assertFalse(host.tree().contains("AdView"));
	}

	@Test
	public void olderInterstitialReportsTheShowFromTheSdk() throws Exception {
		adapter("w", "full");
		steps("request", "show", "tap:0", "tap:1");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true", "onShowAd", "onClickAd",
				"onCloseAd");
	}

	@Test
	public void interstitialsStayAwayRightAfterARewardedVideo() throws Exception {
		// Stamping the video close now shuts the interstitial gate for INTER_AFTER_VIDEO_INTERVAL,
		// 30000 ms, across the whole loop.
		s.getInstance().setVideoCloseTime();
		for (String name : new String[] {"v", "w"}) {
			adapter(name, "full");
			steps("request", "show");
			// Both adapters load and report loaded, but the show brings no onShowAd and puts no ad
			// view in the window.
			assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true");
			assertFalse(host.tree().contains("AdView"));
		}
	}

	@Test
	public void nativeInterstitialShowsItsImageWithAnIconStripAndAClickClosesIt() throws Exception {
		d inter = adapter("VivoNativeInters", "full");
		steps("request", "show");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true", "onShowAd");
		String tree = host.tree();
		assertTrue(tree, tree.contains("ImageView #1001 288x144") && tree.contains("ImageView #996 50x50")
				&& tree.contains("TextView #997 \"Match three\"") && tree.contains("\"Fruit Pop\""));
		steps("tap:0");
		assertEvents("onClickAd", "onCloseAd");
		assertFalse(host.tree().contains("VivoNativeAdContainer"));
		// Once clicked and closed, the native interstitial reports itself as no longer loaded.
		assertFalse(inter.isLoaded());
	}

	@Test
	public void nativeInterstitialWithOnlyAnIconUsesTheIconLayout() throws Exception {
		adapter("VivoNativeInters", "icon");
		steps("request", "show");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true", "onShowAd");
		String tree = host.tree();
		assertTrue(tree, tree.contains("TextView #2 \"Tiny Tower\"") && tree.contains("ImageView #3 90x90")
				&& tree.contains("\"Build up\"") && tree.contains("Button #5"));
		// #996 appears in the full ad's icon strip, so its absence shows the icon layout was used
		// instead.
		assertFalse(tree.contains("#996"));
	}

	@Test
	public void nativeInterstitialPlacesAndSizesItsCloseButtonFromTheConfig() throws Exception {
		// Each case holds clsbtnPosition, clsbtnSize, the expected width and height, and the rule
		// anchoring the button to view 1002: {2, "30"} gives 30 by 48 placed ABOVE, while "big" is
		// not a number and gives 48 by 48.
		Object[][] cases = {{0, "30", 48, 48, RelativeLayout.ALIGN_TOP}, {1, "20", 20, 20, RelativeLayout.ALIGN_TOP},
				{2, "30", 30, 48, RelativeLayout.ABOVE}, {1, "big", 48, 48, RelativeLayout.ALIGN_TOP}};
		for (Object[] c : cases) {
			host.platConfig.clsbtnPosition = (Integer) c[0];
			host.platConfig.clsbtnSize = (String) c[1];
			adapter("VivoNativeInters", "full");
			steps("request", "show");
			ViewGroup content = host.activity.findViewById(android.R.id.content);
			// The ad's window is the content view's last child, and its second child is the close
			// button.
			Button close = (Button) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
			assertEquals(c[2], params.width);
			assertEquals(c[3], params.height);
			// getRules holds the anchor view's id at the index of the rule that uses it.
			assertEquals(1002, params.getRules()[(Integer) c[4]]);
			// Clearing first leaves only the close's own callback to assert.
			host.events.clear();
			close.performClick();
			assertEvents("onCloseAd");
		}
	}
}
