// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * What an interstitial tells its app.
 */
public interface UnifiedVivoInterstitialAdListener {
	void onAdShow();

	void onAdReady();

	void onAdClose();

	void onAdFailed(VivoAdError error);

	void onAdClick();
}
