package com.jh.a;

import android.content.Context;

/**
 * Base of the interstitial adapters: the host requests the ad, then shows it when it is loaded.
 */
public abstract class d extends AdAdapter<com.jh.b.e> {
	private final com.jh.d.c coreListener;

	public d(Context context, com.jh.b.e config, com.jh.b.a_2 adPlatConfig, com.jh.d.c listener) {
		super(context, config, adPlatConfig);
		this.coreListener = listener;
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

	public abstract void startShowAd();

	public abstract boolean isLoaded();

	protected void notifyRequestAdSuccess() {
		coreListener.onReceiveAdSuccess(this);
	}

	protected void notifyRequestAdFail(String error) {
		coreListener.onReceiveAdFailed(this, error);
	}

	protected void notifyShowAd() {
		coreListener.onShowAd(this);
	}

	protected void notifyClickAd() {
		coreListener.onClickAd(this);
	}

	protected void notifyCloseAd() {
		coreListener.onCloseAd(this);
	}
}
