package com.jh.a;

import android.content.Context;

/**
 * Base of the formats whose ads show and close by themselves: banners, interstitials, splashes.
 */
public abstract class ShownAdAdapter<C, L extends com.jh.d.ShownAdListener> extends AdAdapter<C, L> {

	/**
	 * Package-private. Banners, interstitials and splashes share these success, show and close
	 * reports.
	 */
	ShownAdAdapter(Context context, C config, com.jh.b.a_2 adPlatConfig, L listener) {
		super(context, config, adPlatConfig, listener);
	}

	/**
	 * Success carries no payload, since the ad is shown by the adapter, not the host.
	 */
	protected void notifyRequestAdSuccess() {
		coreListener.onReceiveAdSuccess(this);
	}

	protected void notifyShowAd() {
		coreListener.onShowAd(this);
	}

	protected void notifyCloseAd() {
		coreListener.onCloseAd(this);
	}
}
