package com.jh.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner adapters. The ad goes into the host's banner view, rootView.
 */
public abstract class c extends AdAdapter<com.jh.b.d> {
	protected ViewGroup rootView;
	private final com.jh.d.a_2 coreListener;

	public c(ViewGroup viewGroup, Context context, com.jh.b.d config, com.jh.b.a_2 adPlatConfig,
			com.jh.d.a_2 listener) {
		super(context, config, adPlatConfig);
		this.rootView = viewGroup;
		this.coreListener = listener;
	}

	/** Starts a request; false when it cannot start. */
	public abstract boolean startRequestAd();

	/** Puts the ad's view into the host's banner view and reports the show. */
	protected void addAdView(View view) {
		rootView.addView(view);
		notifyShowAd();
	}

	/** Tells the host that the ad's own close takes the place of the host's close button. */
	protected void hideCloseBtn() {
		coreListener.onHideCloseBtn(this);
	}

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
