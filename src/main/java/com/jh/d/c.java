package com.jh.d;

/**
 * What an interstitial adapter reports to the mediation host.
 */
public interface c extends ShownAdListener {
}
