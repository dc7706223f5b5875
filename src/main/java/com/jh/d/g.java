package com.jh.d;

/**
 * What a splash adapter reports to the mediation host, which implements this.
 */
public interface g {
	void onReceiveAdSuccess(com.jh.a.g adapter);

	void onShowAd(com.jh.a.g adapter);

	void onCloseAd(com.jh.a.g adapter);

	void onReceiveAdFailed(com.jh.a.g adapter, String error);

	void onClickAd(com.jh.a.g adapter);
}
