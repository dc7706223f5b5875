// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * What a banner or interstitial tells its app.
 */
public interface IAdListener {
	void onAdShow();

	void onAdReady();

	void onAdFailed(VivoAdError error);

	void onAdClosed();

	void onAdClick();
}
