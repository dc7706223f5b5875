// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.video;

/**
 * The Activity events a showing video needs from its app.
 */
public interface ActivityBridge {
	void onResume();

	void onPause();

	/** True when the video took the back key. */
	boolean onBackPressed();
}
