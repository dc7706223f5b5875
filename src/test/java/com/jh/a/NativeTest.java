/*
 * Drives native feed ads through the shared AdapterTest host. Each test builds an adapter for an
 * ads-file position, runs named steps such as request, show and tap, and then checks the events
 * the host records and the content map of the first feed item. That map is keyed by view names
 * such as title_view and icon_view. The video test also follows the Activity through pause and
 * resume and checks that removing the ad stops its playback.
 */
package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pdragon.ad.FeedAdsType;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import org.junit.Test;

import java.util.Map;

public class NativeTest extends AdapterTest {

	@Test
	public void feedAdHandsTheHostItsViewsAndReportsShowAndClick() throws Exception {
		adapter("y", "full");
		steps("request");
		// The request start comes first and the success second; the success carries more text
		// after its start, so only its start is compared.
		assertEquals(2, host.events.size());
		assertTrue(host.events.get(1).startsWith("onReceiveAdSuccess 1 "));
		Map<String, Object> content = host.feed.get(0).getContent();
		assertEquals("Fruit Pop", ((TextView) content.get("title_view")).getText().toString());
		assertEquals("Match three", ((TextView) content.get("subtitle_view")).getText().toString());
		assertEquals("打开", content.get("click_button_txt"));
		assertEquals(FeedAdsType.DATA_VIEW_ADMOB, content.get("type"));
		ImageView icon = (ImageView) content.get("icon_view");
		// The icon bitmap must keep the width of its image file, 100 pixels, which shows the image
		// was fetched and decoded.
		assertEquals(100, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		// Cleared so that the next check sees only the show and click events.
		host.events.clear();
		steps("show", "tap:0");
		assertEvents("onShowAd", "onClickAd");
	}

	@Test
	public void feedAdFallsBackToTheAppsTextsAndFailsWithoutAdOrImage() throws Exception {
		// The ad for position notext has no texts, so the app's own title and description fill the
		// views, and the button text differs from the full ad's.
		adapter("y", "notext");
		steps("request");
		Map<String, Object> content = host.feed.get(0).getContent();
		assertEquals("Pop Game", ((TextView) content.get("title_view")).getText().toString());
		assertEquals("游戏创造快乐", ((TextView) content.get("subtitle_view")).getText().toString());
		assertEquals("下载", content.get("click_button_txt"));
		host.events.clear();
		adapter("y", "none");
		steps("request");
		// Position none has no keys in the ads file, so Ads answers NO_AD, yet the request itself
		// still reports that it started.
		assertEvents("startRequestAd -> true", "onReceiveAdFailed no ad for position none");
		adapter("y", "broken");
		steps("request");
		// Position broken loads, but its image request fails, so the adapter fails with its own
		// message rather than a no-ad error.
		assertEvents("startRequestAd -> true", "onReceiveAdFailed  网络图片请求失败");
	}

	@Test
	public void videoFeedAdPlaysOnShowFollowsTheActivityAndStopsWhenRemoved() throws Exception {
		adapter("VivoNativeVideo", "video");
		steps("request");
		ViewGroup media = (ViewGroup) host.feed.get(0).getContent().get("media_view");
		assertTrue(media.getChildAt(0) instanceof NativeVideoView);
		steps("show");
		assertTrue(logged("onVideoStart"));
		steps("pause");
		assertTrue(logged("onVideoPause"));
		steps("resume");
		assertTrue(logged("onVideoPlay"));
		steps("remove");
		// Nine seconds pass after the removal and no completion may be logged, so playback must
		// stop together with the view.
		advance(9);
		assertFalse(logged("onVideoCompletion"));
		assertEquals(0, host.rootView.getChildCount());
	}
}
