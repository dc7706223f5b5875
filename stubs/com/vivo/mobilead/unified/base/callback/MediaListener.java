package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a video tells its app as it plays. */
public interface MediaListener {
	void onVideoStart();

	void onVideoPause();

	/** Playing on after a pause. */
	void onVideoPlay();

	void onVideoError(VivoAdError error);

	void onVideoCompletion();
}
