/*
 * Drives adapters through the host against positions of the test ads file and checks the callbacks
 * each request brings, in order, what lands in the host's view, what the numbered taps report, and
 * when the frequency gate shuts. Failures are checked by the exact error text the host logs, and
 * the last test works the gate on its own with fixed times.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;

public class BannerTest extends AdapterTest {

	@Test
	public void unifiedBannerShowsAndAUserCloseShutsTheBannerGate() throws Exception {
		adapter("t", "full");
		steps("request");
		// No show step is needed here: the request alone brings success, onHideCloseBtn and
		// onShowAd, in that order.
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onHideCloseBtn", "onShowAd");
		assertTrue(host.tree().contains("TextView \"Fruit Pop\""));
		// Tap numbers follow the tree's order of clickable visible views; the first reports a
		// click and the second a close, as the events below assert.
		steps("tap:0", "tap:1");
		assertEvents("onClickAd", "onCloseAd");
		assertEquals(0, host.rootView.getChildCount());
		// A user close stamps the gate's banner close time, so within BANNER_CLOSE_INTERVAL the
		// next request is refused and returns false.
		assertFalse(s.getInstance().canShowBanner(System.currentTimeMillis()));
		steps("request");
		assertEvents("startRequestAd -> false");
	}

	@Test
	public void unifiedBannerTimeoutTakesItAway() throws Exception {
		adapter("t", "full");
		steps("request", "timeout");
		assertEquals(0, host.rootView.getChildCount());
		// A timeout takes the banner away without stamping the gate, unlike a user close.
		assertTrue(s.getInstance().canShowBanner(System.currentTimeMillis()));
	}

	@Test
	public void olderBannerCentresItsContainerAndReportsClickAndClose() throws Exception {
		adapter("u", "full");
		steps("request", "tap:0");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onHideCloseBtn", "onShowAd", "onClickAd");
		ViewGroup container = (ViewGroup) host.rootView.getChildAt(0);
		assertEquals(View.VISIBLE, container.getVisibility());
		// The container's rules array holds RelativeLayout.TRUE at the CENTER_IN_PARENT index when
		// the container is centred.
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		// Two levels into the container, the second child is the SDK's own close: hidden, yet its
		// click still reports onCloseAd and shuts the gate.
		View sdkClose = ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(1);
		assertEquals(View.GONE, sdkClose.getVisibility());
		sdkClose.performClick();
		assertEvents("onCloseAd");
		assertFalse(s.getInstance().canShowBanner(System.currentTimeMillis()));
	}

	@Test
	public void olderBannerRemovesItsContainerWhenThereIsNoAd() throws Exception {
		adapter("u", "none");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdFailed error code1001");
		// With no ad the container is taken out again, leaving the host's view empty.
		assertEquals(0, host.rootView.getChildCount());
	}

	@Test
	public void nativeBannerDrawsTheAdAndAClickClosesIt() throws Exception {
		adapter("VivoNativeBanner", "full");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd");
		String tree = host.tree();
		// Passing the tree as the message prints the whole tree when the check fails.
		assertTrue(tree, tree.contains("ImageView #1 101x50") && tree.contains("\"Fruit Pop\"")
				&& tree.contains("\"Match three\"") && tree.contains("\"广告\"") && tree.contains("ImageView 25x10"));
		steps("tap:0");
		assertEvents("onClickAd", "onCloseAd");
		assertEquals(0, host.rootView.getChildCount());
	}

	@Test
	public void nativeBannerNeedsTextAndAnImageThatLoadsIfItHasOne() throws Exception {
		adapter("VivoNativeBanner", "textonly");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onShowAd");
		// An ad without an image still shows; its image view keeps a zero width.
		assertTrue(host.tree().contains("ImageView #1 0x"));
		adapter("VivoNativeBanner", "notext");
		steps("request");
		// Each position fails differently; the message starts with the platform id 721 set in
		// setUpHost.
		assertEvents("startRequestAd -> true", "onReceiveAdFailed 721------Vivo Native Banner  文本为空，没法渲染");
		adapter("VivoNativeBanner", "broken");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdFailed 721------Vivo Native Banner  网络图片请求失败");
		adapter("VivoNativeBanner", "none");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdFailed no ad for position none");
	}

	@Test
	public void gatesStayShutForTheirIntervalAfterAClose() {
		// Relies on the fresh gate from setUpHost, whose close times start at zero, so both checks
		// pass before any close.
		long now = System.currentTimeMillis();
		s gate = s.getInstance();
		assertTrue(gate.canShowBanner(now));
		assertTrue(gate.canShowInter());
		gate.setBannerCloseTime(now);
		// With the close at now, now plus 59999 ms is still shut and now plus 60000 ms is open, as
		// canShowBanner compares with >=.
		assertFalse(gate.canShowBanner(now + s.BANNER_CLOSE_INTERVAL - 1));
		assertTrue(gate.canShowBanner(now + s.BANNER_CLOSE_INTERVAL));
		gate.setVideoCloseTime();
		assertFalse(gate.canShowInter());
		// The video stamp shuts only interstitials; the banner answer is unchanged.
		assertTrue(gate.canShowBanner(now + s.BANNER_CLOSE_INTERVAL));
	}
}
