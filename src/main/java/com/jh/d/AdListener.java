package com.jh.d;

import com.jh.a.AdAdapter;

/**
 * What an adapter of any format reports to the mediation host, which implements the listener of
 * each format.
 */
public interface AdListener {
	/**
	 * The error text reaches the host as the adapter gives it.
	 */
	void onReceiveAdFailed(AdAdapter<?, ?> adapter, String error);

	void onClickAd(AdAdapter<?, ?> adapter);
}
