// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;

/**
 * A banner the SDK draws, which loads as soon as it is made; its view is there at once and
 * holds the ad once it has loaded.
 */
public class VivoBannerAd {
	private final FrameLayout holder;
	private boolean showClose = true;

	public VivoBannerAd(final Activity activity, BannerAdParams params, final IAdListener listener) {
		holder = new FrameLayout(activity);
		Ads.load(params.posId, ad -> {
			AdView view = new AdView(activity, ad.title, listener::onAdClick, listener::onAdClosed);
			view.setShowClose(showClose);
			holder.addView(view);
			listener.onAdReady();
			listener.onAdShow();
		}, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
	}

	/** Whether the banner shows its own close control. */
	public void setShowClose(boolean show) {
		showClose = show;
	}

	public View getAdView() {
		return holder;
	}

	/** Takes the banner off the screen. */
	public void destroy() {
		if (holder.getParent() != null) {
			((ViewGroup) holder.getParent()).removeView(holder);
		}
	}
}
