// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;
import com.vivo.mobilead.standin.Playback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A rewarded video the SDK plays over the Activity for the ad's seconds.
 */
public class UnifiedVivoRewardVideoAd {
	private final AdParams params;
	private final UnifiedVivoRewardVideoAdListener listener;
	private MediaListener mediaListener;
	private Ads.Ad ad;

	public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public void setMediaListener(MediaListener listener) {
		mediaListener = listener;
	}

	public void loadAd() {
		Ads.load(params.posId, loaded -> {
			ad = loaded;
			listener.onAdReady();
		}, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
	}

	public void showAd(Activity activity) {
		if (ad == null) {
			return;
		}
		final Playback playback = new Playback(ad.millis, mediaListener::onVideoCompletion);
		AdView.overContent(activity, ad.title, listener::onAdClick, () -> {
			playback.stop();
			listener.onAdClose();
		});
		listener.onAdShow();
		playback.play();
		mediaListener.onVideoStart();
	}
}
