package com.jh.a;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the splash adapters. rootView is the host's splash view.
 */
public abstract class g extends AdAdapter<com.jh.b.g> {
	protected ViewGroup rootView;
	private final com.jh.d.g coreListener;

	public g(ViewGroup viewGroup, Context context, com.jh.b.g config, com.jh.b.a_2 adPlatConfig,
			com.jh.d.g listener) {
		super(context, config, adPlatConfig);
		this.rootView = viewGroup;
		this.coreListener = listener;
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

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
