package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a banner or interstitial tells its app. */
public interface IAdListener {
	void onAdShow();

	void onAdReady();

	void onAdFailed(VivoAdError error);

	void onAdClosed();

	void onAdClick();
}
