/*
 * Checks rules shared by the listed adapters: a request needs both an app id and a position id,
 * answers that arrive after the request timed out change nothing, and resource ids are looked up
 * by name, giving -1 when nothing matches.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;

import com.pdargon.game.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class RequestRulesTest extends AdapterTest {
	/**
	 * Every adapter class that the request rules are checked against; the timeout test uses only
	 * the first ten.
	 */
	private static final List<String> ALL = Arrays.asList("t", "u", "VivoNativeBanner", "v", "w", "VivoNativeInters",
			"y", "VivoNativeVideo", "ac", "VivoNativeSplash", "ad", "ae");

	@Test
	public void requestsNeedBothAnAppIdAndAPositionId() throws Exception {
		for (String name : ALL) {
			// adIdVals holds the app id and the position id separated by a comma, and each case
			// leaves one of them out.
			for (String ids : new String[] {"105512345", "105512345,", ",full"}) {
				host.platConfig.adIdVals = ids;
				host.create("com.jh.a." + name);
				// Only v and w return true from request when the app id is empty and the position
				// is set, and they too must report no event.
				boolean startsAnyway = ids.equals(",full") && (name.equals("v") || name.equals("w"));
				assertEquals(name + " " + ids, startsAnyway, host.request());
				// Answers are posted to the main looper, so events are counted only after settle
				// has let them arrive.
				host.settle();
				assertEquals(name + " " + ids, 0, host.events.size());
			}
		}
	}

	@Test
	public void answersAfterTheTimeoutAreDropped() throws Exception {
		for (String name : ALL.subList(0, 10)) {
			adapter(name, "full");
			host.request();
			host.adapter.requestTimeOut();
			host.settle();
			assertEquals(name, 0, host.events.size());
			assertEquals(name, 0, host.rootView.getChildCount());
		}
	}

	@Test
	public void resourceIdsAreFoundByNameOrAreMinusOne() {
		assertEquals(R.drawable.btn_action, VivoNativeSplash.getIdByName(host.activity, "drawable", "btn_action"));
		assertEquals(R.drawable.install_bn_normal_bg_img,
				VivoNativeInters.getIdByName(host.activity, "drawable", "install_bn_normal_bg_img"));
		assertEquals(-1, ac.getIdByName(host.activity, "string", "app_desc"));
		assertEquals(-1, y.getIdByName(host.activity, "string", "app_desc"));
		assertEquals(-1, VivoNativeVideo.getIdByName(host.activity, "color", "app_desc"));
	}
}
