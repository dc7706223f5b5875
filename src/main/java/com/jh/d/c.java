package com.jh.d;

/**
 * What a interstitial adapter reports to the mediation host, which implements this.
 */
public interface c {
	void onReceiveAdSuccess(com.jh.a.d adapter);

	void onShowAd(com.jh.a.d adapter);

	void onCloseAd(com.jh.a.d adapter);

	void onReceiveAdFailed(com.jh.a.d adapter, String error);

	void onClickAd(com.jh.a.d adapter);
}
