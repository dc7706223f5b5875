/*
 * Exercises the rewarded video adapters ad and ae. The tests check the order of their completion,
 * reward and close events, and that failures are held back for a minute unless a load succeeds
 * meanwhile. They also check when ae takes the back key and how closing after 25 seconds rewards a
 * video. The test clock moves through advance, except in the last test, which reads the real
 * clock.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoTest extends AdapterTest {

	@Test
	public void unifiedVideoRewardsOnceOnCompletionAndClosesOnce() throws Exception {
		h video = adapter("ad", "full");
		steps("request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess");
		steps("show");
		assertEvents("isLoaded -> true", "onVideoStarted");
		// Once shown, the ad is spent and isLoaded turns false.
		assertFalse(video.isLoaded());
		advance(5);
		// Advancing five seconds ends the video, and the completion and the reward follow without
		// any tap.
		assertEvents("onVideoCompleted", "onVideoRewarded");
		steps("tap:1", "resume");
		assertEvents("onCloseVideo");
		assertFalse(host.tree().contains("AdView"));
		assertFalse(s.getInstance().canShowInter());
	}

	@Test
	public void unifiedVideoFailureComesAMinuteLaterUnlessLoadedMeanwhile() throws Exception {
		adapter("ad", "none");
		steps("request");
		assertEvents("startRequestAd -> true", "onRequestAnswered");
		// The failure is held back: there is nothing at 59.9 seconds and it arrives at 60.1, so
		// the delay lies between the two.
		advance(59.9);
		assertEvents();
		advance(0.2);
		assertEvents("onReceiveAdFailed onAdFailed 请求失败 error:1001 msg: no ad for position none");

		// A request to none and then one to full before the minute is up; the success must cancel
		// the pending failure, so 61 more seconds report nothing.
		steps("request");
		host.platConfig.adIdVals = "105512345,full";
		steps("request");
		assertEvents("startRequestAd -> true", "onRequestAnswered", "startRequestAd -> true", "onReceiveAdSuccess");
		advance(61);
		assertEvents();
	}

	@Test
	public void olderVideoRewardsOnTheCloseAfterCompletion() throws Exception {
		adapter("ae", "full");
		steps("request", "show");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "isLoaded -> true", "onVideoStarted");
		advance(5);
		// With ae nothing is reported when play ends; the completion, the reward and the close all
		// arrive with the close tap.
		assertEvents();
		steps("tap:1");
		assertEvents("onVideoCompleted", "onVideoRewarded", "onCloseVideo");
	}

	@Test
	public void olderVideoNetworkAndFrequencyErrorsFailAMinuteLater() throws Exception {
		String ads = System.getProperty("vivo.ads");
		// A missing ads file makes Ads fail with NETWORK and a message starting ads file
		// unreadable, and the adapter reports it a minute later.
		System.setProperty("vivo.ads", ads + ".missing");
		adapter("ae", "full");
		steps("request");
		assertEvents("startRequestAd -> true", "onRequestAnswered");
		advance(60.1);
		assertEquals(1, host.events.size());
		assertTrue(host.events.remove(0).startsWith("onReceiveAdFailed 网络错误:ads file unreadable"));

		System.setProperty("vivo.ads", ads);
		adapter("ae", "often");
		// Position often sets an interval, so the second load within it fails as too frequent, and
		// that failure also arrives after a minute.
		steps("request", "request");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "startRequestAd -> true", "onRequestAnswered");
		advance(60.1);
		assertEvents("onReceiveAdFailed onFrequency:");
	}

	@Test
	public void olderVideoTakesTheBackKeyOnlyWhileShowing() throws Exception {
		adapter("ae", "full");
		// The back press after show closes the video, and the ad view leaves the tree.
		steps("request", "back", "show", "back");
		assertEvents("startRequestAd -> true", "onReceiveAdSuccess", "onBackPressed -> true", "isLoaded -> true",
				"onVideoStarted", "onCloseVideo", "onBackPressed -> false");
		assertFalse(host.tree().contains("AdView"));
	}

	/** The 25 s are read on the real clock. */
	@Test
	public void closingAfterTwentyFiveSecondsRewardsAnUnfinishedVideoOnly() throws Exception {
		// Three videos are left open: a finished one, then a long one for each adapter. After 25.5
		// seconds the finished one closes without a new reward, while each long one is rewarded
		// when it closes.
		adapter("ad", "full");
		steps("request", "show");
		advance(5);
		h unified = adapter("ad", "long");
		steps("request", "show");
		h older = adapter("ae", "long");
		steps("request", "show");
		host.events.clear();
		// A real sleep is needed because the 25 seconds are measured on the real clock; the extra
		// half second is margin.
		Thread.sleep(25500);
		steps("tap:1");
		assertEvents("onCloseVideo");
		host.adapter = unified;
		steps("tap:1");
		assertEvents("onVideoRewarded", "onCloseVideo");
		host.adapter = older;
		steps("back");
		assertEvents("onVideoRewarded", "onCloseVideo", "onBackPressed -> false");
	}
}
