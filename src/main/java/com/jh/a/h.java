package com.jh.a;

import android.content.Context;

/**
 * Base of the rewarded video adapters: the host requests the video, shows it when it is loaded,
 * and grants the reward the adapter reports.
 */
public abstract class h extends AdAdapter<com.jh.b.h, com.jh.d.i> {

	public h(Context context, com.jh.b.h config, com.jh.b.a_2 adPlatConfig, com.jh.d.i listener) {
		super(context, config, adPlatConfig, listener);
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

	public abstract void startShowAd();

	public abstract boolean isLoaded();

	/** Tells the host at once that the request has answered; a failure itself is reported later. */
	protected void notifyCallbacks() {
		// Comes before the success or failure report of the same request.
		coreListener.onRequestAnswered(this);
	}

	/**
	 * After this the host checks isLoaded() and calls startShowAd().
	 */
	protected void notifyRequestAdSuccess() {
		coreListener.onReceiveAdSuccess(this);
	}

	protected void notifyVideoStarted() {
		coreListener.onVideoStarted(this);
	}

	protected void notifyVideoCompleted() {
		coreListener.onVideoCompleted(this);
	}

	/**
	 * The reward text goes to the host as the adapter gives it.
	 */
	protected void notifyVideoRewarded(String reward) {
		coreListener.onVideoRewarded(this, reward);
	}

	protected void notifyCloseVideoAd() {
		coreListener.onCloseVideo(this);
	}
}
