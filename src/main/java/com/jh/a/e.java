package com.jh.a;

import android.content.Context;

import java.util.List;

/**
 * Base of the native feed adapters: a loaded ad reaches the host as feed items, which the host
 * lays out and shows itself.
 */
public abstract class e extends AdAdapter<com.jh.b.f, com.jh.d.e> {

	public e(Context context, com.jh.b.f config, com.jh.b.a_2 adPlatConfig, com.jh.d.e listener) {
		super(context, config, adPlatConfig, listener);
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd(int index);

	/**
	 * All items of a load go to the host in one call.
	 */
	protected void notifyRequestAdSuccess(List<f> ads) {
		coreListener.onReceiveAdSuccess(this, ads);
	}

	protected void notifyShowAd() {
		coreListener.onShowAd(this);
	}
}
