package com.jh.a;

import android.content.Context;

/**
 * Base of the interstitial adapters: the host requests the ad, then shows it when it is loaded.
 */
public abstract class d extends ShownAdAdapter<com.jh.b.e, com.jh.d.c> {

	public d(Context context, com.jh.b.e config, com.jh.b.a_2 adPlatConfig, com.jh.d.c listener) {
		super(context, config, adPlatConfig, listener);
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

	/**
	 * The host calls this once isLoaded() is true.
	 */
	public abstract void startShowAd();

	public abstract boolean isLoaded();
}
