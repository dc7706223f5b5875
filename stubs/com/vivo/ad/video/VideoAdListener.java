// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.video;

/**
 * What a rewarded video tells its app.
 */
public interface VideoAdListener {
	void onAdLoad();

	void onAdFailed(String error);

	/** The ads could not be reached. */
	void onNetError(String error);

	/** The position was loaded again too soon. */
	void onFrequency();

	void onRequestLimit();

	void onVideoStart();

	void onVideoError(String error);

	void onVideoCompletion();

	/** Closed before the end, at the given second of the video. */
	void onVideoClose(int second);

	void onVideoCloseAfterComplete();
}
