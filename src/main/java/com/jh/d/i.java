package com.jh.d;

/**
 * What a rewarded video adapter reports to the mediation host, which implements this.
 */
public interface i {
	/** The request has answered; a failure itself follows later through onReceiveAdFailed. */
	void onRequestAnswered(com.jh.a.h adapter);

	void onReceiveAdSuccess(com.jh.a.h adapter);

	void onVideoStarted(com.jh.a.h adapter);

	void onVideoCompleted(com.jh.a.h adapter);

	/** The user has earned the reward. */
	void onVideoRewarded(com.jh.a.h adapter, String reward);

	void onCloseVideo(com.jh.a.h adapter);

	void onReceiveAdFailed(com.jh.a.h adapter, String error);

	void onClickAd(com.jh.a.h adapter);
}
