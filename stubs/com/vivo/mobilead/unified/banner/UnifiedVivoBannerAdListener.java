// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * What a banner tells its app.
 */
public interface UnifiedVivoBannerAdListener {
	void onAdShow();

	/** The ad is ready; the app puts its view on screen. */
	void onAdReady(View view);

	void onAdFailed(VivoAdError error);

	void onAdClose();

	void onAdClick();
}
