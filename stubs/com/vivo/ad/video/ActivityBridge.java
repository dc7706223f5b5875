package com.vivo.ad.video;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * the Activity events a showing video needs from its app. */
public interface ActivityBridge {
	void onResume();

	void onPause();

	/** True when the video took the back key. */
	boolean onBackPressed();
}
