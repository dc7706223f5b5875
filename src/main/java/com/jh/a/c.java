package com.jh.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner adapters. The ad goes into the host's banner view, rootView.
 */
public abstract class c extends ShownAdAdapter<com.jh.b.d, com.jh.d.a_2> {
	/**
	 * Owned by the host. The adapter adds and removes only its own child views.
	 */
	protected ViewGroup rootView;

	public c(ViewGroup viewGroup, Context context, com.jh.b.d config, com.jh.b.a_2 adPlatConfig,
			com.jh.d.a_2 listener) {
		super(context, config, adPlatConfig, listener);
		this.rootView = viewGroup;
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

	/** Puts the ad's view into the host's banner view and reports the show. */
	protected void addAdView(View view) {
		// The view is added before onShowAd, so the host finds it in rootView when the report
		// arrives. It takes rootView's default layout params.
		rootView.addView(view);
		notifyShowAd();
	}

	/** Tells the host that the ad's own close takes the place of the host's close button. */
	protected void hideCloseBtn() {
		coreListener.onHideCloseBtn(this);
	}
}
