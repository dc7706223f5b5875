// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A banner the SDK draws; the app puts its view on screen.
 */
public class UnifiedVivoBannerAd {
	private final Activity activity;
	private final AdParams params;
	private final UnifiedVivoBannerAdListener listener;
	private AdView view;

	public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	public void loadAd() {
		Ads.load(params.posId, ad -> {
			view = new AdView(activity, ad.title, listener::onAdClick, listener::onAdClose);
			listener.onAdReady(view);
			listener.onAdShow();
		}, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
	}

	/** Takes the banner off the screen. */
	public void destroy() {
		if (view != null) {
			view.detach();
		}
	}
}
