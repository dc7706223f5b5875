package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a banner tells its app. */
public interface UnifiedVivoBannerAdListener {
	void onAdShow();

	/** The ad is ready; the app puts its view on screen. */
	void onAdReady(View view);

	void onAdFailed(VivoAdError error);

	void onAdClose();

	void onAdClick();
}
