// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;
import com.vivo.mobilead.standin.Playback;

/**
 * A rewarded video the SDK plays over the Activity for the ad's seconds. It takes the
 * Activity's events while it shows: a pause holds the video, and the back key closes it.
 */
public class VivoVideoAd implements ActivityBridge {
	private final VideoAdParams params;
	private final VideoAdListener listener;
	private Ads.Ad ad;
	private AdView view;
	private Playback playback;
	private boolean completed;
	private long shownAt;

	public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public void loadAd() {
		Ads.load(params.posId, loaded -> {
			ad = loaded;
			listener.onAdLoad();
		}, (code, msg) -> {
			if (code == Ads.NETWORK) {
				listener.onNetError(msg);
			} else if (code == Ads.TOO_FREQUENT) {
				listener.onFrequency();
			} else {
				listener.onAdFailed(msg);
			}
		});
	}

	public void showAd(Activity activity) {
		if (ad == null) {
			return;
		}
		playback = new Playback(ad.millis, () -> {
			completed = true;
			listener.onVideoCompletion();
		});
		view = AdView.overContent(activity, ad.title, () -> { }, this::close);
		shownAt = SystemClock.uptimeMillis();
		playback.play();
		listener.onVideoStart();
	}

	private void close() {
		playback.stop();
		if (completed) {
			listener.onVideoCloseAfterComplete();
		} else {
			listener.onVideoClose((int) ((SystemClock.uptimeMillis() - shownAt) / 1000));
		}
	}

	@Override
	public void onResume() {
		if (playback != null) {
			playback.play();
		}
	}

	@Override
	public void onPause() {
		if (playback != null) {
			playback.pause();
		}
	}

	@Override
	public boolean onBackPressed() {
		if (view == null || view.getParent() == null) {
			return false;
		}
		view.detach();
		close();
		return true;
	}
}
