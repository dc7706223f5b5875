// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * What a rewarded video tells its app.
 */
public interface UnifiedVivoRewardVideoAdListener {
	void onAdReady();

	void onAdClose();

	void onAdClick();

	void onAdShow();

	void onAdFailed(VivoAdError error);
}
