// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * What a video tells its app as it plays.
 */
public interface MediaListener {
	void onVideoStart();

	void onVideoPause();

	/** Playing on after a pause. */
	void onVideoPlay();

	void onVideoError(VivoAdError error);

	void onVideoCompletion();
}
