package com.jh.d;

/**
 * What a native feed adapter reports to the mediation host, which implements this.
 */
public interface e {
	/** The loaded ad, as feed items for the host to lay out and show. */
	void onReceiveAdSuccess(com.jh.a.e adapter, java.util.List<com.jh.a.f> ads);

	void onShowAd(com.jh.a.e adapter);

	void onReceiveAdFailed(com.jh.a.e adapter, String error);

	void onClickAd(com.jh.a.e adapter);
}
