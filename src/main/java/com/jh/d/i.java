package com.jh.d;

import com.jh.a.AdAdapter;

/**
 * What a rewarded video adapter reports to the mediation host.
 */
public interface i extends AdListener {
	/** The request has answered; a failure itself follows later through onReceiveAdFailed. */
	void onRequestAnswered(com.jh.a.h adapter);

	/**
	 * The video has loaded; the host may now show it.
	 */
	void onReceiveAdSuccess(AdAdapter<?, ?> adapter);

	void onVideoStarted(com.jh.a.h adapter);

	void onVideoCompleted(com.jh.a.h adapter);

	/** The user has earned the reward. */
	void onVideoRewarded(com.jh.a.h adapter, String reward);

	/**
	 * The video has closed, whether or not the reward was earned.
	 */
	void onCloseVideo(com.jh.a.h adapter);
}
