package com.jh.a;

import android.content.Context;

/**
 * What the bases of all ad formats share: the context, configs and core listener an adapter is
 * made with, the end of its request, and the Activity events the host passes on.
 */
public abstract class AdAdapter<C, L extends com.jh.d.AdListener> {
	protected Context ctx;
	/** The host's config of the ad slot. */
	protected C adzConfig;
	/** This platform's settings for the slot. */
	protected com.jh.b.a_2 adPlatConfig;
	/** False while the request is live; true once it is over, so the SDK's late callbacks are dropped. */
	protected boolean isTimeOut = false;
	protected final L coreListener;

	/**
	 * Package-private: only the format bases in com.jh.a extend this class directly.
	 */
	AdAdapter(Context context, C config, com.jh.b.a_2 adPlatConfig, L listener) {
		this.ctx = context;
		this.adzConfig = config;
		this.adPlatConfig = adPlatConfig;
		this.coreListener = listener;
	}

	/** Called by the host when the request has run too long. */
	public abstract void requestTimeOut();

	/** Lets go of the ad and its views once the request is over. */
	public abstract void onFinishClearCache();

	/** Ends the request: the SDK's callbacks from now on are dropped, and the adapter clears up. */
	public void finish() {
		// The flag is set before clearing up, so callbacks that come in during the clear-up are
		// dropped too.
		isTimeOut = true;
		onFinishClearCache();
	}

	/**
	 * No-op by default. A format overrides it when its SDK needs the Activity's lifecycle.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/** Returns true when the host may go on with its own handling of the back key. */
	public boolean onBackPressed() {
		// By default the adapter never takes the back key.
		return true;
	}

	/**
	 * Failures and clicks go to the same listener methods for every format.
	 */
	protected void notifyRequestAdFail(String error) {
		coreListener.onReceiveAdFailed(this, error);
	}

	protected void notifyClickAd() {
		coreListener.onClickAd(this);
	}
}
