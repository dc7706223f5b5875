package com.jh.d;

import com.jh.a.AdAdapter;

/**
 * What a banner, interstitial or splash adapter reports besides: these ads show and close by
 * themselves.
 */
public interface ShownAdListener extends AdListener {
	/**
	 * Success carries no payload; these ads show themselves.
	 */
	void onReceiveAdSuccess(AdAdapter<?, ?> adapter);

	void onShowAd(AdAdapter<?, ?> adapter);

	void onCloseAd(AdAdapter<?, ?> adapter);
}
