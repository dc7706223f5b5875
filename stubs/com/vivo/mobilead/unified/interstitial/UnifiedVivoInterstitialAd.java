// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * An interstitial the SDK draws over the Activity.
 */
public class UnifiedVivoInterstitialAd {
	private final UnifiedVivoInterstitialAdListener listener;
	private final AdParams params;
	private Ads.Ad ad;

	public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
		this.listener = listener;
		this.params = params;
	}

	public void loadVideoAd() {
		Ads.load(params.posId, loaded -> {
			ad = loaded;
			listener.onAdReady();
		}, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
	}

	public void showVideoAd(Activity activity) {
		if (ad != null) {
			AdView.overContent(activity, ad.title, listener::onAdClick, listener::onAdClose);
			listener.onAdShow();
		}
	}
}
