package com.jh.b;

/**
 * The host's config of a rewarded video ad slot; the adapters read none of its settings.
 */
public class h {
}
