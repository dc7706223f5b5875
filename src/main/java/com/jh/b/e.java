package com.jh.b;

/**
 * The host's config of an interstitial ad slot; the adapters read none of its settings.
 */
public class e {
}
