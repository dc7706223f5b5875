package com.jh.b;

/**
 * The host's config of a banner ad slot; the adapters read none of its settings.
 */
public class d {
}
