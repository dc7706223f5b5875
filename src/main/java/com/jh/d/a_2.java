package com.jh.d;

/**
 * What a banner adapter reports to the mediation host.
 */
public interface a_2 extends ShownAdListener {
	/** The ad's own close takes the place of the host's close button. */
	void onHideCloseBtn(com.jh.a.c adapter);
}
