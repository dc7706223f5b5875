// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/**
 * What a splash tells its app.
 */
public interface SplashAdListener {
	void onADPresent();

	void onNoAD(AdError error);

	/** The splash is over; the app takes its view away. */
	void onADDismissed();

	void onADClicked();
}
