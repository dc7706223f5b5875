package com.jh.a;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the splash adapters. rootView is the host's splash view.
 */
public abstract class g extends ShownAdAdapter<com.jh.b.g, com.jh.d.g> {
	/**
	 * Owned by the host; the splash draws into it.
	 */
	protected ViewGroup rootView;

	public g(ViewGroup viewGroup, Context context, com.jh.b.g config, com.jh.b.a_2 adPlatConfig,
			com.jh.d.g listener) {
		super(context, config, adPlatConfig, listener);
		this.rootView = viewGroup;
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();
}
