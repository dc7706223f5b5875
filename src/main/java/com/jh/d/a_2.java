package com.jh.d;

/**
 * What a banner adapter reports to the mediation host, which implements this.
 */
public interface a_2 {
	void onReceiveAdSuccess(com.jh.a.c adapter);

	void onShowAd(com.jh.a.c adapter);

	void onCloseAd(com.jh.a.c adapter);

	/** The ad's own close takes the place of the host's close button. */
	void onHideCloseBtn(com.jh.a.c adapter);

	void onReceiveAdFailed(com.jh.a.c adapter, String error);

	void onClickAd(com.jh.a.c adapter);
}
