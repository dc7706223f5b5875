package com.jh.d;

import com.jh.a.AdAdapter;

import java.util.List;

/**
 * What a native feed adapter reports to the mediation host.
 */
public interface e extends AdListener {
	/** The loaded ad, as feed items for the host to lay out and show. */
	void onReceiveAdSuccess(com.jh.a.e adapter, List<com.jh.a.f> ads);

	/**
	 * Reported by the adapter once the host has shown a feed item.
	 */
	void onShowAd(AdAdapter<?, ?> adapter);
}
