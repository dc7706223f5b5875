// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;

/**
 * An interstitial the SDK draws over the Activity.
 */
public class VivoInterstitialAd {
	private final Activity activity;
	private final InterstitialAdParams params;
	private final IAdListener listener;
	private Ads.Ad ad;

	public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	public void load() {
		Ads.load(params.posId, loaded -> {
			ad = loaded;
			listener.onAdReady();
		}, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
	}

	public void showAd() {
		if (ad != null) {
			AdView.overContent(activity, ad.title, listener::onAdClick, listener::onAdClosed);
			listener.onAdShow();
		}
	}
}
