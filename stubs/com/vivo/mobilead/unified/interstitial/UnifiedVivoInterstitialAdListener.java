package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what an interstitial tells its app. */
public interface UnifiedVivoInterstitialAdListener {
	void onAdShow();

	void onAdReady();

	void onAdClose();

	void onAdFailed(VivoAdError error);

	void onAdClick();
}
